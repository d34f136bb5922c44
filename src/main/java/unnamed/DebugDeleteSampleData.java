/*
 * Debug button handler that removes the rows DebugInsertSampleData adds, then shows a toast.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Toast;

import com.lorberex.flitscontrole.activity.DebugActivity;

public class DebugDeleteSampleData implements android.view.View.OnClickListener {
    final DebugActivity debugActivity;

    public DebugDeleteSampleData(DebugActivity debugActivity) {
        this.debugActivity = debugActivity;
    }

    @Override
    public void onClick(View v) {
        final SQLiteDatabase db = FlitsDatabase.getInstance(debugActivity.getApplicationContext()).getWritableDatabase();
        // Each delete matches on one coordinate pair passed as string arguments: three
        // trajectories by latstart and lngstart, two portal rows and two temporary controls by lat
        // and lng, the same pairs the insert handler writes as start points. Only start points are
        // matched, so any other row sharing such a pair is removed too.
        db.delete(FlitsDatabase.TRAJECTORIES_TABLE, "latstart=? AND lngstart=?", new String[]{"50.98934", "4.47371"});
        db.delete(FlitsDatabase.TRAJECTORIES_TABLE, "latstart=? AND lngstart=?", new String[]{"50.93211", "4.47111"});
        db.delete(FlitsDatabase.TRAJECTORIES_TABLE, "latstart=? AND lngstart=?", new String[]{"51.07473", "4.44437"});
        db.delete(FlitsDatabase.PORTALS_TABLE, "lat=? AND lng=?", new String[]{"51.08493", "4.44563"});
        db.delete(FlitsDatabase.PORTALS_TABLE, "lat=? AND lng=?", new String[]{"51.12499", "4.43266"});
        db.delete(FlitsDatabase.TEMP_CONTROLS_TABLE, "lat=? AND lng=?", new String[]{"50.98272", "4.48332"});
        db.delete(FlitsDatabase.TEMP_CONTROLS_TABLE, "lat=? AND lng=?", new String[]{"50.97339", "4.48958"});

        // show toast with output message
        final Toast toast = Toast.makeText(debugActivity.getApplicationContext(), "removed from db", Toast.LENGTH_LONG);
        // The toast appears whatever the deletes removed, since their returned row counts are not
        // checked.
        toast.show();
    }
}
