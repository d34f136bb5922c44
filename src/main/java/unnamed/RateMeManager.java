/*
 * Lazily created singleton that watches speed updates for a driving pattern. On creation it
 * registers a DetectionTrigger with the GpsManager from MapProviderFactory, so each speed update
 * calls checkPatterns. checkPatterns runs DefaultPatternDetector over SpeedSampler's samples
 * through PatternNotifier and, on a match, calls every RateMeCallback.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public class RateMeManager {
	private Context context;

	private static RateMeManager instance = null;
	private DefaultPatternDetector detector;

	public Boolean detecting = false;

	Boolean listening = false;
	ArrayList<RateMeCallback> listeners;

	private RateMeManager(Context context) {
		this.context = context;
		this.detector = new DefaultPatternDetector();
		this.listeners = new ArrayList<RateMeCallback>();

		registerSpeedListener();
	}

	public static RateMeManager getInstance(Context context) {
		if (instance == null) {
			instance = new RateMeManager(context);
		}
		return instance;
	}

	private void registerSpeedListener() {
		GpsManager ls = MapProviderFactory.create(this.context);
		ls.addSpeedListener(new DetectionTrigger(this));

	}

	/**
	 * Runs only while detecting is true as well as listening. startDetection and stopDetection set
	 * both, but detecting is public and can be changed on its own.
	 */
	final void checkPatterns() {
		if (detecting) {
			Boolean newPatternFound = PatternNotifier.getInstance()
					.checkAndNotify(detector,
							SpeedSampler.getInstance(context).getSamples());
			if (newPatternFound)
				notifyListeners();
		}

	}

	public void addListener(RateMeCallback c) {
		synchronized (listeners) {
			if (!listeners.contains(c))
				listeners.add(c);
		}
	}

	public void removeListener(RateMeCallback c) {
		new ListenerRemovalTask(this, c).execute();
	}

	private void notifyListeners() {
		synchronized (listeners) {
			listeners.trimToSize();
			for (RateMeCallback c : listeners) {
				c.onRateMeCheck();
			}
		}
	}

	public void startDetection() {
		listening = true;
		detecting = true;
	}

	public void stopDetection() {
		listening = false;
		detecting = false;
	}

}
