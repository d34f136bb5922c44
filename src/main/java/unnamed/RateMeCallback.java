package unnamed;

/**
 * Told by RateMeManager when the driving pattern that warrants the rate-me prompt was detected.
 */
public interface RateMeCallback {
    void onRateMeCheck();
}
