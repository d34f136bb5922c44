/*
 * Asks ApiClient, on a background thread, to drop this device's GCM registration; any execute
 * arguments are ignored.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

public class GcmUnregisterTask extends AsyncTask<String,Object,Object> {

    private Context context;

    public GcmUnregisterTask(Context context){
        this.context = context;
    }

    protected Object unregister(String... args) {

        // Yields Boolean true when unregisterGcm returned a non-null value.
        return ApiClient.getInstance(this.context).unregisterGcm() != null;
    }

    @Override
    protected Object doInBackground(String... strings) {
        return unregister(strings);
    }


}
