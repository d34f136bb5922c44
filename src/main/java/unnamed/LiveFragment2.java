/*
 * Shows the live screen filled with fixed sample values instead of live data. onCreateView
 * inflates the layout and, while attached, binds every view. The int argument "scenario" then
 * picks one of four demo states: speed camera with a green pointer, speed camera with a red
 * pointer, patrol with the confirm panel, or trajectory with average speed. Without an arguments
 * bundle, or with a scenario other than 0 to 3, the views keep their layout defaults plus the
 * pointer angles of 0 and the disabled distance bar set in initViews.
 */
package unnamed;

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

public class LiveFragment2 extends Fragment {
	/**
	 * Log tag for the lifecycle message in onCreateView.
	 */
	private static String TAG = "LiveFragmentStatic";
	private View rootView;
	
	public boolean isConfirmed 				= false;
	public boolean isOnline					= true;
	private RelativeLayout feedbackLayout;
	private RelativeLayout confirmLayout;
	private ImageView controlTypeImage;
	private ImageView trafficSignImage;
	
	private AngleToPoint angleToPointView;
	private AngleToPoint redAngleToPointView;
	private TextView speedLabel;
	
	//Speed limit circle and distance seekbar and label
	private ImageView shroomImage;
	private TextView cameraSpeedLabel;
	/**
	 * Scales the distance bar's starting maximum: (int)(0.3 * 1000) gives 300.
	 */
	private double distanceScale 			= 0.3;
	private LinearLayout distanceContainer;
	private SeekBar distanceSeekBar;
	private TextView distanceLabel;
	
	//Avg speed and loading indicator
	private LinearLayout trajectoryLayout;
	private TextView avgSpeedLabel;
	private TextView searchingLabel;
	private ImageView satelliteImage;
	
	//Meld button and text
	private RelativeLayout meldButton;
	private TextView denyButton;
	private TextView confirmButton;
	private TextView confirmTimerText;
	
	public LiveFragment2() { 
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		Log.v(TAG, "CREATE");
		
		// Inflated without a parent, so the XML root's layout_ attributes are not applied.
		View view = inflater.inflate(R.layout.live, null);
		// When not attached, the view is returned unfilled and the view fields stay null.
		if (this.getActivity() != null) {
			rootView = view;
			initViews();
		}
		
		return view;
	}
	
	private void initViews() {
		feedbackLayout = (RelativeLayout) rootView.findViewById(R.id.rel_feedback);
		confirmLayout = (RelativeLayout) rootView.findViewById(R.id.rel_confirm);
		speedLabel = (TextView) rootView.findViewById(R.id.lblSpeed);
		distanceLabel = (TextView) rootView.findViewById(R.id.lblDistance);
		cameraSpeedLabel = (TextView) rootView.findViewById(R.id.lblCameraSpeed);
		trafficSignImage = (ImageView) rootView.findViewById(R.id.imgTrafficSign);
		controlTypeImage = (ImageView) rootView.findViewById(R.id.imgControleType);
		angleToPointView = (AngleToPoint) rootView.findViewById(R.id.angleToPoint);
		// Both pointers start level; the scenarios turn only the first one, to 25.
		angleToPointView.setPointerRotateAngle(0);
		redAngleToPointView = (AngleToPoint) rootView.findViewById(R.id.angleToPointRed);
        redAngleToPointView.setPointerRotateAngle(0);
        distanceContainer = (LinearLayout) rootView.findViewById(R.id.lin_distanceContainer);
        distanceSeekBar = (SeekBar) rootView.findViewById(R.id.skbDistance);
        // Disabled so the bar only displays distance and cannot be dragged.
        distanceSeekBar.setEnabled(false);
        distanceSeekBar.setMax((int)(distanceScale * 1000));
        meldButton = (RelativeLayout) rootView.findViewById(R.id.btnMeld);
        confirmButton = (TextView) rootView.findViewById(R.id.btnConfirm);
        denyButton = (TextView) rootView.findViewById(R.id.btnDeny);
        confirmTimerText = (TextView) rootView.findViewById(R.id.txtConfirmTimer);
        searchingLabel = (TextView) rootView.findViewById(R.id.lblSearching);
        satelliteImage = (ImageView) rootView.findViewById(R.id.imgSatellite);
        avgSpeedLabel = (TextView) rootView.findViewById(R.id.lblAvgSpeed);
        trajectoryLayout = (LinearLayout) rootView.findViewById(R.id.lin_traject);
        shroomImage = (ImageView) rootView.findViewById(R.id.imgShroom);
		
		Bundle args = getArguments();
		if (args != null) {
			// A bundle without the key falls back to scenario 0.
			int scenario = args.getInt("scenario", 0);
			if (scenario == 0) { //speed camera, green pointer
				// Scenarios 0 and 1 differ only in ring and pointer color and the sample speed,
				// 110.0 against 130.0 with a limit of 120.
				meldButton.setVisibility(View.VISIBLE);
				trafficSignImage.setImageResource(R.drawable.ring_green);
				// The pointer drawable is swapped only while attached; otherwise the pointer keeps
				// whatever drawable it had.
				if (getActivity() != null) {
					angleToPointView.setPointerDrawableRes(R.drawable.pointer_new_green, getActivity().getApplicationContext());
				}
				angleToPointView.setPointerRotateAngle(25);
                angleToPointView.setVisibility(View.VISIBLE);
				controlTypeImage.setImageResource(R.drawable.btn_icon_poi_speed_camera_75);
				controlTypeImage.setVisibility(View.VISIBLE);
				// Every scenario shows the satellite as connected and hides the searching label.
				satelliteImage.setImageResource(R.drawable.satellite_connected);
				searchingLabel.setVisibility(View.INVISIBLE);
				cameraSpeedLabel.setText("120");
				speedLabel.setText("110.0");
				distanceContainer.setVisibility(View.VISIBLE);
				// Progress 220 fits under the initial maximum of 300, so raising the maximum to
				// 450 afterwards leaves it at 220.
				distanceSeekBar.setProgress(220);
				distanceSeekBar.setMax(450);
				distanceLabel.setText("230");
			} else if (scenario == 1) { //speed camera, red pointer
				meldButton.setVisibility(View.VISIBLE);
				trafficSignImage.setImageResource(R.drawable.ring_red);
				if (getActivity() != null) {
					angleToPointView.setPointerDrawableRes(R.drawable.pointer_new_red, getActivity().getApplicationContext());
				}
				angleToPointView.setPointerRotateAngle(25);
                angleToPointView.setVisibility(View.VISIBLE);
				controlTypeImage.setImageResource(R.drawable.btn_icon_poi_speed_camera_75);
				controlTypeImage.setVisibility(View.VISIBLE);
				satelliteImage.setImageResource(R.drawable.satellite_connected);
				searchingLabel.setVisibility(View.INVISIBLE);
				cameraSpeedLabel.setText("120");
				speedLabel.setText("130.0");
				distanceContainer.setVisibility(View.VISIBLE);
				distanceSeekBar.setProgress(220);
				distanceSeekBar.setMax(450);
				distanceLabel.setText("230");
			} else if (scenario == 2) { //patrol, with confirm layout
				// The patrol scenario hides the report button and, below, shows the confirm panel,
				// which no other scenario does.
				meldButton.setVisibility(View.INVISIBLE);
				trafficSignImage.setImageResource(R.drawable.ring_green);
				if (getActivity() != null) {
					angleToPointView.setPointerDrawableRes(R.drawable.pointer_new_green, getActivity().getApplicationContext());
				}
				angleToPointView.setPointerRotateAngle(25);
                angleToPointView.setVisibility(View.VISIBLE);
				controlTypeImage.setImageResource(R.drawable.btn_icon_poi_patrol_75);
				controlTypeImage.setVisibility(View.VISIBLE);
				satelliteImage.setImageResource(R.drawable.satellite_connected);
				searchingLabel.setVisibility(View.INVISIBLE);
				// The patrol sample has no speed limit, so the label is emptied.
				cameraSpeedLabel.setText("");
				speedLabel.setText("100.0");
				distanceContainer.setVisibility(View.VISIBLE);
				distanceSeekBar.setProgress(220);
				distanceSeekBar.setMax(450);
				distanceLabel.setText("230");
				confirmLayout.setVisibility(View.VISIBLE);
			}  else if (scenario == 3) { //trajectory with average speed
				meldButton.setVisibility(View.VISIBLE);
				trafficSignImage.setImageResource(R.drawable.ring_green);
				// The trajectory scenario hides the pointer, so its drawable and angle are left
				// untouched.
				angleToPointView.setVisibility(View.INVISIBLE);
				
				controlTypeImage.setImageResource(R.drawable.btn_icon_poi_trajectory_75);
				controlTypeImage.setVisibility(View.VISIBLE);
				satelliteImage.setImageResource(R.drawable.satellite_connected);
				searchingLabel.setVisibility(View.INVISIBLE);
				cameraSpeedLabel.setText("120");
				speedLabel.setText("110.0");
				distanceContainer.setVisibility(View.VISIBLE);
				// The maximum is raised before progress is set: with the old maximum of 300,
				// setProgress(700) would be clamped to 300.
				distanceSeekBar.setMax(2500);
				distanceSeekBar.setProgress(700);
				distanceLabel.setText("1800");
				trajectoryLayout.setVisibility(View.VISIBLE);
				avgSpeedLabel.setText("115.0");
				// Only this scenario colors the average speed, using the nice_green color
				// resource.
				avgSpeedLabel.setTextColor(getActivity().getResources().getColor(R.color.nice_green));
			}
		}
	}
}
