package unnamed;

/**
 * A speed in km/h with the time in ms at which it was measured.
 */
public class SpeedSample {
    private final double speed;
    private final long time;

    public SpeedSample(double speed, long time) {
        this.speed = speed;
        this.time = time;
    }

    public double getSpeed() {
        return speed;
    }

    public long getTime() {
        return time;
    }
}
