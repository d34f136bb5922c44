/*
 * Lazily created singleton that runs a PatternDetector on a sample list. Only when detect returns
 * true does it pass that detector to each non-null registered PatternListener. checkAndNotify
 * returns the same result to its caller.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class PatternNotifier {
	private static PatternNotifier instance;
	private ArrayList<PatternListener> listeners;

	public static PatternNotifier getInstance() {
		if (instance == null) {
			instance = new PatternNotifier();
		}

		return instance;
	}

	private PatternNotifier() {
		this.listeners = new ArrayList<PatternListener>();
	}

	public void addListener(PatternListener listener) {
		// Duplicates are ignored, so each listener is called once per detection.
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public Boolean checkAndNotify(PatternDetector pd, List<SpeedSample> samples) {
		Boolean result = false;
		if (pd.detect(samples)) {
			result = true;
			notifyListeners(pd);
		}
		return result;

	}

	public void notifyListeners(PatternDetector pd) {

		this.listeners.trimToSize();
		synchronized (listeners) {
			for (PatternListener listener : listeners) {
				if (null != listener) {
					listener.onPatternDetected(pd);
				}
			}
		}
	}

}
