/*
 * Takes one RateMeCallback off a RateMeManager's listener list on an AsyncTask background thread,
 * so the removal may still be pending when removeListener returns. A callback that is not in the
 * list leaves the list unchanged.
 */
package unnamed;

import android.os.AsyncTask;

class ListenerRemovalTask extends AsyncTask<Void, Void, Void> {
    final RateMeCallback listener;
    final RateMeManager owner;

    ListenerRemovalTask(RateMeManager owner, RateMeCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return removeFromList(params);
    }

    protected Void removeFromList(Void... voids) {
        // Same lock as the manager's add and notify, which run on other threads.
        synchronized (this.owner.listeners) {
            if (this.owner.listeners.contains(this.listener))
                this.owner.listeners.remove(this.listener);
        }
        return null;
    }
}
