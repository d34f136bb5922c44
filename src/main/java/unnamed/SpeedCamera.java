/*
 * Abstract base for a camera: a LatLng2 position, a direction value and a date, with a spherical
 * distance to any point. The first constructor stores the given LatLng2 itself. The latitude and
 * longitude setters change that object in place, so any other holder of it sees the change.
 */
package unnamed;

import java.util.Date;

public abstract class SpeedCamera {
    protected LatLng2 location;
    protected double direction;
    protected Date date;

    public SpeedCamera(LatLng2 location, double direction, Date date) {
        super();
        this.location = location;
        this.direction = direction;
        this.date = date;
    }

    public SpeedCamera(double latitude, double longitude, double direction, Date date) {
        super();
        this.location = new LatLng2(latitude, longitude);
        this.direction = direction;
        this.date = date;
    }

    public double getLatitude() {
        return location.getLatitude();
    }

    public void setLatitude(double latitude) {
        this.location.setLatitude(latitude);
    }

    public double getLongitude() {
        return location.getLongitude();
    }

    public void setLongitude(double longitude) {
        this.location.setLongitude(longitude);
    }

    public double getDirection() {
        return direction;
    }

    public void setDirection(double direction) {
        this.direction = direction;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    /**
     * Coordinates are narrowed to float before the calculation, so precision is that of float
     * degrees.
     */
    public double distanceTo(double latitude, double longitude) {

        return haversine((float) location.getLatitude(), (float) location.getLongitude(), (float) latitude,
                (float) longitude);
    }

    private double haversine(float lat1Degrees, float lon1Degrees, float lat2Degrees, float lon2Degrees) {
        // Dividing by 57.294003F turns each degree value into the radians the variables are named
        // for.
        float lat1Radians = lat1Degrees / 57.294003F;
        float lon1Radians = lon1Degrees / 57.294003F;
        float lat2Radians = lat2Degrees / 57.294003F;
        float lon2Radians = lon2Degrees / 57.294003F;
        // great circle distance in radians, using law of cosines formula
        double cosTerm = Math.cos(lat1Radians) * Math.cos(lon1Radians) * Math.cos(lat2Radians) * Math.cos(lon2Radians);
        double sinTerm = Math.cos(lat1Radians) * Math.sin(lon1Radians) * Math.cos(lat2Radians) * Math.sin(lon2Radians);
        // cosTerm plus sinTerm reduces to cos(lat1)·cos(lat2)·cos(lon1 − lon2) by the cosine
        // difference identity.
        double angle = Math.acos(Math.sin(lat1Radians) * Math.sin(lat2Radians) + (cosTerm + sinTerm));
        // One degree of longitude along the equator gives an angle of about 0.017454 and a result
        // of about 111110.
        return 6366000 * angle;
    }
}
