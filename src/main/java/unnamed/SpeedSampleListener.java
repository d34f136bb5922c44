/*
 * Speed callback that records every reported speed in its SpeedSampler.
 */
package unnamed;

class SpeedSampleListener implements SpeedCallback {
    final SpeedSampler owner;

    SpeedSampleListener(SpeedSampler owner) {
        this.owner = owner;
    }

    @Override
    public void onSpeedChanged(double speed) {
        this.owner.addSample(speed);
    }
}
