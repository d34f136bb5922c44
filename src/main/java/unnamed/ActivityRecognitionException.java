/*
 * Checked exception from ActivityRecognitionBuilder.build that holds the Play services
 * availability code.
 */
package unnamed;

public class ActivityRecognitionException extends Exception {

    private int errorCode;

    public ActivityRecognitionException(int errorCode) {
        this.errorCode = errorCode;
    }
}
