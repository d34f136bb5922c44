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
    private AnnouncedFragment adapter;
    private Context context;
    private int filterType;

    private Button button;

    public ResultsLoadTask(Context context, int filterType, AnnouncedFragment adapter, Map<String, List<ControlDetails>> results, Button button)
    {
        this.context = context;
        this.filterType = filterType;
        this.adapter = adapter;
        this.results = results;
        this.button = button;
    }

    @Override
    protected JSONObject doInBackground(Void[] voids) {
        return loadInBackground(voids);
    }

    @Override
    protected void onPostExecute(JSONObject s) {
        showResults(s);
    }

    protected JSONObject loadInBackground(Void... voids) {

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

    protected void showResults(JSONObject s)
    {
        try
        {
            Map<String, List<ControlDetails>> controls = FlitsUtils.parseAlerts(s);
            // A failed request gives no response; the list then keeps what it showed.
            if (s != null)
            {
                results.clear();
                results.putAll(controls);
                adapter.refreshDates();
                adapter.refresh();
            }
            else
            {
                Toast.makeText(context, context.getResources().getString((R.string.error)), Toast.LENGTH_LONG).show();
            }
        }
        catch (Exception e)
        {
            // ignored
        }
        adapter.setControlsEnabled(true);
    }
}
