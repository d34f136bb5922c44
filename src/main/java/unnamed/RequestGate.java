/*
 * Runs at most one SyncTask at a time. Requests made while a task runs only raise requestCount,
 * and RequestGateCallback then starts a single follow-up sync.
 */
package unnamed;

import android.content.Context;

import java.util.Date;

public class RequestGate {

    private static RequestGate instance;
    Boolean inProgress;
    private Context context;
    private Date lastRequestDate;
    int requestCount = 0;

    private RequestGate(Context context){
        this.inProgress = false;
        this.context = context;
    }

    public static RequestGate getInstance(Context context){
        if(instance == null){
            instance = new RequestGate(context);
        }
        return instance;
    }
    /**
     * Queue a sync task.
     */
    public void request(){
        // Counts every call, including those that start no task; the callback reads this count on
        // completion.
        requestCount = requestCount + 1;
        lastRequestDate = new Date();
        if(!isInProgress()){
            inProgress = true;
            RequestGateCallback callback = new RequestGateCallback(this);
            SyncTask syncAreaTask = new SyncTask(context, callback);
            syncAreaTask.execute();
        }
    }

    /**
     * Check if a task is in progress.
     */
    public Boolean isInProgress(){
        return inProgress;
    }
}
