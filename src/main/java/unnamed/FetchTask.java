package unnamed;

import android.content.Context;
import android.os.AsyncTask;

public class FetchTask extends AsyncTask<String,Object,Object> {

    private Context context;

    public FetchTask(Context context){
        this.context = context;
    }

    protected Object fetchData(String... args) {

        Boolean success = ApiClient.getInstance(this.context).unregisterGcm() != null;
        return success;
    }

    @Override
    protected Object doInBackground(String... strings) {
        return fetchData(strings);
    }


}
