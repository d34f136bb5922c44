package unnamed;

/**
 * GPS status listener of the GPS managers: 3 first fix, 6 fix ok, 5 fix lost, and the raw
 * GpsStatus events 1, 2 and 4.
 */
public interface SatelliteCallback {
    void onSatelliteStatus(int status);
}
