/*
 * Whether the network is reachable: online or offline.
 */
package unnamed;

public enum NetworkState {
	ONLINE,OFFLINE
}
