/*
 * Binder that carries a reference to an ActivityRecognitionService. getService is package-private,
 * so only classes in this package can read the reference.
 */
package unnamed;

import android.os.Binder;

import com.lorberex.android.core.activityrecognition.service.ActivityRecognitionService;

public class ServiceBinder extends Binder {
    final ActivityRecognitionService service;

    public ServiceBinder(ActivityRecognitionService service) {
        this.service = service;
    }

    ActivityRecognitionService getService() {
        return service;
    }
}
