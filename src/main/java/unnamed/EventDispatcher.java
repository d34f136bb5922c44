/*
 * Keeps a list of listeners for each event name and calls them in registration order when
 * notifyListeners fires that name. The map is created lazily on the first addListener, and list
 * changes and notification run while holding the map's lock.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class EventDispatcher {
    @Nullable
    private HashMap<String, List<EventListener>> listeners;

    public void addListener(@NonNull String eventName, @NonNull EventListener listener) {
        // The map is created outside the lock, so two threads must not make their first
        // registration at the same time.
        if (this.listeners == null) {
            this.listeners = new HashMap<>(1);
        }
        synchronized (this.listeners) {
            if (this.listeners.containsKey(eventName)) {
                List<EventListener> current = this.listeners.get(eventName);
                // A listener already registered for this event is not added again, so it is called
                // once per notify.
                if (!current.contains(listener)) {
                    current.add(listener);
                }
            } else {
                List<EventListener> current = new ArrayList<EventListener>();
                current.add(listener);
                this.listeners.put(eventName, current);
            }
        }
    }

    public void removeListener(@NonNull String eventName, @NonNull EventListener listener) {
        // A list emptied by removal stays in the map under its event name.
        if (this.listeners != null && this.listeners.containsKey(eventName)) {
            synchronized (this.listeners) {
                List<EventListener> current;
                current = this.listeners.get(eventName);
                if (current.contains(listener)) {
                    current.remove(listener);
                }
            }
        }
    }

    public void notifyListeners(@NonNull String eventName, Object parameter) {
        if (this.listeners != null && this.listeners.containsKey(eventName)) {
            // Listeners run on the caller's thread while the lock is held. Adding or removing a
            // listener for the same event from inside onEvent would change the list that is being
            // iterated.
            synchronized (this.listeners) {
                for (EventListener listener : this.listeners.get(eventName)) {
                    listener.onEvent(parameter);
                }
            }
        }
    }
}
