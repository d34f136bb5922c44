package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Test helper: the app keeps its state in singletons that hold the first Context they were given.
 * Robolectric gives every test a new application, so each test starts by dropping them.
 */
final class TestSupport {
    private static final String[] SINGLETONS = {
            "unnamed.FlitsDatabase", "unnamed.AppPreferences", "unnamed.StatsManager",
    };

    static void resetSingletons() {
        for (String name : SINGLETONS) {
            try {
                for (Field f : Class.forName(name).getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers()) && f.getType().getName().equals(name)) {
                        f.setAccessible(true);
                        f.set(null, null);
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }

    private TestSupport() {
    }
}
