/*
 * Registers a new account on a background thread, then updates the dialog, connection state and
 * dashboard on the UI thread. registerInBackground asks ApiClient to register and returns a
 * two-element array of a RegisterResult and a message. On success it also registers for GCM push
 * and stores the credentials. showResult handles the three outcomes and plays a slide-in popup on
 * success. Unlike LoginTask it uses the dialog without null checks, so a dialog must always be
 * supplied.
 */
package unnamed;

import com.google.android.gcm.GCMRegistrar;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lorberex.flitscontrole.R;
import com.lorberex.flitscontrole.activity.dashboard.Dashboard;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterTask extends AsyncTask<String, Object, Object[]>
{

    private static String TAG = "RegisterTask";
    private LoginDialog registerDialog;

    private Context context;

    private String username;
    private String password;
    /**
     * Sender id handed to GCMRegistrar.register when the device has no registration id yet.
     */
    private String senderId = "YOUR_GCM_SENDER_ID";

    private Dashboard dashboard;
    /**
     * Package-private because RegisterPopupListener toggles its visibility during the popup.
     */
    RelativeLayout progressView;

    public RegisterTask(LoginDialog registerDialog, Context context, RelativeLayout progressView, Dashboard dashboard)
    {
        this.registerDialog = registerDialog;
        this.context = context;
        this.dashboard = dashboard;
        this.progressView = progressView;
    }

    @Override
    protected Object[] doInBackground(String... strings)
    {
        return registerInBackground(strings);
    }

    @Override
    protected void onPostExecute(Object[] result)
    {
        showResult(result);
    }

    protected Object[] registerInBackground(String... args)
    {
        username = args[0];
        password = args[1];

        // A null reply means the request failed and maps to FAILED with an empty message.
        JSONObject jObject = ApiClient.getInstance(context).register(username,password);

        if (jObject == null)
        {
            return new Object[]{RegisterResult.FAILED,""};
        }
        else
        {
            try
            {
                // Status and Message are required; if either is missing a JSONException leads to
                // FAILED.
                Boolean status = jObject.getBoolean("Status");
                String message = jObject.getString("Message");
                if (status)
                {
                    // GCM
                    GCMRegistrar.checkDevice(context);
                    GCMRegistrar.checkManifest(context);

                    String regId = GCMRegistrar.getRegistrationId(context);

                    if (regId.equals(""))
                    {
                        GCMRegistrar.register(context, new String[]{senderId});
                    }
                    else
                    {
                        Log.v("GCM", "Already registered");
                    }

                    // The id passed is the one read before register, so on a first registration it
                    // is the empty string.
                    SyncHelper.getInstance().registerGcm(context, regId);
                    // Credentials are stored only after the GCM steps complete, and unlike login
                    // no ad count is saved.
                    AppPreferences.getInstance(context).setUsername(username);
                    AppPreferences.getInstance(context).setPassword(password);

                    return new Object[]{RegisterResult.SUCCESS,""};
                }
                else
                {
                    // A false Status is always reported as USEREXISTS, carrying the server's
                    // message for the dialog.
                    return new Object[]{RegisterResult.USEREXISTS,message};
                }
            }
            catch (JSONException ex)
            {
                return new Object[]{RegisterResult.FAILED,""};
            }
        }
    }

    protected void showResult(Object[] result)
    {
        // Element 0 is the outcome and element 1 the message, matching what registerInBackground
        // returns.
        RegisterResult status = (RegisterResult)result[0];
        String message = (String)result[1];

        registerDialog.hideProgress();
        // Calls AsyncTask's own onPostExecute rather than this class's override, so showResult
        // does not call itself again.
        super.onPostExecute(result);

        switch(status)
        {
            case USEREXISTS:
                ConnectionManager.getInstance(context).setStatus(NetworkState.OFFLINE);

                // The server's message is shown as is, and both buttons are re-enabled so the user
                // can try again.
                registerDialog.showMessage(message);
                Button signIn = (Button)registerDialog.findViewById(R.id.btnSignIn);
                Button register = (Button)registerDialog.findViewById(R.id.btnRegister);
                signIn.setEnabled(true);
                register.setEnabled(true);
                break;
            case SUCCESS:
                ConnectionManager.getInstance(context).setStatus(NetworkState.ONLINE);

                RequestGate.getInstance(context.getApplicationContext()).request();

                registerDialog.dismiss();
                // The popup plays only when progressView is not null.
                showPopup();

                onRegisterDone();
                break;
            case FAILED:
                ConnectionManager.getInstance(context).setStatus(NetworkState.OFFLINE);

                registerDialog.dismiss();
                Log.v("Register", "register failed");
                Toast.makeText(context, context.getString(R.string.register_failed), Toast.LENGTH_LONG).show();
                break;
        }

        // Runs after every outcome so the menu reflects the new login state.
        dashboard.updateLoginMenuItem();
    }

    private void showPopup()
    {
        if (progressView != null)
        {
            Log.v(TAG, "Show popup");
            // Slides in from 500 pixels above over 2000 ms, waits 3000 ms, then slides back for
            // 2000 ms.
            ObjectAnimator slideIn = ObjectAnimator.ofFloat(progressView, "translationY", new float[]{-500, 0});
            slideIn.setDuration(2000);

            ObjectAnimator slideOut = ObjectAnimator.ofFloat(progressView, "translationY", new float[]{0, -500});
            slideOut.setDuration(2000);
            slideOut.setStartDelay(3000);

            AnimatorSet set = new AnimatorSet();
            set.addListener(new RegisterPopupListener(this));

            set.play(slideIn).before(slideOut);
            set.start();
        }
    }

    private void onRegisterDone()
    {
    }
}
