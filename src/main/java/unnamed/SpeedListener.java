/*
 * Shows each speed with one decimal and switches between navigation and stationary mode: speed 0
 * gives the dot marker and sets stationary, any other speed gives the arrow.
 */
package unnamed;

class SpeedListener implements SpeedCallback {
    final MapFragment mapFragment;

    SpeedListener(MapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public void onSpeedChanged(double speed) {
        // Example: 52.34 formats to "52.3", or "52,3" in a comma locale before the replace, and
        // prints as "52.3"; 52.0 formats to "52" and prints as "52.0".
        mapFragment.speedText.setText(String.valueOf(Double.valueOf(mapFragment.speedFormat.format(speed).replace(",", "."))));
        if(speed == 0) {
            mapFragment.setNavigationMode(false);
            mapFragment.stationary = true;
        } else {
            mapFragment.setNavigationMode(true);
            mapFragment.stationary = false;
        }
    }
}
