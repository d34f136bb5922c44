/*
 * Speed callback that ignores the speed value and asks its RateMeManager to check for patterns
 * while listening is set.
 */
package unnamed;

class DetectionTrigger implements SpeedCallback {
    final RateMeManager owner;

    DetectionTrigger(RateMeManager owner) {
        this.owner = owner;
    }

    @Override
    public void onSpeedChanged(double speed) {
        if (this.owner.listening)
            this.owner.checkPatterns();
    }
}
