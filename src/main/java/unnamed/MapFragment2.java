package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.Watson;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.lorberex.flitscontrole.R;

import java.text.DecimalFormat;
import java.util.HashMap;

/**
 * Map screen that shows fixed controls, mobile markers, trajectories and the own position marker.
 * The Watson interfaces let the hosting activity route options menu callbacks here; all three are
 * no-ops.
 */
public class MapFragment2 extends Fragment 
	implements Watson.OnCreateOptionsMenuListener,
	Watson.OnOptionsItemSelectedListener,
	Watson.OnPrepareOptionsMenuListener {
	static String TAG = "MyMapFragmentStatic";
	private MapView mapView;
    private GoogleMap googleMap;
    private Bundle savedState;
    private TouchSlopLayout mapContainer;
    
    //State
    Boolean trackingEnabled                     = true;
    /**
     * Acts as a gate. True means no camera load is running. loadCameras sets it false and
     * CameraLoadTask sets it back to true.
     */
    Boolean camerasReady                        = true;
    boolean isManualRotate                      = false;
    /**
     * False while the user has hidden the markers. Camera moves then skip reloading.
     */
    boolean camerasVisible                      = true;
    /**
     * These three maps are shared with the click listener and the load tasks. Every access to them
     * synchronizes on the map itself.
     */
    HashMap<FixedControl, CameraMarker> cameraOverlays = new HashMap<FixedControl, CameraMarker>();
    HashMap<TemporaryControl, Marker> poiMarkers = new HashMap<TemporaryControl, Marker>();
    HashMap<Trajectory, Marker[]> trajectoryMarkers = new HashMap<Trajectory, Marker[]>();
    
    //Map UI
    private final int DEFAULT_ZOOM = 15;
    MapController mapController;
    SherlockFragmentActivity activity;
    Circle rangeCircle;
    Marker navMarker;
    
    //Map buttons
    private ImageView satelliteButton;
    ImageView trackButton;
    private ImageView trafficButton;
    ImageView cameraToggleButton;
    private TextView mapSpeedLabel;
    LinearLayout spinnerLayout;
    
    private DecimalFormat distanceFormat = new DecimalFormat("#.#");
    
    public MapFragment2() { 
    }
    
    /**
     * Returns the activity captured in onAttach. It is null after onDetach.
     */
    public SherlockFragmentActivity getSherlockActivity() {
        return activity;
    }
    
    @Override
    public void onDestroyView() {
        // The next view builds its own controller and position marker on its own map.
        mapController = null;
        navMarker = null;
        super.onDestroyView();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    	View view = inflater.inflate(R.layout.mymap_fragment, container, false);
    	// The inflated layout is wrapped in a TouchSlopLayout, and that wrapper is returned as the
    	// fragment's view.
    	mapContainer = new TouchSlopLayout(this, getActivity());
    	mapContainer.addView(view);
    	
    	bindViews(view);
    	
    	// Initialize the Maps API; failures are ignored
        try {
            MapsInitializer.initialize(getActivity());
        } catch (Exception e) {

        }
    	
        // Fresh tables on every view creation, so markers of an earlier view's map are no longer
        // tracked.
        cameraOverlays = new HashMap<FixedControl, CameraMarker>();
        poiMarkers = new HashMap<TemporaryControl, Marker>();
        trajectoryMarkers = new HashMap<Trajectory, Marker[]>();
        mapView = (MapView) view.findViewById(R.id.map);
    	// Uses the bundle stored in onCreate, not the onCreateView parameter.
    	mapView.onCreate(savedState);
    	
    	setupMap(view);

        return mapContainer;
    }
    
    private void bindViews(View view) {
    	satelliteButton = (ImageView) view.findViewById(R.id.imgSatellite);
    	trackButton = (ImageView) view.findViewById(R.id.imgTrack);
    	trackButton.setEnabled(false);
    	mapSpeedLabel = (TextView) view.findViewById(R.id.lblMapSpeed);
    	trafficButton = (ImageView) view.findViewById(R.id.imgTraffic);
    	cameraToggleButton = (ImageView) view.findViewById(R.id.imgToggleCameras);
    	spinnerLayout = (LinearLayout) view.findViewById(R.id.lin_spinner);
    	
    	satelliteButton.setImageResource(R.drawable.map_satellite_connected);
    	trackButton.setEnabled(true);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedState = savedInstanceState;
    }
    
    @Override
    public void onAttach(Activity activity) {
        // Checked before super.onAttach so a wrong host fails at once with a clear message.
        if (!(activity instanceof SherlockFragmentActivity)) {
            throw new IllegalStateException(getClass().getSimpleName() + " must be attached to a SherlockFragmentActivity.");
        }
        this.activity = (SherlockFragmentActivity) activity;
        super.onAttach(activity);
        super.onStart();
    }
    
    @Override
    public void onDetach() {
    	// Pending runnables and tasks check these fields and skip their work once they are null.
    	activity = null;
    	
    	mapController = null;
    	navMarker = null;
    	
    	super.onDetach();
    }
    
    /**
     * The controller is built once per view. If getMap() returns null, no click listeners are set
     * and the camera is never moved.
     */
    private void setupMap(View view) {    
        // Only create a controller, if there isn't one yet...
        if (mapController == null) {
            // Try to retrieve the map from the view and if that works, create the controller.
            googleMap = ((MapView) view.findViewById(R.id.map)).getMap();
            if (googleMap != null) {
                mapController = new MapControllerImpl(googleMap, getActivity());
                mapController.setOptions(new MapOptionsBuilder().setIconFactory(new MarkerIconFactory(getResources())).setEnabled(true).setSize(96.0));
            }
        }
        
        if (mapController != null) {
        	// Bearing changes come only from rotateCamera, not from gestures.
        	mapController.getUiSettings().setRotateGesturesEnabled(false);
        	
        	setClickListeners();
            // Shows the default view first. showCurrentPosition then moves to the current location
            // at zoom 15, if a location is known.
            moveToDefaultCamera();
            showCurrentPosition();
        }
    }
    
    @Override
    public void onResume() {
    	super.onResume();
    	// MapView needs each lifecycle call forwarded to it, or it will not render or release
    	// resources.
    	mapView.onResume();
    }
    
    @Override
    public void onPause() {
    	super.onPause();
    	mapView.onPause();
    }
    
    @Override
    public void onDestroy() {
    	mapView.onDestroy();
    	super.onDestroy();
    }
    
    private void setClickListeners() {
        trackButton.setOnClickListener(new TrackingClickListener(this));
        trafficButton.setOnClickListener(new TrafficClickListener(this));
        cameraToggleButton.setOnClickListener(new CameraToggleClickListener(this));
        
        // Make sure we reload the markers when the user moves the map...
        mapController.setOnCameraChangeListener(new CameraChangeListener2(this));
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }
    
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }
    
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
    }
    
    /**
     * Moves the position marker to a new location on the UI thread.
     * @param position The new position in geo coordinates.
     * @param bearing The bearing used to rotate the camera.
     */
    private void updateLocation(LatLng position, double bearing) {
        try {
            // Silently does nothing while the controller, position or activity is missing. Markers
            // are updated on the UI thread because the Maps API requires it.
            if (mapController != null && position != null && activity != null) {
                activity.runOnUiThread(new MarkerPositionUpdater(this, position, bearing));
            }
        } catch (Exception e) {
            
        }
    }

    /**
     * If there currently is no position marker, adds one at the current location and moves the camera there.
     */
    final void showCurrentPosition() {
        try {
            // A marker is added only once. Later updates move the existing one through
            // MarkerPositionUpdater.
            if (mapController != null && activity != null && navMarker == null && this.googleMap != null) {
                final LatLng2 geoPoint = MapProviderFactory.create(activity.getApplicationContext()).getLastPosition();
                if (geoPoint != null) {
                    final LatLng position = new LatLng(geoPoint.getLatitude(), geoPoint.getLongitude());
                    navMarker =  this.googleMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.nav_dot))
                    		.position(position));
                    Log.d("bearing",""+MapProviderFactory.create(activity.getApplicationContext()).getBearing());
                    satelliteButton.setImageResource(R.drawable.map_satellite_connected);
                    trackButton.setEnabled(true);
                    mapController.moveCamera(CameraUpdateFactory.newLatLngZoom(position, DEFAULT_ZOOM));
                }
            }
        } catch (Exception e) {
            
        }
    }
    
    /**
     * Moves to the current location without changing zoom. Does nothing if no location is known.
     */
    final void centerOnPosition() {
        if (mapController != null && activity != null) {
            final LatLng2 geoPoint = MapProviderFactory.create(activity.getApplicationContext()).getLastPosition();
            if (geoPoint != null) {
                final LatLng position = new LatLng(geoPoint.getLatitude(), geoPoint.getLongitude());
                mapController.moveCamera(CameraUpdateFactory.newLatLng(position));
            }
        }
    }
    
    /**
     * Turning the view towards a direction of bearing degree. Bearing is 0 for north, 90 for east, 180 for south and 
     * 270 for west. When isOn is false, bearing and tilt are reset to 0.
     * @param bearing Just before you ask: 0 is north.
     */
    void rotateCamera(double bearing, boolean isOn) {
        if (mapController != null) {
        	if (isOn) {
                // Keeps the current zoom and target and tilts to 45 degrees. The off branch resets
                // both bearing and tilt to 0.
                CameraPosition position = new CameraPosition.Builder().zoom(mapController.getCameraPosition().zoom).target(mapController.getCameraPosition().target).bearing((float) bearing).tilt(45).build();
                mapController.animateCamera(CameraUpdateFactory.newCameraPosition(position));
        	} else {
                CameraPosition position = new CameraPosition.Builder().zoom(mapController.getCameraPosition().zoom).target(mapController.getCameraPosition().target).bearing(0).tilt(0).build();
                mapController.animateCamera(CameraUpdateFactory.newCameraPosition(position));
        	}
        }
    }
    
    /**
     * Switches the icon by removing the marker and adding a new one at the same position.
     */
    void setNavArrowMode(boolean isArrow) {
        try {
            if (navMarker != null) {
                LatLng currentPos = navMarker.getPosition();
                navMarker.remove();
                if (isArrow) {
                    if (this.googleMap != null) {
                        navMarker = this.googleMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.nav_arrow))
                        		.position(currentPos));
                    }
                } else {
                    if (this.googleMap != null) {
                        navMarker = this.googleMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.nav_dot))
                        		.position(currentPos));
                    }
                }
            }
        } catch (Exception e) {
            
        }
    }
    
    /**
     * Shows a default zoomed out camera.
     */
    private void moveToDefaultCamera() {
    	// A fixed starting point shown at zoom 8 until the own position is known.
    	Double latitude = 50.837167;
    	Double longitude = 4.372559;
        mapController.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 8));
    }
    
    /**
     * Load speed cameras between a minimum and maximum latitude and longitude.
     * @param bounds bounds
     */
    void loadCameras(LatLngBounds bounds, LatLng center) {
        // Only one load batch runs at a time. Camera moves during a load are dropped, not queued.
        if (activity != null && camerasReady) {
            spinnerLayout.setVisibility(View.VISIBLE);
            camerasReady = false;
            new CameraLoadTask(this, bounds, center).execute();
            new MarkerLoadTask2(this, bounds).execute();
            new SegmentLoadTask(this, bounds).execute();
        }
	}
    
    /**
     * Returns [start, end]. An entry stays null when there is no map, which is why callers check
     * each one.
     */
    Marker[] addTrajectoryMarkers(Trajectory trajectory) {
    	Marker[] startAndEnd = new Marker[2];
    	MarkerOptions startIcon = new MarkerOptions();
    	startIcon.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_mrk_trajectory_start));
    	startIcon.position(new LatLng(trajectory.getLatitude(), trajectory.getLongitude()));
    	// Anchor 0.5, 0.5 centers the icon on the point instead of the default bottom center.
    	startIcon.anchor(0.5f, 0.5f);
    	startIcon.visible(true);
    	if (googleMap != null) {
    		startAndEnd[0] = googleMap.addMarker(startIcon);
    	}
    	
    	MarkerOptions endIcon = new MarkerOptions();
    	endIcon.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_mrk_trajectory_end));
    	endIcon.position(new LatLng(trajectory.getEndLat(), trajectory.getEndLng()));
    	endIcon.anchor(0.5f, 0.5f);
    	endIcon.visible(true);
    	if (googleMap != null) {
    		startAndEnd[1] = googleMap.addMarker(endIcon);
    	}
    	
    	return startAndEnd;
    }
    
    Marker addMobileMarker(double latitude, double longitude) {
    	Marker marker = null;
    	MarkerOptions options = new MarkerOptions();
    	options.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_mrk_mobile));
    	options.position(new LatLng(latitude, longitude));
    	options.anchor(0.5f, 0.5f);
    	options.visible(true);
    	if (googleMap != null) {
    		marker = googleMap.addMarker(options);
    	}
    	
    	return marker;
    }
	
    /**
     * Add a marker to indicate a fixed speed control, with an icon for its speed limit.
     * @param latitude The latitude of the control.
     * @param longitude The longitude of the control.
     * @param speed the maximum speed that is allowed by this control.
     * @return The added marker, or null if there is no map controller.
     */
	final CameraMarker addCameraOverlay(double latitude, double longitude, int speed) {
    	// Now that we have the coordinates and the speed, is it possible if constuct an option object. This allows
    	// us to specify the look of the overlay in more detail.
    	MarkerOptions options = new MarkerOptions();
    	
    	// Only the listed limits have their own icon. Any other value, such as 40 or 130, gets the
    	// 30 icon.
    	switch (speed) {
	    	case 30:
	    		options.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_mrk_vast_30));
	    		break;
	    	case 50:
	    		options.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_mrk_vast_50));
	    		break;
	    	case 60:
	    		options.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_mrk_vast_60));
	    		break;
	    	case 70:
	    		options.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_mrk_vast_70));
	    		break;
	    	case 80:
	    		options.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_mrk_vast_80));
	    		break;
	    	case 90:
	    		options.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_mrk_vast_90));
	    		break;
	    	case 100:
	    		options.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_mrk_vast_100));
	    		break;
	    	case 110:
	    		options.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_mrk_vast_110));
	    		break;
	    	case 120:
	    		options.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_mrk_vast_120));
	    		break;
	    	default: //30 marker
	    		options.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_mrk_vast_30));
	    }
    	
    	
    	options.position(new LatLng(latitude, longitude));
    	options.anchor(0.5f, 0.5f);
    	options.visible(true);
    	
        // Returns null without a controller; CameraLoadTask then leaves that control untracked.
        return mapController != null ? mapController.addMarker(options) : null;
    }
    
    /**
     * If set to true, the map follows the current location marker.
     * @param enable whether or not tracking is enabled.
     */
    void setTrackingEnabled(Boolean enable) {
        // Only stores the flag. MarkerPositionUpdater reads it on the next position update.
        trackingEnabled = enable;
    }
}
