/*
 * Lazily created, process-wide holder of the current NetworkState and a list of StatusListeners.
 * The state is OFFLINE until setStatus is first called. setStatus stores the value and then calls
 * each non-null listener, even when the state has not changed.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ConnectionManager {

	private List<StatusListener> listeners;
	private static Context appContext;
	
	private NetworkState status = NetworkState.OFFLINE;

	private static ConnectionManager instance = null;
	
	public static ConnectionManager getInstance(Context context) {
	      if (instance == null) {
	    	 instance = new ConnectionManager(context);
	      }
	 
	      return instance;
	}
	
	private ConnectionManager(Context context) {
		this.listeners = new ArrayList<StatusListener>();
		// Runs only once, so the context from the first getInstance call stays in the static
		// field, and later contexts are ignored.
		appContext = context;
	}
	
	public NetworkState getStatus() {
		return status;
	}
	
	public void setStatus(NetworkState status) {
		this.status = status;
		notifyStatus(status);
	}

	public void addStatusListener(StatusListener listener) {
		if(!listeners.contains(listener))
			listeners.add(listener);
	}

	public void removeStatusListener(StatusListener listener) {
		listeners.remove(listener);
	}
	
	private void notifyStatus(NetworkState status) {
		for(StatusListener s : listeners)
			if(null != s) s.onStatusChanged(status);
	}
}
