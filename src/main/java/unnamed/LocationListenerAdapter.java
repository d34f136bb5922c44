package unnamed;

import android.location.Location;

import com.google.android.gms.location.LocationListener;

/**
 * Forwards every Play services fix to handleLocation on the thread that delivers it.
 */
class LocationListenerAdapter implements LocationListener
{
	
	final ExtendedGmsGpsManager2 gpsManager;
	
	LocationListenerAdapter(ExtendedGmsGpsManager2 gpsManager)
	{
		this.gpsManager=gpsManager;
	}
	

	@Override
	public void onLocationChanged(Location fix)
	{		
		gpsManager.handleLocation(fix);
		
	}
	
}
