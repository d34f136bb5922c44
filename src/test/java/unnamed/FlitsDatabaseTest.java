/*
 * Checks FlitsDatabase and its DAOs on freshly reset singletons: the first open imports the
 * bundled raw data, bounded queries return fixed controls nearest-first and trajectories by their
 * start point, and saves insert new rows or update matching ones. The two static helpers, bounds
 * and count, are also used by the other test classes to build LatLngBounds and to count table
 * rows.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FlitsDatabaseTest {

    @Before
    public void freshSingletons() {
        // Resetting before each test makes row counts start from the import, so they can be
        // asserted exactly.
        TestSupport.resetSingletons();
    }

    @Test
    public void firstOpenImportsEveryRowOfTheRawFiles() {
        SQLiteDatabase db = FlitsDatabase.getInstance(RuntimeEnvironment.getApplication()).getReadableDatabase();
        assertEquals(8, count(db, FlitsDatabase.FIXED_CONTROLS_TABLE));
        assertEquals(2, count(db, FlitsDatabase.TRAJECTORIES_TABLE));
        assertEquals(4, count(db, FlitsDatabase.PORTALS_TABLE));
        assertEquals(0, count(db, FlitsDatabase.TEMP_CONTROLS_TABLE));

        // The imported camera at 51.015, 4.48 is the 70 km/h one for northbound traffic (direction
        // 0) that GpsManagerTest drives towards.
        Cursor c = db.rawQuery("SELECT speed, direction FROM vaste_controles WHERE lat=51.015 AND lng=4.48", null);
        c.moveToFirst();
        assertEquals(70, c.getInt(0));
        assertEquals(0, c.getInt(1));
        c.close();
    }

    @Test
    public void fixedControlsInABoundsComeNearestFirstAndNoneOutsideTheData() {
        Context ctx = RuntimeEnvironment.getApplication();
        // This box holds two cameras; sorted by distance from 51.023, the one at 51.022 (0.001
        // away, limit 90) comes before 51.015 (0.008 away).
        List<FixedControl> near = FixedControlDao.getNearbyFixedControls(ctx, bounds(50.99, 4.45, 51.03, 4.51),
                new LatLng(51.023, 4.48));
        assertEquals(2, near.size());
        assertEquals(51.022, near.get(0).getLatitude(), 1e-9);
        assertEquals(90, near.get(0).getSpeed());
        assertEquals(51.015, near.get(1).getLatitude(), 1e-9);

        // A box with no data gives an empty list rather than null.
        assertEquals(0, FixedControlDao.getNearbyFixedControls(ctx, bounds(52.5, 2.0, 52.6, 2.1),
                new LatLng(52.55, 2.05)).size());
    }

    @Test
    public void trajectoriesAreFoundByTheirStartOnly() {
        Context ctx = RuntimeEnvironment.getApplication();
        // Trajectory 1 starts inside 51.02–51.04 and ends at 51.05; a box around its end alone
        // finds nothing.
        List<Trajectory> found = TrajectoryDao.getTrajectories(ctx, bounds(51.02, 4.47, 51.04, 4.49));
        assertEquals(1, found.size());
        assertEquals(51.05, found.get(0).getEndLat(), 1e-9);
        // the end of trajectory 1 alone is not enough
        assertEquals(0, TrajectoryDao.getTrajectories(ctx, bounds(51.045, 4.47, 51.055, 4.49)).size());
    }

    @Test
    public void savingControlsAddsNewOnesAndUpdatesKnownOnes() {
        Context ctx = RuntimeEnvironment.getApplication();
        // Opening the writable database first keeps its own handles out of the close-guard
        // baseline, so the final comparison counts only cursors left open by the saves and
        // queries.
        FlitsDatabase.getInstance(ctx).getWritableDatabase();
        int open = ShadowCloseGuard.getErrors().size();
        // The first control matches the imported row at 51.015, 4.48 and updates its limit to 50;
        // the second is new, taking the count from 8 to 9.
        FixedControlDao.saveFixedControls(ctx, Arrays.asList(
                new FixedControl(51.015, 4.48, 0, 50, new Date(1000)),
                new FixedControl(51.3, 4.3, 90, 70, new Date(2000))));
        SQLiteDatabase db = FlitsDatabase.getInstance(ctx).getReadableDatabase();
        assertEquals(9, count(db, FlitsDatabase.FIXED_CONTROLS_TABLE));
        assertEquals(50, FixedControlDao.getNearbyFixedControls(ctx, bounds(51.01, 4.47, 51.02, 4.49),
                new LatLng(51.015, 4.48)).get(0).getSpeed());

        TemporaryControlDao.saveControls(ctx, Arrays.asList(
                new TemporaryControl(51.01, 4.48, 0, new Date(), true),
                new TemporaryControl(51.011, 4.48, 0, new Date(), false)));
        // Same position as the first temporary control, so its direction becomes 180 and the count
        // stays 2.
        TemporaryControlDao.saveControls(ctx, Arrays.asList(new TemporaryControl(51.01, 4.48, 180, new Date(), true)));
        assertEquals(2, count(db, FlitsDatabase.TEMP_CONTROLS_TABLE));
        // The control at 51.011 was saved disabled, so only the updated one comes back.
        List<TemporaryControl> enabled = TemporaryControlDao.getControls(ctx, bounds(51.0, 4.47, 51.02, 4.49));
        assertEquals(1, enabled.size());
        assertEquals(180, enabled.get(0).getDirection(), 0);
        assertEquals("cursors left open", open, ShadowCloseGuard.getErrors().size());
    }

    static LatLngBounds bounds(double south, double west, double north, double east) {
        return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
    }

    static int count(SQLiteDatabase db, String table) {
        // The table name is concatenated into the SQL, so callers pass only the FlitsDatabase
        // table constants.
        Cursor c = db.rawQuery("SELECT COUNT(*) FROM " + table, null);
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        return n;
    }
}
