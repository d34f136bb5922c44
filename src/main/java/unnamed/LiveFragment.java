/*
 * Live driving screen: onCreateView inflates the layout, binds the views, attaches click handlers
 * and registers speed, position, trajectory, satellite and optional debug listeners with the map
 * provider, plus a network listener. Those listeners share state through package-visible fields,
 * chiefly connected, connectionGate and meldLayout, which together decide when the report layout
 * is visible. A confirm countdown runs on a Timer thread and posts each tick back to the UI
 * thread. onDestroyView takes off every listener this view registered and releases the sound pool,
 * so each new view starts with its own set.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lorberex.flitscontrole.R;
import com.lorberex.flitscontrole.view.AngleToPoint;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Timer;

public class LiveFragment extends Fragment {
	private View rootView;
	Activity hostActivity;

	RelativeLayout meldLayout;
	RelativeLayout feedbackLayout;
	RelativeLayout confirmLayout;

	SeekBar distanceSeekBar;

	TextView speedView;
	TextView distanceView;
	TextView cameraSpeedView;

	ImageView trafficSignView;
	ImageView controlTypeView;

	AngleToPoint pointerView;
	AngleToPoint redPointerView;

	private TextView confirmButton;
	private TextView denyButton;
	TextView searchingView;
	TextView confirmTimerView;
	TextView avgSpeedView;

	ImageView shroomView;

	LinearLayout trajectLayout;
	LinearLayout distanceContainer;
	ImageView satelliteView;
	SoundPlayer2 soundPlayer;

	AnimationDrawable satelliteAnimation;

	/**
	 * Set true by satellite events 3 and 6 and false by the reset runnable; it lives on the
	 * fragment, so it survives a recreated view.
	 */
	boolean connected = false;
	private static String TAG = "LiveFragment";
	int tickCounter = 0;
	public boolean verbose = false;
	public boolean autoRefresh = true;
	private static final String SPEED_FORMAT = "%5.1f";
	final static DecimalFormat ONE_DECIMAL_FORMAT = new DecimalFormat("0.0");

	/**
	 * Starts at the nearest of the three thresholds.
	 */
	double currentThreshold = THRESHOLD_NEAR;
	private static final double THRESHOLD_NEAR = 0.3;
	private static final double THRESHOLD_MID = 0.4;
	private static final double THRESHOLD_FAR = 0.5;
	TextView debugInfoView;

	SoundPool soundPool;
	int tickSoundId;

	boolean needsRefresh = true;
	Timer countdownTimer;

	SpeedCamera currentControlPoint = null;
	boolean firstUpdate = true;

	/**
	 * Open from construction; the network and satellite listeners show the report layout only
	 * while it is true, and the end of a countdown sets it true again.
	 */
	BooleanHolder connectionGate;
	private MockLocationReplayer trackingThread;

	/** The listeners this view added; onDestroyView takes them off again. */
	private LiveSpeedListener speedListener;
	private PositionListener positionListener;
	private TrajectoryListener trajectoryListener;
	private SatelliteEventListener satelliteListener;
	private LocationDebugListener debugListener;
	private ConnectionStateListener connectionListener;
	
	public LiveFragment() {
		super();
		connectionGate = new BooleanHolder(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		Log.v(TAG, "CREATE");
		View v = inflater.inflate(R.layout.live, null);
		// Without an activity the view comes back unbound and nothing is registered, so
		// onDestroyView has no listeners to remove.
		if (getActivity() == null) {
			return v;
		}
		hostActivity = getActivity();
		rootView = v;
		AppPreferences.getInstance(getActivity());
		// Sound and views must exist before the click handlers and listeners are attached, because
		// those read these fields.
		initSoundAndSensor();
		bindViews();
		setClickListeners();
		registerListeners();

		// The listener is kept in a field so onDestroyView can remove this same instance.
		ConnectionManager.getInstance(getActivity()).addStatusListener(
				connectionListener = new ConnectionStateListener(this));
		if (getActivity() != null) {
			if (DisplayRotation.getInstance(getActivity().getApplicationContext())
					.isLandscape()) {
				Tracker2.getInstance(
						getActivity().getApplicationContext()).trackScreen(
						"/Live/landscape");
			} else {
				Tracker2.getInstance(
						getActivity().getApplicationContext()).trackScreen(
						"/Live/portrait");
			}
		}
		// Replay of recorded locations starts only in debug mode.
		if (FlitsUtils.debugMode){
			startTracking();
		}
		return v;
	}

	@Override
	public void onDestroyView() {
		// trackingThread is created only when debug mode ran startTracking in onCreateView, and
		// stays null when that returned early or reading the recorded lines failed.
		if (FlitsUtils.debugMode && trackingThread != null){
			trackingThread.stopReplaying();
		}
		// The next view registers its own listeners and sound pool in onCreateView.
		MapProviderFactory.create(getActivity().getApplicationContext()).removeListeners(
				speedListener, positionListener, trajectoryListener, satelliteListener, debugListener);
		// Removes the same instance that onCreateView added.
		ConnectionManager.getInstance(getActivity()).removeStatusListener(connectionListener);
		if (soundPool != null) {
			soundPool.release();
		}
		super.onDestroyView();
	}
	
	/**
	 * Any failure is printed and swallowed, leaving trackingThread null so onDestroyView skips
	 * stopping it.
	 */
	private void startTracking() {
		try {
			List<String> entries = FlitsUtils.readRawLines(getActivity().getApplicationContext());
			Log.e(TAG, ""+entries.size()+" lines");
			trackingThread = new MockLocationReplayer(MapProviderFactory.create(getActivity().getApplicationContext()).getLocationManager(),MapProviderFactory.create(getActivity().getApplicationContext()).getProviderName(),MapProviderFactory.create(getActivity().getApplicationContext()).getLocationClient(),entries);
			trackingThread.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}

	private void initSoundAndSensor() {
		soundPool = FlitsUtils.createSoundPool();
		tickSoundId = FlitsUtils.loadSound(soundPool,
				getActivity().getApplicationContext(), R.raw.tick);
		soundPlayer = SoundPlayerBuilder.getInstance(getActivity()).getSoundPlayer();
	}

	private void bindViews() {
		feedbackLayout = (RelativeLayout) rootView.findViewById(R.id.rel_feedback);
		confirmLayout = (RelativeLayout) rootView
				.findViewById(R.id.rel_confirm);
		speedView = (TextView) rootView.findViewById(R.id.lblSpeed);
		distanceView = (TextView) rootView.findViewById(R.id.lblDistance);
		cameraSpeedView = (TextView) rootView.findViewById(R.id.lblCameraSpeed);
		trafficSignView = (ImageView) rootView
				.findViewById(R.id.imgTrafficSign);
		controlTypeView = (ImageView) rootView
				.findViewById(R.id.imgControleType);
		pointerView = (AngleToPoint) rootView.findViewById(R.id.angleToPoint);
		// Both pointers start facing angle 0 until updates turn them.
		pointerView.setPointerRotateAngle(0);
		redPointerView = (AngleToPoint) rootView
				.findViewById(R.id.angleToPointRed);
		redPointerView.setPointerRotateAngle(0);
		distanceContainer = (LinearLayout) rootView
				.findViewById(R.id.lin_distanceContainer);

		distanceSeekBar = (SeekBar) rootView.findViewById(R.id.skbDistance);
		// Display only: the user cannot drag it, and values run from 0 to 100.
		distanceSeekBar.setEnabled(false);
		distanceSeekBar.setMax(100);

		meldLayout = (RelativeLayout) rootView.findViewById(R.id.btnMeld);
		confirmButton = (TextView) rootView.findViewById(R.id.btnConfirm);
		denyButton = (TextView) rootView.findViewById(R.id.btnDeny);
		confirmTimerView = (TextView) rootView
				.findViewById(R.id.txtConfirmTimer);
		searchingView = (TextView) rootView.findViewById(R.id.lblSearching);

		satelliteView = (ImageView) rootView.findViewById(R.id.imgSatellite);
		satelliteView.setImageResource(R.drawable.satellite_animation);
		satelliteAnimation = (AnimationDrawable) satelliteView.getDrawable();
		satelliteAnimation.start();
		avgSpeedView = (TextView) rootView.findViewById(R.id.lblAvgSpeed);

		trajectLayout = (LinearLayout) rootView.findViewById(R.id.lin_traject);

		shroomView = (ImageView) rootView.findViewById(R.id.imgShroom);

		// connected is false on a new fragment, but a view recreated for the same fragment keeps
		// the old value and shows the connected state right away.
		if (ConnectionManager.getInstance(getActivity()).getStatus() == NetworkState.ONLINE
				&& connected) {
			satelliteAnimation.stop();
			satelliteView.setImageResource(R.drawable.satellite_connected);
			searchingView.setVisibility(View.INVISIBLE);
			meldLayout.setVisibility(View.VISIBLE);
		} else {
			meldLayout.setVisibility(View.GONE);
		}
		
		debugInfoView = (TextView) rootView.findViewById(R.id.debug_info);
		RelativeLayout debugInfoParent = (RelativeLayout) rootView.findViewById(R.id.debug_info_parent);	
		
		// The debug panel is shown only under the same device-id check that registers
		// LocationDebugListener, so debugInfoView is written to only when it is visible.
		if (FlitsUtils.isDeviceIdValid(getActivity())){
			debugInfoParent.setVisibility(View.VISIBLE);
		}
	}

	private void setClickListeners() {
		meldLayout.setOnClickListener(new MeldClickListener(this));
		confirmButton.setOnClickListener(new ConfirmClickListener(this));
		denyButton.setOnClickListener(new DenyClickListener(this));
		trafficSignView.setOnLongClickListener(new EasterEggLongClickListener(this));
		trafficSignView.setOnClickListener(new EmptyClickListener(this));
	}

	private void registerListeners() {
		MapProviderFactory.create(getActivity().getApplicationContext())
				.addSpeedListener(speedListener = new LiveSpeedListener(this));
		MapProviderFactory.create(getActivity().getApplicationContext())
				.addCameraListener(positionListener = new PositionListener(this));
		MapProviderFactory.create(getActivity().getApplicationContext())
				.addTrajectoryListener(trajectoryListener = new TrajectoryListener(this));
		MapProviderFactory.create(getActivity().getApplicationContext())
				.addStatusListener(satelliteListener = new SatelliteEventListener(this));
		if (FlitsUtils.isDeviceIdValid(getActivity())){
			MapProviderFactory.create(getActivity().getApplicationContext())
					.addLocationListener(debugListener = new LocationDebugListener(this));
		}
	}

	/**
	 * Plain difference with no wrap around 360: angleDelta(350, 10) gives 340, not -20.
	 */
	final double angleDelta(double a, double b) {
		return (a - b);
	}

	/**
	 * Cancelling any earlier timer means only one countdown runs; the first tick runs at once
	 * (delay 0), then every 1000 ms, so a view showing 5 reads 4 at once and 0 four seconds later.
	 */
	final void startCountdown() {
		confirmTimerView.setVisibility(View.VISIBLE);
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		countdownTimer = new Timer();
		countdownTimer.schedule(new CountdownTask(this), 0, 1000);

	}

	/**
	 * Called from the Timer thread; view changes are posted to the UI thread, and ticks after the
	 * fragment leaves its activity are dropped.
	 */
	final void updateCountdown(final int seconds) {
		if(getActivity() == null){
			return;
		}
		getActivity().runOnUiThread(new CountdownTick(this, seconds));
	}
}
