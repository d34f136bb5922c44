package unnamed;

/**
 * Listener for the named events of an EventDispatcher.
 */
public interface EventListener {
    void onEvent(Object parameter);
}
