/*
 * Receives each speed value a GpsManager reports.
 */
package unnamed;

public interface SpeedCallback {
    void onSpeedChanged(double speed);
}
