/*
 * Binder that carries a BackgroundService to the client that binds, returned by getService, which
 * only classes in this package can call.
 */
package unnamed;

import android.os.Binder;

import com.lorberex.flitscontrole.service.BackgroundService;

public class BackgroundServiceBinder extends Binder {

	final BackgroundService service;
	
	public BackgroundServiceBinder(BackgroundService service){
		super();
		this.service = service;
	}
	
	BackgroundService getService()
    {
        return service;
    }
}
