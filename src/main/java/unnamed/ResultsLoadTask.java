/*
 * Fetches the announced controls from the server on a background thread and loads them into a map
 * shared with an AnnouncedFragment. The request sends a flag and a hash that let the server tell
 * what the app already holds. On the UI thread the reply is parsed, the shared map is replaced in
 * place and the fragment is refreshed. The fragment's controls are re-enabled at the end whatever
 * happened.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Button;
import android.widget.Toast;

import com.lorberex.flitscontrole.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ResultsLoadTask extends AsyncTask<Void, Void, JSONObject> {

    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd-MM-yyyy HH:mm");

    private Map<String, List<ControlDetails>> results;
    private AnnouncedFragment fragment;
    private Context context;
    private int rawResourceId;

    private Button button;

    public ResultsLoadTask(Context context, int rawResourceId, AnnouncedFragment fragment, Map<String, List<ControlDetails>> results, Button button)
    {
        this.context = context;
        this.rawResourceId = rawResourceId;
        this.fragment = fragment;
        this.results = results;
        this.button = button;
    }

    @Override
    protected JSONObject doInBackground(Void[] voids) {
        return loadInBackground(voids);
    }

    @Override
    protected void onPostExecute(JSONObject response) {
        showResults(response);
    }

    protected JSONObject loadInBackground(Void... voids) {

        // With no stored update date, the request goes out as flag 1 with an empty hash. Otherwise
        // flag stays 0 and the hash is the MD5 of the stored announced-controls data.
        int flag = 0;
        String md5 = "";

        // Check if there is a last update date
        if(AppPreferences.getInstance(context).getAnnouncedControlesUpdateDate() == null)
        {
            flag = 1;
        }
        else
        {
            md5 = FlitsUtils.md5Hash(AppPreferences.getInstance(context).getAnnouncedControles());
        }

         return ApiClient.getInstance(context).getAnnouncedControls(flag, md5);
    }

    protected void showResults(JSONObject response)
    {
        try
        {
            // Parsing happens before the null check, and any exception it throws is swallowed by
            // the catch below.
            Map<String, List<ControlDetails>> controls = FlitsUtils.parseAlerts(response);
            // A failed request gives no response; the list then keeps what it showed.
            if (response != null)
            {
                // The map is cleared and refilled rather than replaced, because the fragment holds
                // the same map object.
                results.clear();
                results.putAll(controls);
                // Dates are refreshed before the list so the refresh sees current values.
                fragment.refreshDates();
                fragment.refresh();
            }
            else
            {
                Toast.makeText(context, context.getResources().getString(R.string.error), Toast.LENGTH_LONG).show();
            }
        }
        catch (Exception e)
        {
            // ignored
        }
        // Runs after success, after a null response and after an exception, so the fragment's
        // controls never stay disabled.
        fragment.setControlsEnabled(true);
    }
}
