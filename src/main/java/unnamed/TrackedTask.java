/*
 * Background task that hands its work and its callbacks to a TaskHost. doInBackground asks the
 * host for a result and keeps it. onPostExecute or onCancelled reports to the host and then
 * releases doneLatch. run() clears pending and asks the host to execute its pending task.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

final class TrackedTask extends AsyncTaskBase implements Runnable {
    Object result;

    CountDownLatch doneLatch;

    boolean pending;

    final TaskHost host;

    TrackedTask(TaskHost host) {
        this.doneLatch = new CountDownLatch(1);
        this.host = host;
    }

    @Override
    protected Object doInBackground(Object[] args) {
        return computeResult((Void[]) args);
    }

    protected Object computeResult(Void... args) {
        // The result is kept in the field so that onCancelled can pass it on; it is null if the
        // task was cancelled before the result was computed.
        this.result = this.host.runInBackground();
        return this.result;
    }

    @Override
    protected void onPostExecute(Object result) {
        try {
            this.host.onTaskCompleted(this, result);
        } finally {
            // countDown sits in finally, so threads waiting on the latch are released even if the
            // host callback throws.
            this.doneLatch.countDown();
        }
    }

    @Override
    protected void onCancelled() {
        try {
            this.host.onTaskCancelled(this, this.result);
        } finally {
            this.doneLatch.countDown();
        }
    }

    @Override
    public void run() {
        pending = false;
        this.host.executePendingTask();
    }
}
