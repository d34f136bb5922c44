/*
 * Receives the new NetworkState on each ConnectionManager.setStatus call.
 */
package unnamed;

public interface StatusListener {
	void onStatusChanged(NetworkState status);
}
