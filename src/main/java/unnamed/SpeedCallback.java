package unnamed;

/**
 * DetectionTrigger and SpeedSampleListener implement this to react to each speed update.
 */
public interface DistanceCallback {
    void onSpeedChanged(double speed);
}
