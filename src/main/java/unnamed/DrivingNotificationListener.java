/*
 * Passes each activity-recognition result, type and confidence unchanged, to the
 * DrivingNotificationManager given at construction.
 */
package unnamed;

class DrivingNotificationListener implements ActivityListener {
	
	final DrivingNotificationManager drivingNotification;
	
	DrivingNotificationListener(DrivingNotificationManager drivingNotification) {
		this.drivingNotification = drivingNotification;
	}
	
	@Override
	public void onActivity(int type, int confidence) {
		drivingNotification.onActivityChanged(type, confidence);
	}
}
