/*
 * Builds one line of debug text from each location update (provider, accuracy, position, bearing,
 * altitude, speed and two timestamps) and writes it into the fragment's debug view.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.location.Location;
import android.os.SystemClock;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

class LocationDebugListener implements LocationCallback {

	final LiveFragment fragment;
	LocationDebugListener(LiveFragment fragment){
		this.fragment = fragment;
	}
	
	/**
	 * getElapsedRealtimeNanos exists only from API level 17, hence the lint suppression.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onLocationChanged(Location loc, double km) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss.SSS");
		DecimalFormat decimalFormat = new DecimalFormat("###.##");
		StringBuilder debugInfo = new StringBuilder();
		debugInfo.append("prov=").append(loc.getProvider());
		debugInfo.append(" acc=").append(loc.getAccuracy());
		debugInfo.append(" lat=").append(loc.getLatitude());
		debugInfo.append(" lng=").append(loc.getLongitude());
		debugInfo.append(" brng=").append(loc.getBearing());
		debugInfo.append(" alt=").append(decimalFormat.format(loc.getAltitude()));
		// Converts metres per second to km/h: 10 m/s shows as 36.
		debugInfo.append(" spd=").append(decimalFormat.format(loc.getSpeed()*3.6));
		long currentRealTime = System.currentTimeMillis();
		long realTimeSinceBoot = SystemClock.elapsedRealtime();
		// Nanoseconds to milliseconds so it matches elapsedRealtime.
		long gpsTimeSinceBoot = loc.getElapsedRealtimeNanos()/1000000;
		// Turns the boot-relative fix time into wall-clock time by subtracting the fix's age from
		// now: with elapsed 100000 ms and a fix at 99000 ms, the fix is shown as 1000 ms before
		// now.
		Date eltAsDate = new Date(currentRealTime-(realTimeSinceBoot-gpsTimeSinceBoot));
		debugInfo.append(" elt=").append(dateFormat.format(eltAsDate));
		// The fix's own time comes from getTime, so the two stamps can be compared.
		Date fixDateTime = new Date(loc.getTime());
		debugInfo.append(" time=").append(dateFormat.format(fixDateTime));
		fragment.debugInfoView.setText(debugInfo.toString());
		
	}
}
