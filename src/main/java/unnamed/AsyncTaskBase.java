package unnamed;

import android.os.AsyncTask;

/**
 * Base of TrackedTask: an AsyncTask on plain Objects.
 */
abstract class AsyncTaskBase extends AsyncTask<Object, Void, Object> {
}
