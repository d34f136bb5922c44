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
	 * Does nothing when the timer fires. The service is only held.
	 */
	@Override
	public void run() {
		
	}

}
