package unnamed;

import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.location.LocationClient;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Thread that sends one mock location per second from strings of the form "lat,lon,speed,bearing".
 * It uses the LocationManager test provider, or the LocationClient when locationManager is null.
 */
public class MockLocationReplayer extends Thread {
    private LocationManager locationManager;
    private LocationClient locationClient;
    private String provider;
    private List<String> locations;
    private volatile boolean running = true;

    public MockLocationReplayer(LocationManager locationManager, String provider, LocationClient locationClient, List<String> locations) {
        this.locationManager = locationManager;
        this.locationClient = locationClient;
        this.provider = provider;
        this.locations = locations;
    }

    public void stopReplaying() {
        this.running = false;
    }

    public void run() {
        int i = 0;

        for(String locationStr : locations) {

            // The stop flag is checked only before each entry, so a point already being handled is
            // still sent.
            if (!running) {
                break; // stop mock locations
            }

            try {
                Thread.sleep(1000); // update location every 1 second
            } catch (InterruptedException e) {
                // An interrupt is only printed. Replay goes on with this point.
                e.printStackTrace();
            }

            // A string with fewer than four fields throws ArrayIndexOutOfBoundsException, which is
            // not caught and ends the thread.
            String [] coordinates = locationStr.split(",");

            Double latitude = Double.valueOf(coordinates[0]); // degrees
            Double longitude = Double.valueOf(coordinates[1]); // degrees
            Double altitude = Double.valueOf(0.0); // meters
            Double speed = Double.valueOf(coordinates[2]); // speed in meters/second
            Double bearing = Double.valueOf(coordinates[3]); // the direction of travel, in degrees. The direction state must be between 0.0 and 360.0.

            Location newLocation = new Location(provider);

            newLocation.setLatitude(latitude);
            newLocation.setLongitude(longitude);
            newLocation.setAltitude(altitude);
            newLocation.setBearing(bearing.floatValue());
            newLocation.setSpeed(speed.floatValue());
            newLocation.setAccuracy(1.0f);
            newLocation.setTime(System.currentTimeMillis());

            try {
                // If makeComplete is absent or fails, the location is sent exactly as built.
                Method locationJellyBeanFixMethod = Location.class.getMethod("makeComplete");
                if (locationJellyBeanFixMethod != null) {
                    locationJellyBeanFixMethod.invoke(newLocation);
                }
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException ex) {
            }


            try {
                if (this.locationManager != null) {
                    this.locationManager.setTestProviderLocation(provider, newLocation);
                    // i counts the points sent. Only the first point differs: it gets the first-fix
                    // status instead of a satellite status, and it is where mock mode is switched on.
                    if (i == 0) {
                        this.locationManager.setTestProviderStatus(provider, GpsStatus.GPS_EVENT_FIRST_FIX, null, newLocation.getTime());
                    } else {
                        this.locationManager.setTestProviderStatus(provider, GpsStatus.GPS_EVENT_SATELLITE_STATUS, null, newLocation.getTime());
                    }
                } else {
                    if (i == 0) {
                        this.locationClient.setMockMode(true);
                    }
                    this.locationClient.setMockLocation(newLocation);
                }
            } catch (Exception e) {
                // Replay goes on with the next point.
                e.printStackTrace();
            }
            // i is advanced even when sending failed.
            ++i;
        }
    }
}
