/*
 * Settings screen that loads its preferences from XML, fills in summaries and enabled states, and
 * then reacts to each shared-preference change. The listener is registered at the end of onCreate
 * and removed in onDestroyView. A change can update the notification-sound summary or the sound
 * picker's enabled state, or apply a new app locale and bring the Dashboard back. Turning
 * sound_max on first saves the current ring volume and ringer mode on the application and then
 * maximizes the volume, while turning it off calls restoreVolume. The map provider is refreshed
 * after every change.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.RingtonePreference;
import android.support.v4.app.FragmentActivity;

import com.lorberex.flitscontrole.R;
import com.lorberex.flitscontrole.activity.MyApplication;
import com.lorberex.flitscontrole.activity.dashboard.Dashboard;

import java.util.Locale;

public class SettingsFragment extends BasePreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

	private RingtonePreference notificationSoundPref;
	private CheckBoxPreference defaultSoundPref;
	private CheckBoxPreference notificationPref;
	private EditTextPreference usernamePref;
	private Preference passwordPref;
	private ListPreference languagePref;
	private CheckBoxPreference soundMaxPref;
	private SharedPreferences prefs;
	
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        
		super.onCreate(savedInstanceState);
        // This must run before the findPreference lookups below, which look up preferences
        // declared in that resource.
        addPreferencesFromResource(R.xml.settings);
        
        setupPreferences();
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		
        this.languagePref = (ListPreference) getPreferenceScreen().findPreference("language");
        this.defaultSoundPref = (CheckBoxPreference) getPreferenceScreen().findPreference("checkbox_default_sound");
        this.notificationPref = (CheckBoxPreference) getPreferenceScreen().findPreference("notification");
        this.notificationSoundPref = (RingtonePreference) getPreferenceScreen().findPreference("notification_sound");
        this.usernamePref = (EditTextPreference) getPreferenceScreen().findPreference("username");
        this.passwordPref = getPreferenceScreen().findPreference("password");
        // The password can only be changed while the connection manager reports online. This class
        // reads that state once here and does not update it afterwards.
        if (ConnectionManager.getInstance(getActivity()).getStatus() == NetworkState.ONLINE)
        	this.passwordPref.setEnabled(true);
        else
        	this.passwordPref.setEnabled(false);
        
    	this.passwordPref.setOnPreferenceClickListener(new PasswordChangeClickListener(this));
        
        String val = prefs.getString("notification_sound", "content://settings/system/notification_sound");
        // A missing or an empty stored value both fall back to the system notification sound URI,
        // and its resolved name becomes the summary.
        Uri defaultSound = Uri.parse(val.equals("") ? "content://settings/system/notification_sound" : val);
        notificationSoundPref.setSummary(FlitsUtils.resolveUriPath(getActivity().getApplicationContext(), defaultSound));
        // While the default sound is in use, the custom sound picker is disabled.
        if (defaultSoundPref.isChecked())
        	notificationSoundPref.setEnabled(false);
        else
        	notificationSoundPref.setEnabled(true);
        
        usernamePref.setSummary(AppPreferences.getInstance(getActivity()).getUsername());
        usernamePref.setEnabled(false);
        
        // The summary shows the display name of the stored language code, or of the current
        // configuration's language when none is stored. For example, "de" is shown as "German"
        // under an English default locale.
        languagePref.setSummary(new Locale(prefs.getString("language", getConfiguredLocale().getLanguage())).getDisplayLanguage());
        soundMaxPref = (CheckBoxPreference) getPreferenceScreen().findPreference("sound_max");
        
        MapProviderFactory.create(getActivity().getApplicationContext()).refresh();
        
        // Set up a listener whenever a key changes
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }
	
	private Locale getConfiguredLocale() {
		// The configured locale of the activity's base resources is the default whenever no
		// language is stored.
		return getActivity().getBaseContext().getResources().getConfiguration().locale;
	}
	
	@Override
	public void onDestroyView() {
	    super.onDestroyView();
	 
	    // Unregister the preference change listener
	    getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
	}
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPrefs, String key) {
		boolean languageWasSet = false;
		
		if (key.equals("notification_sound")) {
			
			String val = sharedPrefs.getString("notification_sound", "content://settings/system/notification_sound");
			
			Uri defaultSound = Uri.parse(val.equals("") ? "content://settings/system/notification_sound" : val);
			notificationSoundPref.setSummary(FlitsUtils.resolveUriPath(getActivity().getApplicationContext(), defaultSound));
		} else if (key.equals("checkbox_default_sound")) {
			//don't set summary here
			if (defaultSoundPref.isChecked()) {
				notificationSoundPref.setEnabled(false);
			} else {
				notificationSoundPref.setEnabled(true);
        		
				// fall back to the system notification sound when none is stored
				String s = sharedPrefs.getString("notification_sound", "");				
				// Storing the default URI here fires this listener again with the
				// notification_sound key, and that call refreshes the picker's summary.
				if (s == null || s.equals(""))
					sharedPrefs.edit().putString("notification_sound", "content://settings/system/notification_sound").commit();
			}
			
		} else if (key.equals("language")) {
			
			// The new language code is applied to the base context, and the flag set below
			// triggers the Dashboard restart at the end.
			MyApplication.setAppLocale(getActivity().getBaseContext(), sharedPrefs.getString("language", getConfiguredLocale().getLanguage()));
			languageWasSet = true;
			
        } else if (key.equals("sound_max") && soundMaxPref.isChecked()) {
            ((MyApplication)getActivity().getApplicationContext()).setOriginalVolume(FlitsUtils.getVolumeForStream(getActivity().getApplicationContext(), AudioManager.STREAM_RING));
            ((MyApplication)getActivity().getApplicationContext()).setOriginalRingerMode(FlitsUtils.getRingerMode(getActivity().getApplicationContext()));
            ((MyApplication)getActivity().getApplicationContext()).setVolumeToMax();
        } else if (key.equals("sound_max")) {
            ((MyApplication)getActivity().getApplicationContext()).restoreVolume();
        }
		
		// This runs for every changed key, not only for map-related ones.
		MapProviderFactory.create(getActivity().getApplicationContext()).refresh();

		// The restart happens only when the hosting activity is a Dashboard. Its interstitial is
		// suppressed first, and then it is started with FLAG_ACTIVITY_CLEAR_TOP, which brings an
		// existing Dashboard forward and finishes the activities above it.
		if (languageWasSet) {
			// bring the Dashboard back to the top of the task
			MyApplication.debugEnabled = true;
			Intent restart = new Intent(getActivity(), Dashboard.class);
			restart.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			FragmentActivity host = getActivity();
			if (host instanceof Dashboard) {
				((Dashboard) host).suppressInterstitial();
				startActivity(restart);
			}
		}
	}

}
