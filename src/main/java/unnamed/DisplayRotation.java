/*
 * Reports whether the default display is turned a quarter turn from its natural orientation. It
 * works through a shared instance that keeps the first context it was given.
 */
package unnamed;

import android.content.Context;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

public class DisplayRotation {

    private static DisplayRotation instance;
    private Context context;

    public static DisplayRotation getInstance(Context context){
        if(instance == null){
            instance = new DisplayRotation(context);
        }
        return instance;
    }

    public DisplayRotation(Context context){
        this.context = context;
    }

    public Boolean isLandscape(){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        // check if portrait or landscape
        int rotation = display.getRotation();
        // Only ROTATION_90 and ROTATION_270 count as landscape. ROTATION_0 and ROTATION_180 return
        // false, whatever the device's natural orientation.
        if ((rotation == Surface.ROTATION_270)
                || (rotation == Surface.ROTATION_90)) {
            return true;
        }

        return false;
    }

}
