/*
 * Runs one full synchronization pass on a background thread and then notifies an optional
 * listener. Steps run in a fixed order: server stats are fetched and saved, fixed controls and
 * then temporary-control reports are fetched since their last local update, and old temporary
 * controls are deleted. The listener is called from doInBackground, so onComplete runs on the
 * worker thread, not the UI thread.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import java.util.Date;
import java.util.List;

public class SyncTask extends AsyncTask<Object, Object, Object>{

    private SyncCompletionListener listener;
    private Context context;

    public SyncTask(Context context, SyncCompletionListener listener) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    protected Object doInBackground(Object... objects) {
        uploadStats();
        syncRecords();
        syncReports();
        // Deletion runs after the new reports are saved, so fresh entries are stored before the
        // old-data cleanup.
        TemporaryControlDao.deleteOldControls(context);

        if (listener!=null)
        {
            listener.onComplete();
        }
        return null;
    }

    private void syncRecords()
    {
        // Update fixed controls

        long date = FixedControlDao.getLastUpdate(context);
        // The newest stored timestamp becomes the since-date, so only changes after it are
        // requested.
        List<FixedControl> result = ApiClient.getInstance(context).getFixedControls(new Date(date));
        FixedControlDao.saveFixedControls(context, result);
    }

    private void syncReports() {
        // Update reports info
        long date2 = TemporaryControlDao.getLastUpdate(context);

        List<TemporaryControl> meldingen = ApiClient.getInstance(context).getMeldingen(new Date(date2));
        TemporaryControlDao.saveControls(context, meldingen);
    }

    private void uploadStats() {
        // Fetch stats and store them
        String stats = ApiClient.getInstance(context).getStats();
        // The raw reply is logged before any check, including an empty or null value.
        Logger.getInstance().log("stats", stats);

        // The literal is compared first, so a null stats does not throw; saving happens only for a
        // non-empty string.
        if (!"".equals(stats) && stats != null)
        {
            StatsManager.getInstance(context).saveStats(stats);
        }
    }
}
