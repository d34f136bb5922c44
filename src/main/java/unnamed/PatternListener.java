/*
 * Told which PatternDetector just found its pattern.
 */
package unnamed;

public interface PatternListener {
	void onPatternDetected(PatternDetector patternDetector);
}
