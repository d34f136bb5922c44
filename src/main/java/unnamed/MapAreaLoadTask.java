/*
 * Loads the fixed controls for a map area off the UI thread, then brings the fragment's marker map
 * and range circle in line with that result on the UI thread. Markers whose control is no longer
 * loaded are removed, and newly loaded controls get markers. The circle is redrawn around the
 * camera target when there is a map and at least one control, and it is removed when nothing was
 * loaded.
 */
package unnamed;

import android.graphics.Color;
import android.location.Location;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

class MapAreaLoadTask extends AsyncTask<Void, Void, List<FixedControl>> {
	
	final MapFragment owner;
	final LatLngBounds bounds;
	final LatLng center;
	
    MapAreaLoadTask(MapFragment owner, LatLngBounds bounds, LatLng center) {
    	this.owner = owner;
		this.bounds = bounds;
		this.center = center;
	}

	@Override
    protected List<FixedControl> doInBackground(Void... names) {
        List<FixedControl> loadedItems;
        // Without an activity an empty list is returned, so onPostExecute removes every marker and
        // the circle.
        if (owner.activity != null) {
        	loadedItems = FixedControlDao.getNearbyFixedControls(owner.activity.getApplicationContext(), bounds, center);
        } else {
        	loadedItems = new ArrayList<FixedControl>();
        }
        return loadedItems;
    }
    
    @Override
    protected void onPostExecute(List<FixedControl> loadedItems) {
        refreshItemsAndCircle(loadedItems);
    }
    
    protected void refreshItemsAndCircle(List<FixedControl> loadedItems) {
    	// Holding the marker map's lock keeps this remove-and-add pass from interleaving with any
    	// other block synchronized on the same map.
    	synchronized (owner.fixedMarkers) {
            //Remove all stale items.
            List<FixedControl> toDelete = new ArrayList<FixedControl>();
            // Stale keys are collected first and removed in a second loop, because changing a map
            // while iterating its key set can throw ConcurrentModificationException. Matching
            // relies on FixedControl equality.
            for (FixedControl item : owner.fixedMarkers.keySet()) {
            	if (!loadedItems.contains(item)) {
            		CameraMarker thisMarker = owner.fixedMarkers.get(item);
            		thisMarker.remove();
            		toDelete.add(item);
            	}
            }
            for (FixedControl item : toDelete)
            	owner.fixedMarkers.remove(item);
            //Add any items not yet on the list
            for (FixedControl item : loadedItems) {
        		if (!owner.fixedMarkers.containsKey(item)) {        			
        			CameraMarker thisOverlay = owner.createFixedMarker(item);
        			// A control whose marker could not be created stays out of the map, so a later
        			// load tries it again.
        			if (thisOverlay != null) {
	        			owner.fixedMarkers.put(item, thisOverlay);
        			}    			
        		}
            }
    		if (owner.mapController != null && loadedItems.size() > 0) {            			
        		if (owner.rangeCircle != null)
        			owner.rangeCircle.remove();//remove circle
        		
    			//update the range circle to reflect the radius
        		LatLng target = owner.mapController.getCameraPosition().target;
        		Location cameraLoc = new Location("");
        		cameraLoc.setLatitude(target.latitude);
        		cameraLoc.setLongitude(target.longitude);
        		// The radius is the distance from the camera target to the last control in the
        		// loaded list. For example, if that control is 1500 m away, the gray circle gets a
        		// 1500 m radius.
        		FixedControl edgeItem = loadedItems.get(loadedItems.size() - 1);
        		Location edgeItemLoc = new Location("");
        		edgeItemLoc.setLatitude(edgeItem.getLatitude());
        		edgeItemLoc.setLongitude(edgeItem.getLongitude());
        		float radius = cameraLoc.distanceTo(edgeItemLoc);
        		owner.rangeCircle = owner.mapController
                    .addCircle(new CircleOptions().center(target)
                            .radius(radius).strokeColor(Color.GRAY).strokeWidth(3));

           } else if (loadedItems.size() == 0) {
        		if (owner.rangeCircle != null)
        			owner.rangeCircle.remove();//remove circle            	
            }            
    		// This is set after every pass, including one with an empty result.
    		owner.markersReady = true;
        }
    }
}
