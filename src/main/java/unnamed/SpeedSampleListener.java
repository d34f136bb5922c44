package unnamed;

/**
 * Passes every speed update to the sampler, which stamps it with the time it arrived.
 */
class SpeedSampleListener implements DistanceCallback {
    final SpeedSampler owner;

    SpeedSampleListener(SpeedSampler context) {
        this.owner = context;
    }

    @Override
    public void onSpeedChanged(double speed) {
        this.owner.addSample(speed);
    }
}
