package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;

import com.lorberex.flitscontrole.activity.MyApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Geometry of the detection engine: which cameras lie in a search box, which one is next ahead of
 * the car, and where the car is on a trajectory. Distances are in km unless a name says metres,
 * angles in degrees clockwise from north.
 */
public class GeoUtils {
    /**
     * Road distance in metres that DirectionsDistanceTask stores: -1 while a request is out, -500
     * when it failed.
     */
    static float pendingDistance = -1;

    private static final double EARTH_RADIUS_KM = 6371.0;
    /** A point is ahead when it lies within this angle of the heading. */
    private static final double AHEAD_DEGREES = 45;
    /** A camera watches the traffic going within this angle of its direction. */
    private static final double SAME_DIRECTION_DEGREES = 90;
    /** Farther than this from the trajectory's course, the car has left it. */
    private static final double OFF_TRAJECTORY_KM = 0.3;
    private static final long DIRECTIONS_WAIT_MS = 2000;

    private static SpeedCamera roadCheckedCamera;
    private static boolean roadCheckedResult;

    /**
     * The fixed cameras, enabled mobile controls and trajectory starts inside the box.
     */
    public static List<SpeedCamera> loadPointsInArea(double minLat, double maxLat, double minLng, double maxLng,
            SQLiteDatabase db) {
        List<SpeedCamera> points = new ArrayList<SpeedCamera>();
        String[] box = {String.valueOf(minLat), String.valueOf(maxLat), String.valueOf(minLng), String.valueOf(maxLng)};
        Cursor c = db.rawQuery("SELECT lat, lng, direction, speed, date FROM " + FlitsDatabase.FIXED_CONTROLS_TABLE
                + " WHERE lat BETWEEN ? AND ? AND lng BETWEEN ? AND ?", box);
        while (c.moveToNext()) {
            points.add(new FixedControl(c.getDouble(0), c.getDouble(1), c.getDouble(2), c.getInt(3), new Date(c.getLong(4))));
        }
        c.close();
        c = db.rawQuery("SELECT lat, lng, bearing, date FROM " + FlitsDatabase.TEMP_CONTROLS_TABLE
                + " WHERE lat BETWEEN ? AND ? AND lng BETWEEN ? AND ? AND enabled = 1", box);
        while (c.moveToNext()) {
            points.add(new TemporaryControl(c.getDouble(0), c.getDouble(1), c.getDouble(2), new Date(c.getLong(3)), true));
        }
        c.close();
        c = db.rawQuery("SELECT latstart, lngstart, latend, lngend, direction, speed, distance, date, idforportals FROM "
                + FlitsDatabase.TRAJECTORIES_TABLE + " WHERE latstart BETWEEN ? AND ? AND lngstart BETWEEN ? AND ?", box);
        while (c.moveToNext()) {
            points.add(new Trajectory(c.getDouble(0), c.getDouble(1), c.getDouble(2), c.getDouble(3), c.getDouble(4),
                    c.getInt(5), c.getInt(6), new Date(c.getLong(7)), c.getInt(8)));
        }
        c.close();
        return points;
    }

    /**
     * The nearest control within radius that lies ahead on the car's line of travel (at most
     * tolerance km to its side) and watches the car's direction, and whose road distance, when the
     * Directions service knows it, shows it on the car's road. Null when there is none.
     */
    public static SpeedCamera findNextControl(List<SpeedCamera> controls, Location location, double bearing,
            double radius, double tolerance, double speed, Context context) {
        List<CameraDistance> candidates = new ArrayList<CameraDistance>();
        for (SpeedCamera control : controls) {
            Location at = toLocation(control.getLatitude(), control.getLongitude());
            double distance = location.distanceTo(at) / 1000;
            double angle = Math.toRadians(angleBetween(bearing, location.bearingTo(at)));
            if (distance <= radius && distance * Math.cos(angle) > 0 && distance * Math.sin(angle) <= tolerance
                    && angleBetween(bearing, control.getDirection()) <= SAME_DIRECTION_DEGREES) {
                candidates.add(new CameraDistance(control, distance));
            }
        }
        Collections.sort(candidates);
        for (CameraDistance candidate : candidates) {
            if (isOnRoad(location, candidate, tolerance, context)) {
                return candidate.getCamera();
            }
        }
        return null;
    }

    /**
     * Asks the Directions service once per camera: a camera whose road distance is more than twice
     * the straight distance (plus tolerance) stands on another road. Unknown distances pass.
     */
    private static boolean isOnRoad(Location location, CameraDistance candidate, double tolerance, Context context) {
        SpeedCamera camera = candidate.getCamera();
        if (!camera.equals(roadCheckedCamera)) {
            pendingDistance = -1;
            DirectionsDistanceTask task = new DirectionsDistanceTask(location.getLatitude() + "," + location.getLongitude(),
                    camera.getLatitude() + "," + camera.getLongitude(), context);
            synchronized (task) {
                task.start();
                try {
                    task.wait(DIRECTIONS_WAIT_MS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            roadCheckedCamera = camera;
            roadCheckedResult = pendingDistance < 0 || pendingDistance / 1000 <= 2 * candidate.getDistance() + tolerance;
        }
        return roadCheckedResult;
    }

    /**
     * Android's rule for a fix that improves on the reference: newer by more than two minutes, more
     * accurate, or newer and not much less accurate from the same provider.
     */
    public static boolean isBetterLocation(Location location, Location reference) {
        if (reference == null) {
            return true;
        }
        long timeDelta = location.getTime() - reference.getTime();
        if (timeDelta > 120000) {
            return true;
        } else if (timeDelta < -120000) {
            return false;
        }
        int accuracyDelta = (int) (location.getAccuracy() - reference.getAccuracy());
        boolean sameProvider = location.getProvider() == null ? reference.getProvider() == null
                : location.getProvider().equals(reference.getProvider());
        return accuracyDelta < 0 || (timeDelta > 0 && accuracyDelta <= 0)
                || (timeDelta > 0 && accuracyDelta <= 200 && sameProvider);
    }

    public static double normalizeDegrees(double degrees) {
        double normalized = degrees % 360;
        return normalized < 0 ? normalized + 360 : normalized;
    }

    /** True while the control lies ahead of the car. */
    public static boolean isInHeadingDirection(double bearing, SpeedCamera control, Location location) {
        return angleBetween(bearing, location.bearingTo(toLocation(control.getLatitude(), control.getLongitude())))
                <= AHEAD_DEGREES;
    }

    /** True while the trajectory's end lies ahead of the car. */
    public static boolean isInHeadingDirection(double bearing, Trajectory trajectory, Location location) {
        return isHeadingFacing(location.bearingTo(toLocation(trajectory.getEndLat(), trajectory.getEndLng())), bearing);
    }

    public static Location toLocation(double latitude, double longitude) {
        Location location = new Location("");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    /** True when a point at bearingToPoint lies in front of the heading rather than behind it. */
    public static boolean isHeadingFacing(float bearingToPoint, double heading) {
        return angleBetween(bearingToPoint, heading) < 90;
    }

    /**
     * True when the car is farther than OFF_TRAJECTORY_KM from the trajectory's course, its start
     * through its portal points to its end: it has left the trajectory.
     */
    public static boolean hasLeftTrajectory(Location location, Trajectory trajectory) {
        List<Location> course = new ArrayList<Location>();
        course.add(toLocation(trajectory.getLatitude(), trajectory.getLongitude()));
        for (TrackPoint point : trajectory.getPoints()) {
            course.add(toLocation(point.getLatLng().getLatitude(), point.getLatLng().getLongitude()));
        }
        course.add(toLocation(trajectory.getEndLat(), trajectory.getEndLng()));
        double nearest = Double.MAX_VALUE;
        for (int i = 1; i < course.size(); i++) {
            nearest = Math.min(nearest, distanceToSegment(location, course.get(i - 1), course.get(i)));
        }
        return nearest > OFF_TRAJECTORY_KM;
    }

    public static double destinationLatitude(double latitude, double longitude, double bearing, double distance) {
        double lat = Math.toRadians(latitude);
        double angular = distance / EARTH_RADIUS_KM;
        return Math.toDegrees(Math.asin(Math.sin(lat) * Math.cos(angular)
                + Math.cos(lat) * Math.sin(angular) * Math.cos(Math.toRadians(bearing))));
    }

    public static double destinationLongitude(double latitude, double longitude, double bearing, double distance) {
        double lat = Math.toRadians(latitude);
        double angular = distance / EARTH_RADIUS_KM;
        double destinationLat = Math.toRadians(destinationLatitude(latitude, longitude, bearing, distance));
        double dLng = Math.atan2(Math.sin(Math.toRadians(bearing)) * Math.sin(angular) * Math.cos(lat),
                Math.cos(angular) - Math.sin(lat) * Math.sin(destinationLat));
        return longitude + Math.toDegrees(dLng);
    }

    /**
     * Gives the trajectory its portal points in order, each with its distance along the
     * trajectory (metres) and the trajectory id.
     */
    public static void loadTrajectoryPoints(Trajectory trajectory, SQLiteDatabase db) {
        List<TrackPoint> points = new ArrayList<TrackPoint>();
        Cursor c = db.rawQuery("SELECT sortorder, lat, lng, distance, trajectoryid FROM " + FlitsDatabase.PORTALS_TABLE
                + " WHERE trajectoryid = ? ORDER BY sortorder", new String[]{String.valueOf(trajectory.getIndex())});
        while (c.moveToNext()) {
            points.add(new TrackPoint(c.getInt(0), c.getDouble(1), c.getDouble(2), c.getInt(3), c.getInt(4)));
        }
        c.close();
        trajectory.setPoints(points);
    }

    /**
     * While the car moves, drops the seen items that are now behind it, with their hit counts.
     */
    public static void removeBehind(MyApplication application, Location location, double bearing, double speed) {
        if (speed <= 0) {
            return;
        }
        List<SpeedCamera> items = application.getItems();
        for (int i = items.size() - 1; i >= 0; i--) {
            if (!isInHeadingDirection(bearing, items.get(i), location)) {
                items.remove(i);
                application.getIds().remove(i);
            }
        }
    }

    private static double angleBetween(double a, double b) {
        double difference = Math.abs(normalizeDegrees(a) - normalizeDegrees(b));
        return difference > 180 ? 360 - difference : difference;
    }

    /** Distance in km from a point to a segment, on a local flat projection. */
    private static double distanceToSegment(Location point, Location start, Location end) {
        double kmPerLng = Math.cos(Math.toRadians(point.getLatitude())) * Math.PI * EARTH_RADIUS_KM / 180;
        double kmPerLat = Math.PI * EARTH_RADIUS_KM / 180;
        double px = (point.getLongitude() - start.getLongitude()) * kmPerLng;
        double py = (point.getLatitude() - start.getLatitude()) * kmPerLat;
        double sx = (end.getLongitude() - start.getLongitude()) * kmPerLng;
        double sy = (end.getLatitude() - start.getLatitude()) * kmPerLat;
        double lengthSquared = sx * sx + sy * sy;
        double t = lengthSquared == 0 ? 0 : Math.max(0, Math.min(1, (px * sx + py * sy) / lengthSquared));
        return Math.hypot(px - t * sx, py - t * sy);
    }
}
