/*
 * Debug button handler that stores false through AppPreferences.setGpsManager and sets the label
 * to "new"; DebugUseOldGpsManager stores true for "old", so in these two handlers false goes with
 * "new".
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.lorberex.flitscontrole.R;
import com.lorberex.flitscontrole.activity.DebugActivity;

public class DebugUseNewGpsManager implements android.view.View.OnClickListener {
    final DebugActivity debugActivity;

    public DebugUseNewGpsManager(DebugActivity debugActivity) {
        this.debugActivity = debugActivity;
    }

    @Override
    public void onClick(View v) {
        AppPreferences.getInstance(debugActivity).setGpsManager(false);
        final TextView lblGpsManager = (TextView) debugActivity.findViewById(R.id.lblGpsManager);
        lblGpsManager.setText("ExtendedGpsManager: new");
    }
}
