/*
 * Shows usage counts. Totals are filled in when the view is created, and the seven-day bar graph
 * is drawn on each resume from the stats loaded then. Bars run from Monday to Sunday, and today's
 * bar is recoloured. Each bar's height is its day count scaled against the busiest day, animated
 * up from zero on Honeycomb and later and set directly before that. Weekday labels use the device
 * locale when it is en, nl or de, and nl otherwise.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.lorberex.flitscontrole.R;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

public class StatsFragment extends SherlockFragment {
	
	private UsageStats stats;
	private TextView todayValue;
	private TextView weekValue;
	private TextView totalValue;
	private TextView usersValue;
	private TextView maxCountValue;
	private LinearLayout[] dayBars = new LinearLayout[7];
	/**
	 * Pixel height of a full bar, converted from 80 dp in bindViews; the busiest day reaches it.
	 */
	private int maxBarHeight;
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	
    	View v = inflater.inflate(R.layout.stats_fragment, null);
 
        bindViews(v);
        
    	// Only the totals are shown here; the graph waits for onResume, which runs after the view
    	// exists.
    	loadStats();

    	Tracker2.getInstance(getActivity().getApplicationContext()).trackScreen("/Stats");
    	System.out.println(getWeekLocale());
    	
        return v;
    }
    
    @Override
    public void onResume() {
    	super.onResume();
    	// Stats stay null when the manager had none, and then the graph is not drawn.
    	if (stats!=null)
    		showStats(stats);
    }
	
	 private void bindViews(View v) {
	    	todayValue = (TextView) v.findViewById(R.id.txt_stats_today_value);
	    	weekValue = (TextView) v.findViewById(R.id.txt_stats_week_value);
	    	totalValue = (TextView) v.findViewById(R.id.txt_stats_total_value);
	    	usersValue = (TextView) v.findViewById(R.id.txt_users);
	    	maxCountValue = (TextView) v.findViewById(R.id.txt_settins_max_count);
	    	dayBars[0] = (LinearLayout) v.findViewById(R.id.graph_day1);
	    	dayBars[1] = (LinearLayout) v.findViewById(R.id.graph_day2);
	    	dayBars[2] = (LinearLayout) v.findViewById(R.id.graph_day3);
	    	dayBars[3] = (LinearLayout) v.findViewById(R.id.graph_day4);
	    	dayBars[4] = (LinearLayout) v.findViewById(R.id.graph_day5);
	    	dayBars[5] = (LinearLayout) v.findViewById(R.id.graph_day6);
	    	dayBars[6] = (LinearLayout) v.findViewById(R.id.graph_day7);
	    	for (int i = 0; i < dayBars.length; i++)
	    		if (dayBars[i] == null)
	    			Logger.getInstance().log("stats", "bar " + i + " is null");
	    		else
	    			Logger.getInstance().log("stats", "bar " + i + " is not null");
	    	maxBarHeight = (int) FlitsUtils.dpToPx(80, getActivity());
		}
	    
		private void loadStats() {
			UsageStats current = StatsManager.getInstance(getActivity()).getStats();
			
			stats = current;
			
			if (current != null) {
				showTotals(current);
			}
		}
		
		@SuppressWarnings("deprecation")
		private void showStats(UsageStats current) {
			Logger.getInstance().log("stats", current == null ? "stats null" : "stats not null");
			Logger.getInstance().log("stats", current.toString());
			
			String[] days = getWeekdayLabels();

			int today = getTodayIndex();
			
			int max = findMaxCount(current);
			maxCountValue.setText("" + max);
			
			int[] finalHeight = new int[7];
			FrameLayout[] barFrames = new FrameLayout[7];
			
			for (int i = 0; i < dayBars.length; i++)
				barFrames[i] = (FrameLayout)dayBars[i].findViewById(R.id.bar);
	   		
	   		// Index i is the day, 0 for Monday through 6 for Sunday, matching the labels and the
	   		// today index minus one. A null day keeps height 0 and gets no label.
	   		for (int i = 0; i < current.days.length; i++) {
	   			Day d = current.days[i];	   			
				Logger.getInstance().log("stats", String.valueOf(d));
	   			if (d != null) {
	   				LinearLayout bar = dayBars[i];
	   				
	   				if (today == i + 1) {
		   				todayValue.setText(" " + d.count);
		   				bar.findViewById(R.id.bar).setBackgroundColor(getActivity().getResources().getColor(R.color.stats_graph_color_today));
	   				}
			   		// The busiest day fills maxBarHeight. For example, a count of 5 with a maximum
			   		// of 20 and a 160-pixel bar gives 0.25 × 160 = 40 pixels.
			   		finalHeight[i] = (int) ((float) d.count / max * maxBarHeight);
		   			    
	   				TextView dayName = (TextView) bar.findViewById(R.id.lblDay);
	   				dayName.setText(days[i]);
	   			}
	   		}
	   		
	   		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
	   		    AnimatorSet set = new AnimatorSet();
	   		    set.setDuration(350);
	   			// All seven animators run together for 350 ms after a 150 ms delay, each growing
	   			// its bar from 0 to its final height.
	   			ValueAnimator[] animators = new ValueAnimator[7];
	   			for (int i = 0; i < barFrames.length; i++) {
	   			    final FrameLayout finalBar = barFrames[i];
				    if (barFrames[i] == null)
		    			Logger.getInstance().log("stats", "bar " + i + " is null");
		    		else
		    			Logger.getInstance().log("stats", "bar " + i + " is not null");
				    ValueAnimator animator = ValueAnimator.ofInt(0, finalHeight[i]);
					animator.addUpdateListener(new BarHeightAnimListener(this, finalBar));
					
					animator.setDuration(350);
			   		animators[i] = animator;
	   		    }
	   			set.playTogether(animators);
	   			set.setStartDelay(150);
	   			set.start();
	   		} else {
	   			// Without property animation, the heights are set at once.
	   			for (int i = 0; i < barFrames.length; i++) {
	   			    barFrames[i].getLayoutParams().height = finalHeight[i];
	   			    barFrames[i].requestLayout();
	   			}

	   		}
		}
		
		private void showTotals(UsageStats current) {
   			weekValue.setText(" " + current.mobileWeek);
			totalValue.setText(" " + current.mobileTotal);
			usersValue.setText(" " + current.userCount);
		}
		
		/**
		 * Returns 0 when every day is null or has a count of zero.
		 */
		private int findMaxCount(UsageStats current) {
			int max = 0;
   			for (int i = 0; i < current.days.length; i++) {
   				if (current.days[i] != null)
   					if (max < current.days[i].count)
   						max = (int) current.days[i].count;
   			}
   			return max;
		}
		
		@SuppressWarnings("deprecation")
		private int getTodayIndex() {
			Calendar c = Calendar.getInstance();
	   		int today = c.get(Calendar.DAY_OF_WEEK);
	   		// Calendar numbers Sunday as 1 and Saturday as 7. This shifts them to Monday 1 through
	   		// Saturday 6 and Sunday 7, so a Wednesday (4) becomes 3 and matches the bar at index
	   		// 2.
	   		today = today != Calendar.SUNDAY ? today - 1 : 7;
	   		return today;
		}
		
		private String[] getWeekdayLabels() {
			Locale locale = getWeekLocale();
			DateFormatSymbols dfs = new DateFormatSymbols(locale);
			String[] days = dfs.getWeekdays();
			String[] result = new String[7];
			// getWeekdays returns eight entries with an empty index 0 and Sunday at 1. The loop
			// copies Monday to Saturday (indices 2 to 7) into slots 0 to 5, and Sunday goes last.
			// Each name is cut to its first two letters in lower case.
			for (int i = 1; i < days.length - 1; i++) {
				result[i - 1] = days[i + 1].substring(0, 2).toLowerCase();
			}
			result[6] = days[1].substring(0, 2).toLowerCase();
			return result;
		}
		
		private Locale getWeekLocale() {
			Locale current = getResources().getConfiguration().locale;
			// Only en, nl and de keep the device locale; any other language gets nl weekday names.
			if (current.getLanguage().equals("en")) 
				return current;
			else if (current.getLanguage().equals("nl")) 
				return current;
			else if (current.getLanguage().equals("de")) 
				return current;
			else
				return new Locale("nl");
		}
}
