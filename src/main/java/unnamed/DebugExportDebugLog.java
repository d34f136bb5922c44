/*
 * Debug button handler that moves the scanner debug log from the app's files directory to
 * /mnt/sdcard through DebugActivity.moveFileAsRoot and reports "success" or "failure" in a toast.
 */
package unnamed;

import android.view.View;

import com.lorberex.flitscontrole.activity.DebugActivity;

import java.io.File;

public class DebugExportDebugLog implements android.view.View.OnClickListener {
    final DebugActivity debugActivity;

    public DebugExportDebugLog(DebugActivity debugActivity) {
        this.debugActivity = debugActivity;
    }

    @Override
    public void onClick(View v) {
        if (DebugActivity.moveFileAsRoot(debugActivity, "/data/data/com.lorberex.flitscontrole/files/flitsscanner-debug-log.txt", "/mnt/sdcard")) {
            DebugActivity.showToast(debugActivity, "success");
            if (DebugActivity.getBluetoothCheckBox(debugActivity).isChecked()) {
                // Bluetooth sharing needs both the ticked checkbox and the file existing at its
                // new path; otherwise only the toast is shown.
                File debugLog = new File("/mnt/sdcard/flitsscanner-debug-log.txt");
                if (debugLog.exists()) {
                    DebugActivity.shareViaBluetooth(debugActivity, debugLog.getAbsolutePath());
                }
            }
        } else {
            DebugActivity.showToast(debugActivity, "failure");
        }
    }
}
