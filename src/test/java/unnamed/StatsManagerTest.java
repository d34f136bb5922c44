package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StatsManagerTest {

    @Before
    public void freshSingletons() {
        TestSupport.resetSingletons();
    }

    @Test
    public void storedStatsReadBackUnderTheServersKeys() {
        StatsManager stats = StatsManager.getInstance(RuntimeEnvironment.getApplication());
        stats.saveStats("{\"UserCount\":12,\"MobileWeek\":5,\"MobileTotal\":40,\"VasteControllesCount\":8,"
                + "\"days\":[{\"count\":1},{\"count\":0},{\"count\":3},{\"count\":0},{\"count\":1},{\"count\":0},{\"count\":0}]}");

        UsageStats read = stats.getStats();
        assertEquals(12, read.userCount);
        assertEquals(5, read.mobileWeek);
        assertEquals(40, read.mobileTotal);
        assertEquals(8, read.vasteControlCount);
        assertEquals(3, read.days[2].count);
    }

    @Test
    public void nothingStoredGivesNoStats() {
        assertNull(StatsManager.getInstance(RuntimeEnvironment.getApplication()).getStats());
    }
}
