package unnamed;

import android.util.Log;

import java.util.List;

/**
 * True when a run of samples below minSpeed spans more than blockMinutes, scanning back from the
 * third-to-last sample.
 */
public class DefaultPatternDetector implements PatternDetector {
	private int minSpeed = 7;

	private int blockMinutes = 8;

	@Override
	public Boolean detect(List<SpeedSample> samples) {
		Boolean result = false;

		// Needs at least three samples; the last two are never scanned.
		if (samples.size() > 2) {
			SpeedSample lastSample = samples.get(samples.size() - 1);
			// TODO: what if more then 8 minutes between samples?
			SpeedSample lastEval = samples.get(samples.size() - 2);
			long lastEvalTime = lastEval.getTime();
			int pos = samples.size() - 3;

			// 8 * 60 * 1000 = 480000 ms.
			int binTime = blockMinutes * 60 * 1000;
			long threshold = lastSample.getTime();

			for (int i = pos; i >= 0; i--) {
				SpeedSample ss = samples.get(i);
				if (ss.getSpeed() < minSpeed) {
					// going good!
					Log.d("Pattern", "Going good: " + i);
				} else {
					// reset
					Log.d("Pattern", "New block");
					// A fast sample restarts the span from its own time.
					threshold = ss.getTime();
				}
				// a full block has passed since the last fast sample
				if ((threshold - ss.getTime()) > binTime) {
					result = true;
					Log.d("Pattern", "file detected");
					break;
				}

				// did we go far back enough?
				long lastTime = samples.get(0).getTime();
				// Samples are in time order, so once the oldest is within a block of threshold no
				// earlier sample can pass it.
				if ((threshold - lastTime) < binTime) {

					// nop, no use continuing
					Log.d("Pattern", "Early break");
					break;
				}

			}
		}
		return result;
	}
}
