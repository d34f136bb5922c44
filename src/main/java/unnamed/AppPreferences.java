/*
 * Stores the app's settings and cached values as key/value pairs in one private SharedPreferences
 * file, and reads them back with fixed defaults. getInstance must run before any other member,
 * because it opens the preferences object that every getter and setter reaches through a static
 * field. Each setter writes one key and calls commit(), which writes synchronously on the calling
 * thread. The boolean result of commit() is ignored. Dates are kept as formatted strings, and the
 * username, password, cookie, stats and announced controls are kept as raw strings.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AppPreferences {

    /**
     * Key for the int counter read by getAdCount, which defaults to 0. Renaming any key string in
     * this class makes values already stored under the old name unreachable.
     */
    private static final String AD_KEY = "ad";

    private static AppPreferences instance = null;
    private static Context context = null;
    private static SharedPreferences prefs = null;

    private static String PREFS_NAME = "com.lorberex.flitscontrole";
    private static String KEY_USERNAME = "Username";
    private static String KEY_PASS = "Pass";
    private static String KEY_COOKIE = "Cookie";
    private static String KEY_SOUND = "Sound";
    private static String KEY_ANNOUNCED_CONTROLES_UPDATE_DATE = "AnnouncedControlesUpdateDate";
    private static String KEY_ANNOUNCED_CONTROLES = "AnnouncedControles";
    private static String KEY_STATS = "Stats";
    private static String KEY_FIRST_TIME = "firstTime";
    private static String KEY_TUTORIAL = "tutorial";
    private static String KEY_GPS_MANAGER = "gpsmanager";
    private static String KEY_SERVER = "server";


    /**
     * The pattern has no seconds, so a date written by setAnnouncedControlesUpdateDate comes back
     * from the getter truncated to the minute.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");

    private AppPreferences(Context context){
        AppPreferences.context = context;
    }

    /**
     * Only the first call opens the preferences file. Later calls ignore their context and return
     * the same object, and the static prefs field stays bound to the first context.
     */
    public static AppPreferences getInstance(Context context){
        if(instance == null){
            prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            instance = new AppPreferences(context);
        }
        return instance;
    }

    public String getUsername(){
        String usernameValue = prefs.getString(KEY_USERNAME, "");
        return usernameValue;
    }

    public String getPassword(){
        String passValue = prefs.getString(KEY_PASS, "");
        return passValue;
    }

    public void setUsername(String username){
        Editor editor = prefs.edit();
        editor.putString(KEY_USERNAME, username);
        editor.commit();
    }

    public void setPassword(String password){
        Editor editor = prefs.edit();
        editor.putString(KEY_PASS, password);
        editor.commit();
    }

    /**
     * True when the stored username is non-empty. A missing key reads as "" and so counts as no
     * username.
     */
    public Boolean hasUsername(){
        return getUsername().compareTo("") != 0;
    }

    public Boolean hasPassword(){return getPassword().compareTo("") != 0;}

    public void setCookie(String cookie){
        Editor editor = prefs.edit();
        editor.putString(KEY_COOKIE, cookie);
        editor.commit();
    }

    public String getCookie(){
        String cookieValue = prefs.getString(KEY_COOKIE, "");
        return cookieValue;
    }

    public void setSound(boolean sound){
        Editor editor = prefs.edit();
        editor.putBoolean(KEY_SOUND, sound);
        editor.commit();
    }

    /**
     * Defaults to true, so sound is on until setSound(false) is stored.
     */
    public boolean isSound(){
        return prefs.getBoolean(KEY_SOUND, true);
    }

    public void setAnnouncedControlesUpdateDate(Date date){
        Editor editor = prefs.edit();
        String dateString = dateFormat.format(date);
        editor.putString(KEY_ANNOUNCED_CONTROLES_UPDATE_DATE, dateString);
        editor.commit();
    }

    /**
     * Returns null when the key was never written or when the stored text does not match the
     * dd-MM-yyyy HH:mm pattern.
     */
    public Date getAnnouncedControlesUpdateDate(){
        Date date = null;
        String dateString = prefs.getString(KEY_ANNOUNCED_CONTROLES_UPDATE_DATE, "");
        if(!dateString.equals("")){
            try {
                date = dateFormat.parse(dateString);
            } catch (ParseException e) {
                // do nothing
            }
        }
        return date;
    }

    public void setAnnouncedControles(String announcedControles){
        Editor editor = prefs.edit();
        editor.putString(KEY_ANNOUNCED_CONTROLES, announcedControles);
        editor.commit();
    }

    public String getAnnouncedControles(){
        String announcedControles = prefs.getString(KEY_ANNOUNCED_CONTROLES, "");
        return announcedControles;
    }

    /**
     * Defaults to true until setFirstTime stores a value. A null argument to setFirstTime or
     * setTutorial throws NullPointerException when it is unboxed for putBoolean.
     */
    public Boolean isFirstTime() {
        return prefs.getBoolean(KEY_FIRST_TIME, true);
    }

    public void setFirstTime(Boolean firstTime) {
        prefs.edit().putBoolean(KEY_FIRST_TIME, firstTime).commit();
    }

    public Boolean isTutorial() {
        return prefs.getBoolean(KEY_TUTORIAL, true);
    }

    public void setTutorial(Boolean tutorial) {
        prefs.edit().putBoolean(KEY_TUTORIAL, tutorial).commit();
    }

    public void setStats(String stats){
        prefs.edit().putString(KEY_STATS, stats).commit();
    }

    public String getStats(){
        return prefs.getString(KEY_STATS, "");
    }

    public void setGpsManager(boolean gpsmanager){
        prefs.edit().putBoolean(KEY_GPS_MANAGER, gpsmanager).commit();
    }

    /**
     * Defaults to false, unlike the other boolean flags here.
     */
    public boolean isGpsManager(){
        return prefs.getBoolean(KEY_GPS_MANAGER, false);
    }

    /**
     * Base URL (scheme, host and port) of a server that stands in for the app's server and the
     * Directions service; empty for the real ones.
     */
    public String getServer() {
        return prefs.getString(KEY_SERVER, "");
    }

    public int getAdCount() {
        return prefs.getInt(AD_KEY, 0);
    }

    public void setAdCount(int adCount) {
        prefs.edit().putInt(AD_KEY, adCount).commit();
    }
}
