/*
 * Debug button handler that copies the app's "flits" database file to /mnt/sdcard through
 * DebugActivity.copyFileAsRoot and reports "success" or "failure" in a toast.
 */
package unnamed;

import android.view.View;

import com.lorberex.flitscontrole.activity.DebugActivity;

import java.io.File;

public class DebugExportDatabase implements android.view.View.OnClickListener {
    final DebugActivity debugActivity;

    public DebugExportDatabase(DebugActivity debugActivity) {
        this.debugActivity = debugActivity;
    }

    @Override
    public void onClick(View v) {
        if (DebugActivity.copyFileAsRoot(debugActivity, "/data/data/com.lorberex.flitscontrole/databases/flits", "/mnt/sdcard")) {
            DebugActivity.showToast(debugActivity, "success");
            // Sharing happens only when the Bluetooth checkbox is ticked and the copied file is
            // actually present, so a success result with no file there shares nothing.
            if (DebugActivity.getBluetoothCheckBox(debugActivity).isChecked()) {
                File database = new File("/mnt/sdcard/flits");
                if (database.exists()) {
                    DebugActivity.shareViaBluetooth(debugActivity, database.getAbsolutePath());
                }
            }
        } else {
            DebugActivity.showToast(debugActivity, "failure");
        }
    }
}
