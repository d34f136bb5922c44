/*
 * Exercises the account flow through the Dashboard's login dialog against the HTTP server that
 * ServerTestBase runs. Each dialog test opens the dialog from the menu, fills both fields and
 * clicks one button, then polls with TestSupport.waitFor until the asynchronous request has
 * settled. Results are read back from shared singletons: ConnectionManager's status,
 * AppPreferences' stored name, password and cookie, StatsManager's stats and the fixed-controls
 * table. One test starts its own bare HttpServer to check how a Set-Cookie header is stored.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.lorberex.flitscontrole.R;
import com.sun.net.httpserver.HttpServer;
import com.lorberex.flitscontrole.activity.dashboard.Dashboard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * The account against the server stand-in: register, log in, the help, and the sync after it.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends ServerTestBase {
    private Dashboard dashboard;

    @Before
    public void setUp() throws Exception {
        dashboard = TestSupport.startDashboard(app);
    }

    /**
     * Clicks the login menu item, takes the dialog that opened last and types both fields; the
     * caller then picks the button (sign in, register or help). Because it relies on
     * getLatestDialog, each call yields a new dialog and earlier ones keep their state.
     */
    private Dialog openLogin(String username, String password) {
        shadowOf(dashboard).clickMenuItem(R.id.action_login);
        Dialog login = ShadowDialog.getLatestDialog();
        ((TextView) login.findViewById(R.id.txtUsername)).setText(username);
        ((TextView) login.findViewById(R.id.txtPass)).setText(password);
        return login;
    }

    /**
     * Returns the message text only while its view is visible and "" otherwise, so a hidden
     * leftover message counts as no message.
     */
    private String message(Dialog login) {
        View message = login.findViewById(R.id.txtMessage);
        return message.getVisibility() == View.VISIBLE ? ((TextView) message).getText().toString() : "";
    }

    /**
     * Being logged in is judged here solely by the connection status being ONLINE.
     */
    private boolean online() {
        return ConnectionManager.getInstance(app).getStatus() == NetworkState.ONLINE;
    }

    @Test
    public void registeringLogsInAndSyncsTheServersControlsAndStats() throws Exception {
        Dialog register = openLogin("piet", "geheim");
        register.findViewById(R.id.btnRegister).performClick();
        // Registration runs asynchronously; the dialog closing is the sign that it succeeded.
        TestSupport.waitFor(() -> !register.isShowing());
        assertTrue(online());
        assertEquals("piet", AppPreferences.getInstance(app).getUsername());
        // Stats and the controls sync arrive through separate requests after the login, so each is
        // awaited on its own.
        TestSupport.waitFor(() -> StatsManager.getInstance(app).getStats() != null);
        assertEquals(1, StatsManager.getInstance(app).getStats().userCount);
        // Waiting until RequestGate is no longer in progress makes sure the sync has written its
        // rows before they are counted.
        TestSupport.waitFor(() -> !RequestGate.getInstance(app).isInProgress());
        // The 8 controls imported from the raw files (see FlitsDatabaseTest) plus the server's 3
        // give 11.
        assertEquals("the server's three newer cameras", 11,
                FlitsDatabaseTest.count(FlitsDatabase.getInstance(app).getReadableDatabase(), FlitsDatabase.FIXED_CONTROLS_TABLE));

        Dialog again = openLogin("piet", "anders");
        again.findViewById(R.id.btnRegister).performClick();
        // A second registration under the same name must fail, with the server's message shown in
        // the still-open dialog.
        TestSupport.waitFor(() -> message(again).contains("already exists"));
    }

    @Test
    public void loginNeedsBothFieldsAndTheRightPassword() throws Exception {
        // The account is created directly through ApiClient, so only the sign-in path goes through
        // the dialog.
        ApiClient.getInstance(app).register("jan", "juist");
        Dialog empty = openLogin("jan", "");
        empty.findViewById(R.id.btnSignIn).performClick();
        // Checked with no wait, so the empty-field message must be set synchronously within the
        // click.
        assertEquals(app.getString(R.string.username_password_missing), message(empty));

        Dialog wrong = openLogin("jan", "fout");
        wrong.findViewById(R.id.btnSignIn).performClick();
        TestSupport.waitFor(() -> message(wrong).equals(app.getString(R.string.username_password_incorrect)));
        // A rejected password must leave the status not ONLINE.
        assertFalse(online());

        Dialog right = openLogin("jan", "juist");
        right.findViewById(R.id.btnSignIn).performClick();
        TestSupport.waitFor(() -> !right.isShowing());
        assertTrue(online());
        assertEquals("juist", AppPreferences.getInstance(app).getPassword());
    }

    @Test
    public void aSessionCookieWithoutAttributesIsKept() throws Exception {
        // Port 0 lets the OS choose a free port, which is read back below to point the app at this
        // server.
        HttpServer plain = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        plain.createContext("/Login/login", exchange -> {
            byte[] body = "{\"result\":\"OK\"}".getBytes(StandardCharsets.UTF_8);
            // The cookie carries no Path, Expires or other attributes; it must be stored exactly
            // as sent.
            exchange.getResponseHeaders().add("Set-Cookie", "session=abc");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        plain.start();
        try {
            // The test relies on ApiClient taking its base URL from this "server" preference.
            app.getSharedPreferences("com.lorberex.flitscontrole", 0).edit()
                    .putString("server", "http://localhost:" + plain.getAddress().getPort()).commit();
            assertNotNull(ApiClient.getInstance(app).login("jan", "juist"));
            assertEquals("session=abc", AppPreferences.getInstance(app).getCookie());
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            plain.stop(0);
        }
    }

    @Test
    public void theHelpButtonExplainsTheLogin() {
        openLogin("", "").findViewById(R.id.btnInfo).performClick();
        assertEquals(app.getString(R.string.login_help), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void storedCredentialsLogInSilentlyAtStart() throws Exception {
        ApiClient.getInstance(app).register("mia", "pw");
        AppPreferences.getInstance(app).setUsername("mia");
        AppPreferences.getInstance(app).setPassword("pw");
        // Credentials are stored and the status forced OFFLINE, so the second Dashboard start has
        // to log in by itself to become ONLINE again.
        ConnectionManager.getInstance(app).setStatus(NetworkState.OFFLINE);
        TestSupport.startDashboard(app);
        TestSupport.waitFor(this::online);
        assertNotNull(AppPreferences.getInstance(app).getCookie());
    }
}
