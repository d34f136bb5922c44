package unnamed;

import android.os.AsyncTask;
import android.os.Build;

public abstract class AsyncTaskCompat<Params, Progress, Result> extends AsyncTask {

    /**
     * Executes the task on the thread pool executor where available
     * @param params Input parameters
     */
    @SuppressWarnings("unchecked")
    public final AsyncTask<Params, Progress, Result> executeTask(Params... params) {
        // From Honeycomb, execute runs tasks one at a time; the pool executor lets them run in
        // parallel.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params) : execute(params);
    }
}
