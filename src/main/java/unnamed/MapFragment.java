/*
 * Runs the map screen. It inflates a layout wrapped in a DragLayout, builds a map controller on
 * the view's GoogleMap, registers location, speed and satellite listeners with the map provider
 * and click listeners on its buttons, and keeps three marker tables keyed by fixed controls,
 * temporary controls and trajectories. updateLocation hands each fix to the UI thread through
 * LocationUpdateRunnable, while camera moves call loadMarkers, which starts three background tasks
 * that rewrite the tables. markersReady lets only one batch of loads start at a time.
 * onDestroyView removes the listeners and drops the controller and position marker, so the next
 * view builds them again.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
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
import java.util.List;

public class MapFragment extends Fragment implements Watson.OnCreateOptionsMenuListener, Watson.OnOptionsItemSelectedListener, Watson.OnPrepareOptionsMenuListener {
    static String logTag = "MyMapFragment";
    ImageView satelliteIcon;
    ImageView trackButton;
    private MapView mapView;
    /**
     * Null until setupMap finds a GoogleMap, and set back to null in onDestroyView and onDetach;
     * most methods here return early while it is null.
     */
    MapController mapController;
    private GoogleMap googleMap;
    /**
     * Bundle kept from onCreate and passed to mapView.onCreate in each onCreateView.
     */
    private Bundle savedState;
    ImageView cameraToggleButton;
    /**
     * Shown or hidden together with the camera markers by CameraToggleListener; every use checks
     * it for null.
     */
    Circle rangeCircle;
    TextView speedText;
    LinearLayout loadingSpinner;
    SherlockFragmentActivity activity;
    /**
     * Null means no position is shown yet; showCurrentPosition creates it only while null, and
     * setNavigationMode replaces it with a new marker at the same spot.
     */
    Marker positionMarker;
    private ImageView trafficButton;
    /**
     * Zoom used when the camera first centers on the user's position.
     */
    private final int DEFAULT_ZOOM = 15;
    /**
     * When false, fixes move the position marker but not the camera; TrackButtonListener and
     * setTrackingOn set it.
     */
    Boolean trackingOn = true;
    /**
     * True while no marker load is pending; loadMarkers sets it false, and the mobile and
     * trajectory tasks set it true when they finish, so the first of them to finish reopens
     * loading.
     */
    Boolean markersReady = true;
    AnimationDrawable satelliteAnimation;
    /**
     * Set by SpeedListener: true at speed 0, which keeps LocationUpdateRunnable from rotating the
     * camera.
     */
    boolean stationary = false;
    /**
     * Read by MapCameraChangeListener to decide whether camera moves load markers; flipped by
     * CameraToggleListener.
     */
    boolean camerasVisible = true;
    /**
     * Each table is guarded by synchronizing on the map itself and is replaced with an empty one
     * in every onCreateView.
     */
    HashMap<FixedControl,CameraMarker> fixedMarkers = new HashMap<FixedControl,CameraMarker>();
    HashMap<TemporaryControl,Marker> mobileMarkers = new HashMap<TemporaryControl,Marker>();
    HashMap<Trajectory,Marker[]> trajectoryMarkers = new HashMap<Trajectory,Marker[]>();
    private CameraMarker pendingCamera = null;
    /**
     * Replays recorded locations in debug mode; stays null when debug mode is off or startTracking
     * failed.
     */
    private MockLocationReplayer trackingThread;
    private DragLayout container;
    /** The provider listeners this view added; onDestroyView takes them off again. */
    private MapFragmentLocationListener locationListener;
    private SpeedListener speedListener;
    private SatelliteStateListener satelliteListener;

    /**
     * The pattern keeps at most one decimal, for example 52.34 gives "52.3", and uses the default
     * locale's decimal separator, which SpeedListener turns back into a dot.
     */
    DecimalFormat speedFormat = new DecimalFormat("#.#");

    /**
     * Returns the activity stored in onAttach, or null after onDetach.
     */
    public SherlockFragmentActivity getSherlockActivity() {
        return activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mymap_fragment, container, false);
        // The inflated layout is wrapped in a DragLayout, and that wrapper is what the fragment
        // returns as its view.
        this.container = new DragLayout(this, getActivity());
        this.container.addView(view);

        initViews(view);

        try {
            // MapsInitializer prepares the maps library so factories such as
            // BitmapDescriptorFactory and CameraUpdateFactory can be used; a failure here is
            // ignored.
            MapsInitializer.initialize(getActivity());
        } catch (Exception ignored) {
        }

        // Each new view starts with empty marker tables, as its map has no markers yet.
        fixedMarkers = new HashMap<FixedControl,CameraMarker>();
        mobileMarkers = new HashMap<TemporaryControl,Marker>();
        trajectoryMarkers = new HashMap<Trajectory,Marker[]>();

        mapView = (MapView) view.findViewById(R.id.map);
        // The MapView must receive onCreate before setupMap asks it for its GoogleMap.
        mapView.onCreate(savedState);

        setupMap(view);

        Tracker2.getInstance(getActivity().getApplicationContext()).trackScreen("/Map");


        // In debug mode a replay of recorded locations starts with each new view.
        if(FlitsUtils.debugMode) {
            startTracking();
        }

        return this.container;
    }

    private void initViews(View view) {

        satelliteIcon = (ImageView) view.findViewById(R.id.imgSatellite);
        satelliteIcon.setImageResource(R.drawable.map_satellite_animation);
        satelliteAnimation = (AnimationDrawable) satelliteIcon.getDrawable();
        // The satellite icon keeps animating until a position is shown or a satellite status of 3
        // or 6 stops it.
        satelliteAnimation.start();
        trackButton = (ImageView) view.findViewById(R.id.imgTrack);
        // The track button stays disabled until a position is known.
        trackButton.setEnabled(false);
        speedText = (TextView) view.findViewById(R.id.lblMapSpeed);
        trafficButton = (ImageView) view.findViewById(R.id.imgTraffic);
        cameraToggleButton = (ImageView) view.findViewById(R.id.imgToggleCameras);
        loadingSpinner = (LinearLayout) view.findViewById(R.id.lin_spinner);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedState = savedInstanceState;
    }

    @Override
    public void onAttach(Activity activity) {
        // Any other activity type fails attachment at once, since the fragment relies on the
        // Sherlock activity for getSherlockActivity.
        if(!(activity instanceof SherlockFragmentActivity)) {
            throw new IllegalStateException(getClass().getSimpleName()+" must be attached to a SherlockFragmentActivity.");
        }

        this.activity = (SherlockFragmentActivity) activity;
        super.onAttach(activity);
        super.onStart();

    }

    @Override
    public void onDetach() {
        // With these null, location and satellite callbacks and showCurrentPosition return early
        // or do nothing.
        this.activity = null;
        this.mapController = null;
        this.positionMarker = null;
        super.onDetach();
    }

    /**
     * The controller is built once per view, on that view's map. If getMap gives no GoogleMap,
     * nothing below runs and no listeners are registered.
     */
    private void setupMap(View view) {

        // A controller already built is reused; otherwise one is made only when the view's map
        // yields a GoogleMap.
        if (this.mapController == null) {

            MapView mapView = (MapView)view.findViewById(R.id.map);
            this.googleMap = mapView.getMap();

            if (this.googleMap != null) {
                this.mapController = new MapControllerImpl(
                        this.googleMap, getActivity());

                this.mapController.setOptions(new MapOptionsBuilder().setIconFactory(new MarkerIconFactory(getResources())).setEnabled(true).setSize(96.0));
            }

        }

        if (this.mapController != null) {
            // Rotation gestures are off, so the bearing changes only through rotateCamera.
            this.mapController.getUiSettings().setRotateGesturesEnabled(false);
            setupListeners();
            // The camera first jumps to a fixed default view; showCurrentPosition then animates to
            // the user when a last position is known.
            moveToDefaultLocation();
            // The custom info window is installed only for a valid device id, the same check that
            // gives markers their titles and snippets.
            if(FlitsUtils.isDeviceIdValid(getActivity()))
                this.googleMap.setInfoWindowAdapter(new MapInfoWindowAdapter(getActivity().getLayoutInflater()));
            showCurrentPosition();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView needs each lifecycle call forwarded from the fragment to work, hence this and
        // the onPause and onDestroy forwarding below.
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

    private void setupListeners() {

        MapProviderFactory.create(this.activity.getApplicationContext()).addLocationListener(locationListener = new MapFragmentLocationListener(this));
        MapProviderFactory.create(getActivity().getApplicationContext()).addSpeedListener(speedListener = new SpeedListener(this));
        MapProviderFactory.create(this.activity.getApplicationContext()).addStatusListener(satelliteListener = new SatelliteStateListener(this));

        trackButton.setOnClickListener(new TrackButtonListener(this));
        trafficButton.setOnClickListener(new TrafficButtonListener(this));
        cameraToggleButton.setOnClickListener(new CameraToggleListener(this));

        // Every camera move now leads to loadMarkers through MapCameraChangeListener.
        mapController.setOnCameraChangeListener(new MapCameraChangeListener(this));
    }

    /**
     * Called with each fix from MapFragmentLocationListener; the fix is dropped when there is no
     * controller, position or activity, and any exception is swallowed.
     */
    void updateLocation(final LatLng latLng, final double bearing) {

        try {
            if (mapController == null || latLng == null || activity == null) {
                return;
            }

            activity.runOnUiThread(new LocationUpdateRunnable(this, latLng, bearing));
        } catch (Exception ignored) {
        }
    }

    // lets move the camera to the actual location of the user
    final void showCurrentPosition() {
        try {

            // Returns when a position marker already exists, so the marker is made once per view
            // and the repeated calls from LocationUpdateRunnable and SatelliteStateListener do
            // nothing.
            if (mapController == null || activity == null || positionMarker != null || googleMap == null) {
                return;
            }
            LatLng2 latLng = MapProviderFactory.create(activity.getApplicationContext()).getLastPosition();
            // Without a last position nothing changes and the satellite icon keeps animating until
            // a later call succeeds.
            if(latLng != null) {
                LatLng myLatLng = new LatLng(latLng.getLatitude(), latLng.getLongitude());

                positionMarker = googleMap.addMarker(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.nav_dot))
                        .position(myLatLng));

                Log.d("bearing", "" + MapProviderFactory.create(activity.getApplicationContext()).getBearing());
                satelliteAnimation.stop();
                satelliteIcon.setImageResource(R.drawable.map_satellite_connected);
                trackButton.setEnabled(true);

                // Animates to the user's position at zoom 15.
                mapController.animateCamera(CameraUpdateFactory.newLatLngZoom(myLatLng, DEFAULT_ZOOM));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Pans to the last known position while keeping the current zoom, bearing and tilt; nothing
     * happens when no position is known.
     */
    final void recenterOnPosition() {

        if (mapController == null || activity == null)
            return;

        LatLng2 latLng = MapProviderFactory.create(activity.getApplicationContext()).getLastPosition();
        if(latLng != null) {
            // get the location of the user
            LatLng myLatLng = new LatLng(latLng.getLatitude(), latLng.getLongitude());
            // move the camera to that location
            mapController.animateCamera(CameraUpdateFactory.newLatLng(myLatLng));

        }
    }

    /**
     * With rotate true the camera turns to angle and tilts 45 degrees. With rotate false it goes
     * back to north-up and flat. Zoom and target are kept, and a NaN angle is ignored.
     */
    void rotateCamera(double angle, boolean rotate) {

        if (mapController == null || Double.isNaN(angle)) return;
        if (rotate) {

            // moveCamera jumps without animation, so repeated bearing changes take effect at once.
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .zoom(mapController.getCameraPosition().zoom)
                    .target(mapController.getCameraPosition().target)
                    .bearing((float) angle)
                    .tilt(45)
                    .build();

            mapController.moveCamera(
                    CameraUpdateFactory.newCameraPosition(cameraPosition));
        } else {
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .zoom(mapController.getCameraPosition().zoom)
                    .target(mapController.getCameraPosition().target)
                    .bearing(0)
                    .tilt(0)
                    .build();

            mapController.moveCamera(
                    CameraUpdateFactory.newCameraPosition(cameraPosition));
        }
    }

    /**
     * Swaps the position marker's icon by removing it and adding a new marker at the same place:
     * an arrow for navigation mode, a dot otherwise. SpeedListener calls it on every speed update,
     * so the marker is rebuilt each time; any exception is swallowed.
     */
    void setNavigationMode(boolean navigationMode) {
        try {

            if (positionMarker != null) {
                LatLng latLng = positionMarker.getPosition();

                positionMarker.remove();


                if (navigationMode) {
                    if (googleMap != null) {
                        positionMarker = googleMap.addMarker(new MarkerOptions()
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.nav_arrow))
                                .position(latLng));
                    }
                } else {
                    if (googleMap != null) {
                        positionMarker = googleMap.addMarker(new MarkerOptions()
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.nav_dot))
                                .position(latLng));
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    private void moveToDefaultLocation() {

        // Default view at zoom 8, shown until the user's position is known.
        Double defLat = 50.837167;
        Double defLng = 4.372559;
        mapController.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(defLat, defLng), 8));
    }

    /**
     * Starts one load batch for the visible area. While a batch is pending, markersReady is false
     * and further camera moves are dropped; the three tasks run independently, and
     * TrajectoryLoadTask hides the spinner again.
     */
    void loadMarkers(LatLngBounds bounds, LatLng center) {

        if (activity == null || !markersReady) return;
        loadingSpinner.setVisibility(View.VISIBLE);
        markersReady = false;
        new MapAreaLoadTask(this, bounds, center).execute();
        new MobileCameraLoadTask(this, bounds).execute();
        new TrajectoryLoadTask(this, bounds).execute();
    }

    Marker[] createTrajectoryMarkers(Trajectory trajectory) {

        // Holds the start marker in slot 0 and the end marker in slot 1; a slot stays null when
        // there is no GoogleMap.
        Marker[] result = new Marker[2];
        MarkerOptions opts = new MarkerOptions();
        opts.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_mrk_trajectory_start));
        opts.position(new LatLng(trajectory.getLatitude(), trajectory.getLongitude()));
        opts.anchor(0.5f, 0.5f);
        opts.visible(true);
        // Title and snippet are set only for a valid device id, so only then do markers show the
        // coordinates in an info window.
        if(FlitsUtils.isDeviceIdValid(getActivity())){
            opts.title("trajectory start");
            opts.snippet(trajectory.getLatitude() + ", " + trajectory.getLongitude());
        }

        if (googleMap != null)
            result[0] = googleMap.addMarker(opts);

        opts = new MarkerOptions();
        opts.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_mrk_trajectory_end));
        opts.position(new LatLng(trajectory.getEndLat(), trajectory.getEndLng()));
        opts.anchor(0.5f, 0.5f);
        opts.visible(true);
        if(FlitsUtils.isDeviceIdValid(getActivity())){
            opts.title("trajectory end");
            opts.snippet(trajectory.getEndLat() + ", " + trajectory.getEndLng());
        }

        if (googleMap != null)
            result[1] = googleMap.addMarker(opts);

        return result;
    }

    Marker createMobileMarker(TemporaryControl control) {

        MarkerOptions opts = new MarkerOptions();
        opts.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_mrk_mobile));
        opts.position(new LatLng(control.getLatitude(), control.getLongitude()));
        opts.anchor(0.5f, 0.5f);
        opts.visible(true);
        if(FlitsUtils.isDeviceIdValid(getActivity())){
            opts.title("mobile");
            opts.snippet(control.getLatitude() + ", " + control.getLongitude() + "\ndir: " + control.getDirection() +"\ndate: " + control.getDate());
        }

        // Returns null without a GoogleMap, and MobileCameraLoadTask then leaves that control out
        // of its table.
        return googleMap != null ? googleMap.addMarker(opts) : null;
    }

    CameraMarker createFixedMarker(FixedControl control) {

        MarkerOptions opts = new MarkerOptions();

        // The icon is picked by the control's speed; any value not listed, such as 40, gets the 30
        // icon.
        switch (control.getSpeed()) {
            case 30:
                opts.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_mrk_vast_30));
                break;
            case 50:
                opts.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_mrk_vast_50));
                break;
            case 60:
                opts.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_mrk_vast_60));
                break;
            case 70:
                opts.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_mrk_vast_70));
                break;
            case 80:
                opts.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_mrk_vast_80));
                break;
            case 90:
                opts.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_mrk_vast_90));
                break;
            case 100:
                opts.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_mrk_vast_100));
                break;
            case 110:
                opts.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_mrk_vast_110));
                break;
            case 120:
                opts.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_mrk_vast_120));
                break;
            default:
                opts.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_mrk_vast_30));
                break;
        }
        opts.position(new LatLng(control.getLatitude(), control.getLongitude()));
        opts.anchor(0.5f, 0.5f);
        opts.visible(true);
        if(FlitsUtils.isDeviceIdValid(getActivity())){
            opts.title("fixed");
            opts.snippet(control.getLatitude() + ", " + control.getLongitude());
        }
        // Fixed markers are added through the controller as CameraMarker objects, unlike mobile
        // and trajectory markers, which go straight onto the GoogleMap.
        return mapController != null ? mapController.addMarker(opts) : null;

    }

    void setTrackingOn(Boolean trackingOn) {
        this.trackingOn = trackingOn;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        return false;
    }


    @Override
    public void onPrepareOptionsMenu(final Menu menu) {
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater menuInflater) {
    }

    @Override
    public void onDestroyView() {
        // trackingThread exists only in debug mode, where startTracking created it, unless reading
        // the recorded lines failed.
        if(FlitsUtils.debugMode && trackingThread != null)
            trackingThread.stopReplaying();
        // The next view builds its own controller, position marker and listeners on its own map.
        MapProviderFactory.create(getActivity().getApplicationContext()).removeListeners(locationListener, speedListener, satelliteListener);
        this.mapController = null;
        this.positionMarker = null;
        super.onDestroyView();
    }


    /**
     * Reads recorded lines and replays them as mock locations through the provider's location
     * manager, provider name and location client. Any failure is printed and leaves trackingThread
     * null.
     */
    private void startTracking() {
        try {
            List<String> lines = FlitsUtils.readRawLines(getActivity().getApplicationContext());
            Log.e(logTag, lines.size() + " lines");

            trackingThread = new MockLocationReplayer(
                    MapProviderFactory.create(getActivity().getApplicationContext()).getLocationManager(),
                    MapProviderFactory.create(getActivity().getApplicationContext()).getProviderName(),
                    MapProviderFactory.create(getActivity().getApplicationContext()).getLocationClient(),
                    lines
            );
            trackingThread.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
