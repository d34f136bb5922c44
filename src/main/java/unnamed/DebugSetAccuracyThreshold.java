/*
 * Debug button handler that parses the threshold field as an integer into the static
 * ExtendedGmsGpsManager.goodAccuracyThreshold and echoes the entered text in a label.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorberex.flitscontrole.R;
import com.lorberex.flitscontrole.activity.DebugActivity;

public class DebugSetAccuracyThreshold implements android.view.View.OnClickListener {
    final DebugActivity debugActivity;

    public DebugSetAccuracyThreshold(DebugActivity debugActivity) {
        this.debugActivity = debugActivity;
    }

    @Override
    public void onClick(View v) {
        // Any exception is caught and printed; input such as "abc" or an empty field makes
        // Integer.valueOf throw before the assignment, so threshold and label both stay as they
        // were.
        try {
            final EditText t = (EditText) debugActivity.findViewById(R.id.txtAccThreshold);
            ExtendedGmsGpsManager.goodAccuracyThreshold = Integer.valueOf(t.getText().toString());
            final TextView lblAccuracy = (TextView) debugActivity.findViewById(R.id.lblAccThreshold);
            lblAccuracy.setText("Accuracy Threshold: " + t.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
