/*
 * Static helpers that read raw resources and private or external files into strings, adjust stream
 * volume and ringer mode, and build SoundPool and MediaPlayer instances. They also turn
 * road-control JSON into a map from road name to ControlDetails lists, and save or load serialised
 * objects in private storage. The methods share authorizedDeviceId, which loadDeviceIdFromFile
 * fills. appendToLogFile, isDeviceIdValid and isMockLocationEnabled compare ANDROID_ID against it,
 * so they behave as on an unauthorized device until that load has run.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.webkit.MimeTypeMap;

import com.lorberex.flitscontrole.R;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Miscellaneous global functions/helpers.
 */
public class FlitsUtils
{
	public static final int RINGER_MODE_NORMAL = AudioManager.RINGER_MODE_NORMAL;
	
	// File names for the debug and exception logs (internal storage):
	public static final String DEBUG_LOG_FILE = "flitsscanner-debug-log.txt";
	/**
	 * Either name can be given as logFile to appendToLogFile, which resolves it inside the app's
	 * private files directory, not external storage.
	 */
	public static final String EXCEPTION_LOG_FILE = "flitsscanner-exception-log.txt";
	
	// Debug flag:
	public static boolean debugMode = false;
	
	// Device id for which debug logging is enabled:
	private static String authorizedDeviceId = ""; 

	// Format for timestamps in logs:
	private static SimpleDateFormat timestampFormat = new SimpleDateFormat("E dd/MM/yyyy HH:mm:ss.SSS");
	
	
	
	// Read a raw resource into a string, null on read error:
	public static String readRawResource(Context context, int resId)
	{
		String returnString = null;
		InputStream inputStream = context.getResources().openRawResource(resId);
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		try
		{
			// Copies one byte per read until read returns -1; decoding happens once at the end
			// with the platform default charset, so multi-byte characters are never split.
			int i = inputStream.read();
			while (i != -1)
			{
				outputStream.write(i);
				i = inputStream.read();
			}
			inputStream.close();
		} 
		catch (IOException e)
		{
			// On a read error the caller gets null, not a partial string; an empty resource gives
			// an empty string.
			return returnString;
		}
		returnString = outputStream.toString();
		
		return returnString;
	}
	
	
	
	// Return 'false' if string is null or blank:
	public static boolean isNotBlank(String str)
	{
		if (str == null)
			return false;
		
		// Trimming first makes whitespace-only input such as three spaces give length 0, and so
		// false.
		return str.trim().length() > 0;
	}
	
	
	
	public static float getVolumeForStream(Context context, int streamType)
	{
		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// Returns the stream's integer volume index widened to float, not a 0 to 1 fraction; its
		// range depends on the stream's maximum.
		return audioManager.getStreamVolume(streamType);
	}
	
	public static void setVolumeForStream(Context context, int streamType, float volume)
	{
		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// The cast truncates, so 3.9 sets index 3; flags 0 changes the volume without showing the
		// volume UI.
		audioManager.setStreamVolume(streamType, (int)volume, 0);
	}
	
	
	
	public static int getRingerMode(Context context)
	{
		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		return audioManager.getRingerMode();
	}
	
	
	public static void setRingerMode(Context context, int ringerMode)
	{
		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		audioManager.setRingerMode(ringerMode);
	}
	
	
	
	public static String getRealPathFromUri(Activity activity, Uri contentUri)
	{
		String[] pictureColumns = { MediaStore.Images.Media.DATA };
		// managedQuery ties the cursor to the activity's lifecycle, so it is not closed here;
		// getColumnIndexOrThrow throws IllegalArgumentException if there is no DATA column.
		Cursor cursor = activity.managedQuery(contentUri, pictureColumns, null, null, null);
		int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(columnIndex);
	}
	
	
	
	// Returns a soundpool.
	public static SoundPool createSoundPool()
	{
		// At most two sounds play at once, on the ring stream, so they follow the ringer volume;
		// the third argument is the sample-rate-converter quality.
		return new SoundPool(2, AudioManager.STREAM_RING, 100);
	}

	
	// For raw resources (in folder res/raw):
	// Returns int for .play(int...)
	public static int loadSound(SoundPool soundPool, Context context, int resId)
	{
		// Priority 1 is passed to load; loading is asynchronous, so the returned sample id may not
		// be playable until the pool reports the load complete.
		return soundPool.load(context, resId, 1);
	}
	
	
	// For sounds from SD card or some path:
	// Returns: int for .play(...)
	public static int loadSoundFromPath(SoundPool soundPool, String path)
	{
		return soundPool.load(path, 1);
	}
	
	
	
	// rawResId is something like R.raw.mysoundfile
	// Returns: MediaPlayer for .start()
	public static MediaPlayer createMediaPlayerFromRaw(Context context, int rawResId)
	{
		try
		{
			MediaPlayer player = new MediaPlayer();
			// The descriptor points into the packaged app file, which is why the start offset and
			// declared length must be passed on to setDataSource.
			AssetFileDescriptor afd = context.getResources().openRawResourceFd(rawResId);
			player.reset();
			player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getDeclaredLength());
			afd.close();
			// prepare blocks until the player is ready, so the result can go straight to start();
			// an IllegalStateException or IOException above leads to a null return.
			player.prepare();
			return player;
		}
		catch (IllegalStateException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return null;
	}
	
	
	// For playing sound files given by a Uri string (e.g. on the sd-card), on the ring stream:
	public static MediaPlayer createMediaPlayerFromUri(Context context, String uriString)
	{
		MediaPlayer mMediaPlayer = new MediaPlayer();
		try
		{
			Uri uri = Uri.parse(uriString);
			mMediaPlayer.setDataSource(context, uri);
			// The stream type has to be set before prepare to take effect, so this order must
			// stay.
			mMediaPlayer.setAudioStreamType (AudioManager.STREAM_RING);
			mMediaPlayer.prepare();
			return mMediaPlayer;
		}
		catch (IllegalStateException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{e.printStackTrace();
		}
		// Reached only after a caught exception; releasing frees the player's native resources
		// before null is returned.
		mMediaPlayer.release();
		return null;
	}
	
	
	
	// Sets max volume on stream:
	public static void setVolumeToMax(Context context, int streamId)
	{
		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// Maximum indexes differ per stream, so it is read for this one; flags 0 applies it
		// without the volume UI.
		int maxVolume = audioManager.getStreamMaxVolume(streamId);
		audioManager.setStreamVolume(streamId, maxVolume, 0);
	}
	
	
	
	// Sets the ringer mode back to normal:
	public static void restoreNormalRingerMode(Context context)
	{
		setRingerMode(context, FlitsUtils.RINGER_MODE_NORMAL);
	}
	
	
	
	// Get appVersion-name from manifest:
	public static String getAppVersionName(Context ctx)
	{
		String appVersionName = "?";
		try
		{
			String packageName = ctx.getPackageName();
			PackageInfo pinfo = ctx.getPackageManager().getPackageInfo(packageName, 0);
			appVersionName = pinfo.versionName;
		}
		catch (PackageManager.NameNotFoundException e) {}
		return appVersionName;
	}
	
	
	
	// Appends a timestamped line to a log file, only on the authorized debug device:
	public static void appendToLogFile(String extraMessage, String logFile, Context context)
	{
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// authorizedDeviceId is empty until loadDeviceIdFromFile runs, and a blank ANDROID_ID is
		// rejected, so nothing is logged before then or on any other device.
		if (isNotBlank(androidId) && androidId.equals(authorizedDeviceId))
		{
			try
			{
				// MODE_APPEND creates the file on first use and adds to it afterwards; each call
				// opens, writes one line and closes.
				FileOutputStream fileOutput = context.openFileOutput(logFile, Activity.MODE_APPEND);
				// Each line is the timestamp (day name, day/month/year, 24-hour time with
				// milliseconds), two spaces and the message, in the platform default charset.
				byte[] fileBytes = (timestampFormat.format(new Date()) + ":  " + extraMessage + "\n").getBytes();
				fileOutput.write(fileBytes);
				fileOutput.close();
			}
			catch (FileNotFoundException e) { e.printStackTrace(); }
			catch (IOException e) { e.printStackTrace(); }
		}
	}

	
	
	// Read contents of a (text) file on external storage:
	public static String readExternalFile(String fileName, Context context)
	{
		String contents = null;
		//checking if sd card is available
		String state = Environment.getExternalStorageState();
		// When external storage is not mounted the read is skipped and contents stays null, which
		// the return maps to an empty string.
		if (Environment.MEDIA_MOUNTED.equals(state))
		{
			try
			{
				String pathName = Environment.getExternalStorageDirectory() + File.separator + fileName;
				FileInputStream fileInput = new FileInputStream(pathName);

				// The \A delimiter matches only at the start of input, so next() returns the whole
				// file as one token; an empty file has no token and gives "".
				Scanner scanner = new Scanner(fileInput).useDelimiter("\\A");
				contents = scanner.hasNext() ? scanner.next() : "";
				scanner.close();
			}
			catch (FileNotFoundException e)
			{
				e.printStackTrace();
				contents = "";
			}

		}
		return (contents != null) ? contents : "";
	}
	
	
	
	// Read contents of a (text) file on internal storage:
	public static String readInternalFile(String fileName, Context context)
	{
		String fileContents = "";
		try
		{
			// openFileInput resolves the name in the app's private files directory; any exception,
			// including a missing file, leaves the result as "".
			FileInputStream fis = context.openFileInput(fileName);
			Scanner scanner = new Scanner(fis).useDelimiter("\\A");
			fileContents = scanner.hasNext() ? scanner.next() : "";
			scanner.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return fileContents;
	}
	
	
	
	
	// Parses the controls per road from a raw JSON resource:
	public static Map<String, List<ControlDetails>> parseAlertsFromRaw(Context context, int resId)
	{
		// Reads the whole resource and expects a top-level object keyed by road name. For example
		// {"A2": [e1, e2], "info": 5} gives one key, A2, holding two ControlDetails in array
		// order; info is skipped as it is not an array.
		Map<String, List<ControlDetails>> collectedSigns = new HashMap<String, List<ControlDetails>>();
		
		String apiResponseResult = "";
		
		InputStream inputStream = context.getResources().openRawResource(resId);
		Scanner scanner = new Scanner(inputStream).useDelimiter("\\A");
		apiResponseResult = scanner.hasNext() ? scanner.next() : "";
		scanner.close();

		try
		{
			JSONObject jsonObject = new JSONObject(apiResponseResult);
			
			Iterator<String> iterator = jsonObject.keys();
			while (iterator.hasNext()) {
         String roadName = iterator.next();
         Object roadObj = jsonObject.get(roadName);
         
         // Only JSON arrays hold control entries, other values are ignored:
         if (roadObj instanceof JSONArray)
         {
            for (int i = 0; i < ((JSONArray)roadObj).length(); i++)
            {
               JSONObject entry = ((JSONArray)roadObj).getJSONObject(i);
               
               // getString throws JSONException if any of the six fields is absent, which stops
               // the whole parse, not just this entry.
               ControlDetails controleEntry = new ControlDetails(entry.getString("province"),
                                                                 entry.getString("type"), 
                                                                 entry.getString("time"),
                                                                 entry.getString("place_short"),
                                                                 entry.getString("place_long"),
                                                                 entry.getString("date"));
               // The first entry of a road creates its list; later entries of the same array
               // append to it.
               if (collectedSigns.containsKey(roadName))
               {
                  collectedSigns.get(roadName).add(controleEntry);
               }
               else
               {
                  List<ControlDetails> controleDetailsList = new ArrayList<ControlDetails>();
                  controleDetailsList.add(controleEntry);
                  collectedSigns.put(roadName, controleDetailsList);
               }
            }
         }
			}
		}
		catch (JSONException e)
		{
		}
		// After a JSONException the roads and entries collected so far are still returned;
		// unparseable text gives an empty map.
		return collectedSigns;
	}
	
	
	
	// Parses the controls per road from a JSON object:
	public static Map<String, List<ControlDetails>> parseAlerts(JSONObject jsonObject)
	{
		Map<String, List<ControlDetails>> collectedSigns = new HashMap<String, List<ControlDetails>>();
		
		try
		{
			Iterator<String> iterator = jsonObject.keys();
			while (iterator.hasNext()) {
         String roadName = iterator.next();
         Object roadObj = jsonObject.get(roadName);

         // Only JSON arrays hold control entries, other values are ignored:
         if (roadObj instanceof JSONArray)
         {
            for (int i = 0; i < ((JSONArray)roadObj).length(); i++)
            {
               JSONObject entry = ((JSONArray)roadObj).getJSONObject(i);

               ControlDetails controleEntry = new ControlDetails(entry.getString("province"),
                                                                 entry.getString("type"), 
                                                                 entry.getString("time"),
                                                                 entry.getString("place_short"),
                                                                 entry.getString("place_long"),
                                                                 entry.getString("date"));
               if (collectedSigns.containsKey(roadName))
               {
                  collectedSigns.get(roadName).add(controleEntry);
               }
               else
               {
                  List<ControlDetails> controleDetailsEntry = new ArrayList<ControlDetails>();
                  controleDetailsEntry.add(controleEntry);
                  collectedSigns.put(roadName, controleDetailsEntry);
               }
            }
         }
			}
		}
		catch (Exception e) { }
		// Because every Exception is caught, a null jsonObject or a missing field returns the map
		// as built up to that point, possibly empty.
		return collectedSigns;
	}
	
	
	
	// Login is considered valid if a date is stored in the preferences:
	public static boolean isUserLoggedIn(Context context)
	{
		AppPreferences prefs = AppPreferences.getInstance(context);
		// Only presence is checked: any non-null stored date, whatever its value, counts as logged
		// in.
		return (prefs.getAnnouncedControlesUpdateDate() != null);
	}
	
	
	
	public static String md5Hash(String str)
	{
		String result = "";
		try
		{
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			// getBytes uses the platform default charset, so non-ASCII input can hash differently
			// where that charset differs.
			messageDigest.update(str.getBytes());
			byte[] res = messageDigest.digest();
			StringBuffer hexString = new StringBuffer();
			for (int i = 0; i < res.length; ++i)
			{
				// Masking with 0xFF turns a signed byte such as -1 into 255, giving ff; a byte of
				// 10 gives a, padded to 0a, so a successful result has 32 hex digits.
				String hash = Integer.toHexString(0xFF & res[i]);
				if (hash.length() == 1) hexString.append('0');
				hexString.append(hash);
			}
			result = hexString.toString();
		}
		catch (NoSuchAlgorithmException e) {}
		return result;
	}
	
	
	public static String getMimeType(String url) {
      // The extension is taken from the URL, e.g. mp3 from song.mp3, then mapped to a type such as
      // audio/mpeg; an unknown or absent extension gives null.
      return MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(
            MimeTypeMap.getFileExtensionFromUrl(url));
   }
	
	
	
   // Tries to fetch actual path-name, if fail: the Uri itself as string
   public static String resolveUriPath(Context context, Uri uri)
   {
       String path = "";
       Cursor cursor = null;
       try
       {
         String[] proj = { MediaStore.Images.Media.DATA };
         // A null cursor, missing DATA column or empty result all fall to the catch, which returns
         // the Uri string; a null DATA value is returned as null.
         cursor = context.getContentResolver().query(uri, proj, null, null, null);
         int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
         cursor.moveToFirst();
         path = cursor.getString(column_index);
         cursor.close();
       }
       catch(Exception e)
       {
         path = uri.toString();
         if (cursor != null) cursor.close();
       }
       return path;
   }
	
	
	// Load deviceId from internal file & set for easy comparison etc:
	public static void loadDeviceIdFromFile(Context context)
	{
		// Trimming drops a trailing newline or spaces so the comparison with ANDROID_ID can match;
		// a missing file gives an empty id, which matches no device.
		authorizedDeviceId = FlitsUtils.readInternalFile("flitscontrole_debugfile.bin", context).trim();
	}
	
	
	
	public static boolean isDeviceIdValid(Context context)
	{
		try
		{
			String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			if (isNotBlank(deviceId) && deviceId.equals(authorizedDeviceId))
				return true;
		}
		catch (Exception e) { e.printStackTrace(); }
		return false;
	}
	
	
	
	public static boolean isMockLocationEnabled(Context context)
	{
		try
		{
			// On any device other than the authorized one this reports false whatever the actual
			// setting.
			if (!isDeviceIdValid(context))
				return false;
			
			String mockLocation = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION);
			// Only "1" counts as enabled; a missing setting makes the null string throw, which is
			// caught and gives false.
			return mockLocation.equals("1");
		}
		catch (Exception e) { e.printStackTrace(); }
		
		return false;
	}
	
	
	
	// Writes an object to an internal file; returns whether it succeeded:
	public static Boolean writeObjectToFile(Context context, String fileName, Object object)
	{	
		FileOutputStream fileOutputStream = null;
		ObjectOutputStream outputStream = null;
		Boolean success = false;
		try
		{
			// MODE_PRIVATE replaces any existing file of that name; an object that is not
			// Serializable throws NotSerializableException, an IOException, so false is returned.
			fileOutputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
			outputStream = new ObjectOutputStream(fileOutputStream);
			outputStream.writeObject(object);
			outputStream.close();
			success = true;
		}
		catch(FileNotFoundException ex)
		{
			success = false;
		}
		catch(IOException ex)
		{
			ex.printStackTrace();
			success = false;
		}
		finally
		{
			// Both streams are closed on every path, ignoring close errors, so a failed write
			// still releases the file.
			try
			{
				if (outputStream != null)
					outputStream.close();
			}
			catch (IOException ex) { }
			
			try
			{
				if (fileOutputStream != null)
					fileOutputStream.close();
			}
			catch (IOException ex) { }
		}		
		return success;
	}
	
	
	
	public static Object readObjectFromFile(Context context, String fileName)
	{
		Object object = null;
		FileInputStream fileInputStream = null;
		ObjectInputStream inputStream = null;
		try
		{
			// Returns null when the file is missing, the header is corrupt, reading fails or the
			// stored class is unknown; the caller casts the result.
			fileInputStream = context.openFileInput(fileName);
			inputStream = new ObjectInputStream(fileInputStream);
			object = inputStream.readObject();
			inputStream.close();
		}
		catch (FileNotFoundException ex)
		{
			// empty catch
		}
		catch (StreamCorruptedException ex)
		{
			// empty catch
		}
		catch (IOException ex)
		{
			// FileNotFoundException and StreamCorruptedException are subclasses of IOException, so
			// they must be caught before this clause or the code will not compile.
			object = null;
		}
		catch (ClassNotFoundException ex)
		{
			// empty catch
		}
		finally
		{
			try
			{
				if (fileInputStream != null)
					fileInputStream.close();
			}
			catch (IOException ex) { }
			
			try
			{
				if (inputStream != null)
					inputStream.close();
			}
			catch (IOException ex) { }
		}
		return object;
	}
	
	
	
	public static float dpToPx(float dp, Context context)
	{
		// densityDpi over the 160 dpi baseline gives the scale: 480 dpi gives 3, so 10 dp becomes
		// 30 px. The float cast avoids integer division, which would turn 240 dpi into 1 instead
		// of 1.5.
		return dp * ((float)context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
	}
	
	
	// List from raw for testing:
	public static List<String> readRawLines(Context context)
	{
		List<String> newEntries = new ArrayList<String>();
		try
		{
			// Always reads the fixed test4 raw resource, one element per line with terminators
			// removed; an IOException returns the lines read so far.
			InputStream rawInputStream = context.getResources().openRawResource(R.raw.test4);
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(rawInputStream));
			String readLine = null;
			while ((readLine = bufferedReader.readLine()) != null)
				newEntries.add(readLine);
			bufferedReader.close();
		}
		catch (IOException e) { e.printStackTrace(); }
		return newEntries;
	}
}
