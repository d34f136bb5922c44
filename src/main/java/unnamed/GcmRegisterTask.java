/*
 * Sends a GCM registration id to the server through ApiClient on a background thread; the id is
 * the first argument given to execute.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

public class GcmRegisterTask extends AsyncTask<String, Object, Object>{
    private Context context;

    public GcmRegisterTask(Context context){
        this.context = context;
    }

    protected Object register(String... args)
    {
        String regId = args[0].trim();

        // An id that is empty after trimming skips the server call.
        if(regId.length()>0){
            ApiClient.getInstance(this.context).registerGcm(regId);
        }

        return null;
    }

    @Override
    protected Object doInBackground(String... strings) {
        return register(strings);
    }
}
