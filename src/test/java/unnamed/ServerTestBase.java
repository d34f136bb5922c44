package unnamed;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;

/**
 * Base of the tests that run the app against the server stand-in: a fresh app pointed at a
 * server of its own.
 */
abstract class ServerTestBase {
    Application app;
    ApiServer server;

    @Before
    public void startAppAndServer() throws Exception {
        TestSupport.resetSingletons();
        app = RuntimeEnvironment.getApplication();
        server = TestSupport.startServer(app);
    }

    @After
    public void stopServer() {
        server.stop();
    }
}
