/*
 * Decides from timestamped speed samples whether a pattern is present.
 */
package unnamed;

import java.util.List;

public interface PatternDetector {
	Boolean detect(List<SpeedSample> sampleTimes);
}
