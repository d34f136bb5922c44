/*
 * Lifecycle stages of ActivityRecognitionManager, moved forward from INIT by start() and the
 * connection callbacks.
 */
package unnamed;

public enum ActivityRecognitionState {
    INIT, STARTING, STARTED, STOPPED;
}
