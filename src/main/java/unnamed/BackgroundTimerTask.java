package unnamed;

import com.lorberex.flitscontrole.service.BackgroundService;

import java.util.TimerTask;

public class BackgroundTimerTask extends TimerTask {

	final BackgroundService service;
	
	public BackgroundTimerTask(BackgroundService service){
		super();
		this.service = service;
	}
	
	/**
	 * Starts the driving notification manager with the service as its context; it listens for
	 * activity recognition from then on.
	 */
	@Override
	public void run() {
		DrivingNotificationManager.getInstance(service);
	}

}
