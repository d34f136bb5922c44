package unnamed;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlitsDatabaseTest {

    @Before
    public void freshSingletons() {
        TestSupport.resetSingletons();
    }

    @Test
    public void firstOpenImportsEveryRowOfTheRawFiles() {
        SQLiteDatabase db = FlitsDatabase.getInstance(RuntimeEnvironment.getApplication()).getReadableDatabase();
        assertEquals(8, count(db, FlitsDatabase.FIXED_CONTROLS_TABLE));
        assertEquals(2, count(db, FlitsDatabase.TRAJECTORIES_TABLE));
        assertEquals(4, count(db, FlitsDatabase.PORTALS_TABLE));
        assertEquals(0, count(db, FlitsDatabase.TEMP_CONTROLS_TABLE));

        Cursor c = db.rawQuery("SELECT speed, direction FROM vaste_controles WHERE lat=51.015 AND lng=4.48", null);
        c.moveToFirst();
        assertEquals(70, c.getInt(0));
        assertEquals(0, c.getInt(1));
        c.close();
    }

    static int count(SQLiteDatabase db, String table) {
        Cursor c = db.rawQuery("SELECT COUNT(*) FROM " + table, null);
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        return n;
    }
}
