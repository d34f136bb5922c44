package unnamed;

import android.content.Context;
import android.os.AsyncTask;

public class SearchSaveTask extends AsyncTask<String, Object, Object>{
    private Context context;

    public SearchSaveTask(Context context){
        this.context = context;
    }

    protected Object saveInBackground(String... args)
    {
        String searchQuery = args[0].trim();

        if(searchQuery.length()>0){
            ApiClient.getInstance(this.context).registerGcm(searchQuery);
        }

        return null;
    }

    @Override
    protected Object doInBackground(String... strings) {
        return saveInBackground(strings);
    }
}
