/*
 * Debug button handler that seeds the database with fixed sample data: three trajectories, two
 * track points in the portals table and two temporary controls. Each row is built as a model
 * object, copied column by column into ContentValues and inserted only when the matching DAO
 * lookup finds no existing row, so repeated clicks add no duplicates. DebugDeleteSampleData
 * removes the same rows by their start coordinates.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Toast;

import com.lorberex.flitscontrole.activity.DebugActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DebugInsertSampleData implements android.view.View.OnClickListener {
    final DebugActivity debugActivity;

    public DebugInsertSampleData(DebugActivity debugActivity) {
        this.debugActivity = debugActivity;
    }

    @Override
    public void onClick(View v) {
        // Only year, month and day are overwritten, so the time of day of the sample date is the
        // moment of the click; all three trajectories share this date.
        Calendar myCal = Calendar.getInstance();
        myCal.set(Calendar.YEAR, 2012);
        myCal.set(Calendar.MONTH, Calendar.OCTOBER);
        myCal.set(Calendar.DAY_OF_MONTH, 15);

        Trajectory trajectory = new Trajectory(new LatLng2(50.98934,4.47371), new LatLng2(50.93214,4.47113), 133, 120, 6991, myCal.getTime());
        // One writable database handle is taken here and used for every insert below.
        final SQLiteDatabase db = FlitsDatabase.getInstance(debugActivity.getApplicationContext()).getWritableDatabase();
        ContentValues portalValues = new ContentValues();
        portalValues.put("latstart", trajectory.getLatitude());
        portalValues.put("lngstart", trajectory.getLongitude());
        portalValues.put("latend", trajectory.getEndLat());
        portalValues.put("lngend", trajectory.getEndLng());
        portalValues.put("speed", trajectory.getSpeed());
        portalValues.put("direction", trajectory.getDirection());
        portalValues.put("distance", trajectory.getDistance());
        // No index is set on this first trajectory, so whatever getIndex returns after
        // construction is stored as "idforportals".
        portalValues.put("idforportals", trajectory.getIndex());
        portalValues.put("date", trajectory.getDate().getTime());

        // Existence is judged on the four start and end coordinates only, not on speed, direction,
        // distance or date.
        if (!TrajectoryDao.trajectoryExists(debugActivity.getApplicationContext(), trajectory.getLatitude(), trajectory.getLongitude(), trajectory.getEndLat(), trajectory.getEndLng())) {
            db.insert(FlitsDatabase.TRAJECTORIES_TABLE, null, portalValues);
        }

        trajectory = new Trajectory(new LatLng2(50.93211,4.47111), new LatLng2(50.91356,4.45649), 205, 120, 2306, myCal.getTime());
        // A fresh ContentValues per row keeps columns from the previous row from carrying over;
        // putting "date" before "idforportals" here does not change the stored row.
        portalValues = new ContentValues();
        portalValues.put("latstart", trajectory.getLatitude());
        portalValues.put("lngstart", trajectory.getLongitude());
        portalValues.put("latend", trajectory.getEndLat());
        portalValues.put("lngend", trajectory.getEndLng());
        portalValues.put("speed", trajectory.getSpeed());
        portalValues.put("direction", trajectory.getDirection());
        portalValues.put("distance", trajectory.getDistance());
        portalValues.put("date", trajectory.getDate().getTime());
        portalValues.put("idforportals", trajectory.getIndex());

        if (!TrajectoryDao.trajectoryExists(debugActivity.getApplicationContext(), trajectory.getLatitude(), trajectory.getLongitude(), trajectory.getEndLat(), trajectory.getEndLng())) {
            db.insert(FlitsDatabase.TRAJECTORIES_TABLE, null, portalValues);
        }

        trajectory = new Trajectory(new LatLng2(51.07473,4.44437), new LatLng2(51.13935,4.42987), 0, 120, 7314, myCal.getTime());
        // Index 999 is stored as this trajectory's "idforportals", and the same 999 is passed to
        // each TrackPoint below and stored as its "trajectoryid", linking the two point rows to
        // this trajectory.
        trajectory.setIndex(999);
        final List<TrackPoint> trackPoints = new ArrayList<TrackPoint>();
        trackPoints.add(new TrackPoint(0, new LatLng2(51.08493,4.44563), -1, 999));
        trackPoints.add(new TrackPoint(1, new LatLng2(51.12499,4.43266), -1, 999));

        portalValues = new ContentValues();
        portalValues.put("latstart", trajectory.getLatitude());
        portalValues.put("lngstart", trajectory.getLongitude());
        portalValues.put("latend", trajectory.getEndLat());
        portalValues.put("lngend", trajectory.getEndLng());
        portalValues.put("speed", trajectory.getSpeed());
        portalValues.put("direction", trajectory.getDirection());
        portalValues.put("distance", trajectory.getDistance());
        portalValues.put("date", trajectory.getDate().getTime());
        portalValues.put("idforportals", trajectory.getIndex());

        if (!TrajectoryDao.trajectoryExists(debugActivity.getApplicationContext(), trajectory.getLatitude(), trajectory.getLongitude(), trajectory.getEndLat(), trajectory.getEndLng())) {
            db.insert(FlitsDatabase.TRAJECTORIES_TABLE, null, portalValues);
        }

        // insert trackpoints
        for (TrackPoint t : trackPoints) {
            // Points are written in list order, each point's getSequence value going into
            // "sortorder".
            portalValues = new ContentValues();
            portalValues.put("sortorder", t.getSequence());
            portalValues.put("lat", t.getLatLng().getLatitude());
            portalValues.put("lng", t.getLatLng().getLongitude());
            portalValues.put("distance", t.getDistance());
            portalValues.put("trajectoryid", t.getTrajectoryId());

            // Only latitude and longitude are passed to pointExists, so the trajectory id plays no
            // part in the duplicate check.
            if (!TrajectoryDao.pointExists(debugActivity.getApplicationContext(), t.getLatLng().getLatitude(), t.getLatLng().getLongitude())) {
                db.insert(FlitsDatabase.PORTALS_TABLE, null, portalValues);
            }
        }

        // add temporary controls
        TemporaryControl control = new TemporaryControl(50.98272, 4.48332, 166, Calendar.getInstance().getTime(), true);
        // Unlike the trajectories, each control takes the current time as its date.
        portalValues = new ContentValues();
        portalValues.put("lat", control.getLatitude());
        portalValues.put("lng", control.getLongitude());
        portalValues.put("bearing", control.getDirection());
        portalValues.put("date", control.getDate().getTime());
        // The boolean is stored as the integer 1 or 0.
        portalValues.put("enabled", control.getEnabled() ? 1 : 0);

        // As with points, only latitude and longitude are passed, so bearing, date and enabled
        // flag play no part.
        if (!TemporaryControlDao.controlExists(debugActivity.getApplicationContext(), control.getLatitude(), control.getLongitude())) {
            db.insert(FlitsDatabase.TEMP_CONTROLS_TABLE, null, portalValues);
        }

        control = new TemporaryControl(50.97339, 4.48958, 170, Calendar.getInstance().getTime(), true);
        portalValues = new ContentValues();
        portalValues.put("lat", control.getLatitude());
        portalValues.put("lng", control.getLongitude());
        portalValues.put("bearing", control.getDirection());
        portalValues.put("date", control.getDate().getTime());
        portalValues.put("enabled", control.getEnabled() ? 1 : 0);

        if (!TemporaryControlDao.controlExists(debugActivity.getApplicationContext(), control.getLatitude(), control.getLongitude())) {
            db.insert(FlitsDatabase.TEMP_CONTROLS_TABLE, null, portalValues);
        }

        // show toast with output message
        final Toast toast = Toast.makeText(debugActivity.getApplicationContext(), "inserted into db", Toast.LENGTH_LONG);
        // The toast text is the same whether rows were inserted or all were skipped, since insert
        // results are not checked.
        toast.show();
    }
}
