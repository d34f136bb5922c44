package com.lorberex.flitscontrole.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.lorberex.flitscontrole.R;
import com.lorberex.flitscontrole.activity.dashboard.Dashboard;

import java.io.File;
import java.io.IOException;

import unnamed.AppPreferences;
import unnamed.DebugClearLogin;
import unnamed.DebugDeleteSampleData;
import unnamed.DebugEnableTutorial;
import unnamed.DebugExportDatabase;
import unnamed.DebugExportDebugLog;
import unnamed.DebugExportExceptionLog;
import unnamed.DebugInsertSampleData;
import unnamed.DebugSetAccuracyThreshold;
import unnamed.DebugSetLanguageNl;
import unnamed.DebugStartScenario0;
import unnamed.DebugStartScenario1;
import unnamed.DebugStartScenario2;
import unnamed.DebugStartScenario3;
import unnamed.DebugUseNewGpsManager;
import unnamed.DebugUseOldGpsManager;
import unnamed.ExtendedGmsGpsManager;
import unnamed.LocaleDeClickListener;
import unnamed.LocaleEnClickListener;
import unnamed.LocaleFrClickListener;

/**
 * Developer screen: exports the database and logs (as root), sample data, login and tutorial
 * resets, the GPS accuracy threshold and manager, the language, and the scenario dashboards.
 */
public class DebugActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug);
        ((TextView) findViewById(R.id.lblAccThreshold)).setText("Accuracy Threshold: " + ExtendedGmsGpsManager.goodAccuracyThreshold);
        ((TextView) findViewById(R.id.lblGpsManager)).setText("ExtendedGpsManager: "
                + (AppPreferences.getInstance(this).isGpsManager() ? "old" : "new"));
        findViewById(R.id.btnCopyDB).setOnClickListener(new DebugExportDatabase(this));
        findViewById(R.id.btnCopyDebug).setOnClickListener(new DebugExportDebugLog(this));
        findViewById(R.id.btnCopyException).setOnClickListener(new DebugExportExceptionLog(this));
        findViewById(R.id.btnAddDebugData).setOnClickListener(new DebugInsertSampleData(this));
        findViewById(R.id.btnRemoveDebugData).setOnClickListener(new DebugDeleteSampleData(this));
        findViewById(R.id.btnClearLogin).setOnClickListener(new DebugClearLogin(this));
        findViewById(R.id.btnTutorial).setOnClickListener(new DebugEnableTutorial(this));
        findViewById(R.id.btnAccThreshold).setOnClickListener(new DebugSetAccuracyThreshold(this));
        findViewById(R.id.btnOldGpsManager).setOnClickListener(new DebugUseOldGpsManager(this));
        findViewById(R.id.btnNewGpsManager).setOnClickListener(new DebugUseNewGpsManager(this));
        findViewById(R.id.btnLanguageDutch).setOnClickListener(new DebugSetLanguageNl(this));
        findViewById(R.id.btnLanguageEnglish).setOnClickListener(new LocaleEnClickListener(this));
        findViewById(R.id.btnLanguageFrench).setOnClickListener(new LocaleFrClickListener(this));
        findViewById(R.id.btnLanguageGerman).setOnClickListener(new LocaleDeClickListener(this));
        findViewById(R.id.btnSceneLiveFixedBelowLimit).setOnClickListener(new DebugStartScenario0(this));
        findViewById(R.id.btnSceneLiveFixedAboveLimit).setOnClickListener(new DebugStartScenario1(this));
        findViewById(R.id.btnSceneLiveMobile).setOnClickListener(new DebugStartScenario2(this));
        findViewById(R.id.btnSceneLiveTrajectory).setOnClickListener(new DebugStartScenario3(this));
    }

    /** Stores the language, applies it and reopens the dashboard in it. */
    public void setLocale(String language) {
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("language", language).commit();
        MyApplication.setAppLocale(getBaseContext(), language);
        Intent dashboard = new Intent(this, Dashboard.class);
        dashboard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(dashboard);
    }

    public static boolean copyFileAsRoot(DebugActivity activity, String source, String destinationDir) {
        return runAsRoot("cp " + source + " " + destinationDir);
    }

    public static boolean moveFileAsRoot(DebugActivity activity, String source, String destinationDir) {
        return runAsRoot("mv " + source + " " + destinationDir);
    }

    public static void showToast(DebugActivity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    public static CheckBox getBluetoothCheckBox(DebugActivity activity) {
        return (CheckBox) activity.findViewById(R.id.chkBluetooth);
    }

    public static void shareViaBluetooth(DebugActivity activity, String absolutePath) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("*/*");
        send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(absolutePath)));
        send.setPackage("com.android.bluetooth");
        activity.startActivity(send);
    }

    /** Runs a shell command through su; false when there is no root or the command fails. */
    private static boolean runAsRoot(String command) {
        try {
            return Runtime.getRuntime().exec(new String[]{"su", "-c", command}).waitFor() == 0;
        } catch (IOException e) {
            return false;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }
}
