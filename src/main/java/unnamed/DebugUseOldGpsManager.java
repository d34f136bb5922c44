/*
 * Debug button handler that stores true through AppPreferences.setGpsManager and sets the label to
 * "old"; DebugUseNewGpsManager stores false for "new", so true pairs with the old manager here.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.lorberex.flitscontrole.R;
import com.lorberex.flitscontrole.activity.DebugActivity;

public class DebugUseOldGpsManager implements android.view.View.OnClickListener {
    final DebugActivity debugActivity;

    public DebugUseOldGpsManager(DebugActivity debugActivity) {
        this.debugActivity = debugActivity;
    }

    @Override
    public void onClick(View v) {
        AppPreferences.getInstance(debugActivity).setGpsManager(true);
        final TextView lblGpsManager = (TextView) debugActivity.findViewById(R.id.lblGpsManager);
        lblGpsManager.setText("ExtendedGpsManager: old");
    }
}
