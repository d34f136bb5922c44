/*
 * Debug button handler that moves the scanner exception log from the app's files directory to
 * /mnt/sdcard through DebugActivity.moveFileAsRoot, then reports "success" or "failure" in a
 * toast.
 */
package unnamed;

import android.view.View;

import com.lorberex.flitscontrole.activity.DebugActivity;

import java.io.File;

public class DebugExportExceptionLog implements android.view.View.OnClickListener {
    final DebugActivity debugActivity;

    public DebugExportExceptionLog(DebugActivity debugActivity) {
        this.debugActivity = debugActivity;
    }

    @Override
    public void onClick(View v) {
        if (DebugActivity.moveFileAsRoot(debugActivity, "/data/data/com.lorberex.flitscontrole/files/flitsscanner-exception-log.txt", "/mnt/sdcard")) {
            DebugActivity.showToast(debugActivity, "success");
            if (DebugActivity.getBluetoothCheckBox(debugActivity).isChecked()) {
                // The exported log is offered over Bluetooth only when the checkbox is ticked and
                // the file really exists at the target path after the move.
                File exceptionLog = new File("/mnt/sdcard/flitsscanner-exception-log.txt");
                if (exceptionLog.exists()) {
                    DebugActivity.shareViaBluetooth(debugActivity, exceptionLog.getAbsolutePath());
                }
            }
        } else {
            DebugActivity.showToast(debugActivity, "failure");
        }
    }
}
