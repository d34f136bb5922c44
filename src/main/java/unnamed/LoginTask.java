/*
 * Logs the user in on a background thread, then updates the dialog, connection state and dashboard
 * on the UI thread. loginInBackground asks ApiClient to log in and turns the reply into a
 * two-element array of a LoginResult and a message. On success it also stores the credentials and
 * ad count and registers for GCM push. showResult reads that array, handles each outcome, plays a
 * slide-in popup on success and always refreshes the dashboard's login menu item. The dialog may
 * be null, and every use of it is guarded.
 */
package unnamed;

import com.google.android.gcm.GCMRegistrar;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import android.content.Context;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lorberex.flitscontrole.R;
import com.lorberex.flitscontrole.activity.dashboard.Dashboard;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginTask extends AsyncTask<String, Object, Object[]> {

    private static String TAG = "LoginTask";

    private LoginDialog loginDialog;

    private Context context;

    private String username;
    private String password;
    /**
     * Sender id handed to GCMRegistrar.register when the device has no registration id yet.
     */
    private String senderId = "YOUR_GCM_SENDER_ID";

    /**
     * Package-private because LoginPopupListener shows and hides it during the success popup.
     */
    RelativeLayout progressView;
    private Dashboard dashboard;

    public LoginTask(LoginDialog loginDialog, Context context, RelativeLayout progressView, Dashboard dashboard) {
        this.loginDialog = loginDialog;
        this.context = context;
        this.progressView = progressView;
        this.dashboard = dashboard;
    }

    @Override
    protected Object[] doInBackground(String... strings) {
        return loginInBackground(strings);
    }

    @Override
    protected void onPostExecute(Object[] result){
        showResult(result);
    }

    protected Object[] loginInBackground(String... args) {
        username = args[0];
        password = args[1];

        // A null reply means the request itself failed and maps to FAILED with an empty message.
        JSONObject jObject = ApiClient.getInstance(context).login(username, password);

        if (jObject == null) {
            return new Object[]{LoginResult.FAILED,""};
        } else {
            try {
                // Status and Message are required; if either is missing a JSONException leads to
                // FAILED.
                Boolean status = jObject.getBoolean("Status");
                String message = jObject.getString("Message");

                int ads = 0;
                try
                {
                    // Ad is optional; a missing or non-integer value leaves the ad count at 0
                    // instead of failing the login.
                    if (jObject.has("Ad"))
                    {
                        ads = jObject.getInt("Ad");
                        Log.d("login", String.valueOf(ads));
                    }
                }
                catch (JSONException e)
                {
                    // skip
                }

                if (status) {
                    // Credentials and ad count are saved before the GCM steps, so they persist
                    // even when GCM fails.
                    AppPreferences.getInstance(context).setUsername(username);
                    AppPreferences.getInstance(context).setPassword(password);
                    AppPreferences.getInstance(context).setAdCount(ads);

                    try {
                        // GCM
                        GCMRegistrar.checkDevice(context);
                        GCMRegistrar.checkManifest(context);

                        String regId = GCMRegistrar.getRegistrationId(context);
                        if (regId.equals("")) {
                            GCMRegistrar.register(this.context, new String[]{senderId});
                        } else {
                            Log.v("GCM", "Already registered");
                        }

                        // The id passed here is the one read before any register call, so on a
                        // first registration it is the empty string.
                        SyncHelper.getInstance().registerGcm(context, regId);
                        // The same credentials are also written to the default SharedPreferences
                        // under the keys username and password.
                        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("username", username).commit();
                        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("password", password).commit();


                    } catch (Exception e) {
                        // Any GCM or preference exception still counts as a successful login,
                        // because the server already accepted the credentials.
                        return new Object[]{LoginResult.SUCCESS,""};
                    }

                    return new Object[]{LoginResult.SUCCESS,""};
                } else {
                    // Only this outcome carries the server's message; the others carry an empty
                    // string.
                    return new Object[]{LoginResult.CREDINVALID,message};
                }
            } catch (JSONException ex) {
                return new Object[]{LoginResult.FAILED,""};
            }
        }
    }

    protected void showResult(Object[] result) {
        // Element 0 is the outcome and element 1 the message, matching what loginInBackground
        // returns.
        LoginResult status = (LoginResult)result[0];
        String message = (String)result[1];

        if (loginDialog!=null){
            loginDialog.hideProgress();
        }

        // Calls AsyncTask's own onPostExecute rather than this class's override, so showResult
        // does not call itself again.
        super.onPostExecute(result);

        switch (status) {
            case CREDINVALID:
                ConnectionManager.getInstance(context).setStatus(NetworkState.OFFLINE);

                if (loginDialog!=null) {
                    // Rejected credentials wipe the stored username and password, but only when
                    // the dialog is present.
                    AppPreferences.getInstance(context).setUsername("");
                    AppPreferences.getInstance(context).setPassword("");

                    // A fixed resource string is shown; the server message in message is not used
                    // here.
                    loginDialog.showMessage(context.getString(R.string.username_password_incorrect)); //wrong data entered, but we connected successfully
                    Button signIn = (Button) loginDialog.findViewById(R.id.btnSignIn);
                    Button register = (Button) loginDialog.findViewById(R.id.btnRegister);
                    signIn.setEnabled(true);
                    register.setEnabled(true);
                }
                break;

            case SUCCESS:
                ConnectionManager.getInstance(context).setStatus(NetworkState.ONLINE);
                // The ad count comes back from the preferences that loginInBackground just wrote.
                dashboard.setAdsForTab(AppPreferences.getInstance(context).getAdCount());
                RequestGate.getInstance(context.getApplicationContext()).request();

                if (loginDialog!=null) {
                    loginDialog.dismiss();
                }

                // The popup plays after the dialog is dismissed and only when progressView is not
                // null.
                showPopup();
                onLoginDone();

                break;

            case FAILED:
                ConnectionManager.getInstance(context).setStatus(NetworkState.OFFLINE);

                if (loginDialog!=null){
                    loginDialog.dismiss();
                }
                Log.v(TAG, "login failed");
                Toast.makeText(context, context.getString(R.string.login_failed), Toast.LENGTH_LONG).show();
                break;

            default:
                break;
        }

        // Runs for every outcome, including the default case.
        dashboard.updateLoginMenuItem();
    }

    private void showPopup() {
        if (progressView != null) {
            Log.v(TAG, "Show popup");

            // Slides in from 500 pixels above over 2000 ms. slideOut then waits 3000 ms after its
            // turn starts and slides back for 2000 ms, so the popup lasts about 7 seconds.
            ObjectAnimator slideIn = ObjectAnimator.ofFloat(progressView, "translationY", new float[]{-500, 0});
            slideIn.setDuration(2000);

            ObjectAnimator slideOut = ObjectAnimator.ofFloat(progressView, "translationY", new float[]{0, -500});
            slideOut.setDuration(2000);
            slideOut.setStartDelay(3000);

            AnimatorSet set = new AnimatorSet();
            // The listener makes progressView visible at the start of the set and hides it once
            // the slide-out ends.
            set.addListener(new LoginPopupListener(this));
            set.play(slideIn).before(slideOut);
            set.start();
        }
    }

    private void onLoginDone() {
    }
}
