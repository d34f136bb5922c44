/*
 * Keeps temporary controls in their own SQLite table. saveControls updates or inserts by exact
 * coordinates, and deleteOldControls drops rows older than twelve hours. Two readers return the
 * enabled rows inside map bounds as TemporaryControl objects, one of them with dates.
 * getLastUpdate reports the newest stored date in milliseconds. A lazily created instance exists,
 * but every operation here runs through the static methods.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.android.gms.maps.model.LatLngBounds;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Static helpers over the temporary controls table. Every method takes a Context to reach the
 * shared FlitsDatabase.
 */
public class TemporaryControlDao {

	private static TemporaryControlDao instance = null;
	
	private static String latColumn = "lat";
	private static String lngColumn = "lng";
	private static String dateColumn = "date";
	private static String bearingColumn = "bearing";
	private static String enabledColumn = "enabled";
	
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
	
	/**
	 * Creates the instance on the first call, with an unsynchronized null check; none of the
	 * static methods use it.
	 */
	public static TemporaryControlDao getInstance() {
		if(instance == null) {
			instance = new TemporaryControlDao();
		} 
		return instance;
	}
	private TemporaryControlDao(){
	}

	/**
	 * Returns the newest stored date in epoch milliseconds. An empty table or a failing query
	 * falls back to the parsed fixed date, and 0 is returned only if that parse throws.
	 */
	public static long getLastUpdate(Context ctx) {
		try {
		SQLiteDatabase db = FlitsDatabase.getInstance(ctx).getReadableDatabase();
		Cursor c = db.rawQuery("SELECT MAX(" + dateColumn + ") FROM " + FlitsDatabase.TEMP_CONTROLS_TABLE, null);
		
			// An aggregate query yields one row even on an empty table, holding NULL.
			if (c.moveToFirst() && !c.isNull(0)) {
				long millis = c.getLong(0);
				c.close();
				return millis;
			} else {
				c.close();
				//when no records available get from 15 oct 2012
				try {
					Date d = dateFormat.parse("15-10-2012");
					return d.getTime(); 
				} catch (ParseException e1) { 
					
					}
			}
		} catch (Exception e) {
			//when the query fails get from 15 oct 2012
			try {
				Date d = dateFormat.parse("15-10-2012");
				return d.getTime(); 
			} catch (ParseException e1) { }
		}
		return 0;
	}
	/**
	 * Direction is written to the bearing column and enabled is stored as 1 or 0. getDate and
	 * getEnabled must not return null, since one is dereferenced and the other unboxed.
	 */
	public static boolean saveControls(Context ctx, List<TemporaryControl> controls) {
		SQLiteDatabase dbW = FlitsDatabase.getInstance(ctx).getWritableDatabase();

		for(TemporaryControl control : controls) {
			ContentValues values = new ContentValues();    	
			values.put(latColumn, control.getLatitude());
			values.put(lngColumn, control.getLongitude());
			values.put(bearingColumn, control.getDirection());
			values.put(dateColumn, control.getDate().getTime());
			values.put(enabledColumn, control.getEnabled() ? 1 : 0);
			
			// controlExists counts only rows with enabled 1, so a disabled row at the same spot is
			// not found and a second row is inserted. When a match is found, the update's WHERE
			// uses coordinates alone and rewrites every row there, disabled ones included.
			if(TemporaryControlDao.controlExists(ctx, control.getLatitude(), control.getLongitude())) {
				dbW.update(FlitsDatabase.TEMP_CONTROLS_TABLE, values, latColumn+"=? AND "+lngColumn+"=?", new String[] {""+control.getLatitude(),""+control.getLongitude()});
			} else {
				dbW.insert(FlitsDatabase.TEMP_CONTROLS_TABLE, null, values); 
			}
		}

		return true;
	}

	/**
	 * True when at least one enabled row sits at exactly lat and lng; any exception counts as
	 * absent.
	 */
	public static Boolean controlExists(Context ctx, double lat, double lng) {
		Boolean result = false;
		try { 
			SQLiteDatabase db = FlitsDatabase.getInstance(ctx).getReadableDatabase();		   
			Cursor c = db.rawQuery("SELECT COUNT(*) FROM " + FlitsDatabase.TEMP_CONTROLS_TABLE + " WHERE "+latColumn+"=? AND " + lngColumn +"=? AND " + enabledColumn + "=?", new String[] {lat+"",lng+"",""+1});
			result = c.moveToFirst() && c.getLong(0) > 0;
			c.close();
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	
	/**
	 * Deletes rows whose stored milliseconds are earlier than now minus twelve hours. At 20:00 the
	 * cutoff is 08:00 the same day; at 06:00, Calendar rolls back to 18:00 the day before.
	 */
	public static void deleteOldControls(Context ctx) {
		SQLiteDatabase dbW = FlitsDatabase.getInstance(ctx).getWritableDatabase();
		Calendar c = Calendar.getInstance();
		c.add(Calendar.HOUR_OF_DAY, -12);
		dbW.delete(FlitsDatabase.TEMP_CONTROLS_TABLE, dateColumn + " < ?", new String[]{c.getTimeInMillis()+""});
	}
	
	/**
	 * Returns every enabled control inside bounds, with no row limit, using bearing from column 3,
	 * a null date and enabled true; column 2 is selected but not read. If the southwest longitude
	 * is greater than the northeast one, BETWEEN matches no row.
	 */
	public static List<TemporaryControl> getControls(Context ctx, LatLngBounds bounds) {	
		SQLiteDatabase db = FlitsDatabase.getInstance(ctx).getWritableDatabase();
		List<TemporaryControl> results = new ArrayList<TemporaryControl>();
		Cursor c = db.query(FlitsDatabase.TEMP_CONTROLS_TABLE, 
				new String[]{latColumn, lngColumn, enabledColumn, bearingColumn}, 
				"(lat between ? and ?) and (lng between ? and ?) AND ("+enabledColumn+"=?)", 
				new String[]{String.valueOf(bounds.southwest.latitude),String.valueOf(bounds.northeast.latitude),String.valueOf(bounds.southwest.longitude), String.valueOf(bounds.northeast.longitude), "1"}, 
				null, null, null, null);
		Log.d("flits", "getting from db: "+c.getCount());
		int i = 0;
		if (c.moveToFirst()) {
			try {
				while (!c.isAfterLast() ) {
					results.add(new TemporaryControl(c.getDouble(0), c.getDouble(1), c.getDouble(3), null, true));
					c.moveToNext();
					i++;
				}
			} catch (Exception e) {
				//return the controls loaded so far
			} finally {
				c.close();
			}
		} else {
			c.close();
		}
		Log.d("flits","got "+results.size());
		return results;
	}
	
	/**
	 * Uses the same filter as getControls and also turns the stored milliseconds in column 4 into
	 * each control's Date.
	 */
	public static List<TemporaryControl> getControlsWithDate(Context ctx, LatLngBounds bounds) {	
		SQLiteDatabase db = FlitsDatabase.getInstance(ctx).getWritableDatabase();
		List<TemporaryControl> results = new ArrayList<TemporaryControl>();
		Cursor c = db.query(FlitsDatabase.TEMP_CONTROLS_TABLE, 
				new String[]{latColumn, lngColumn, enabledColumn, bearingColumn, dateColumn}, 
				"(lat between ? and ?) and (lng between ? and ?) AND ("+enabledColumn+"=?)", 
				new String[]{String.valueOf(bounds.southwest.latitude),String.valueOf(bounds.northeast.latitude),String.valueOf(bounds.southwest.longitude), String.valueOf(bounds.northeast.longitude), "1"}, 
				null, null, null, null);
		Log.d("flits", "getting from db: "+c.getCount());
		int i = 0;
		if (c.moveToFirst()) {
			try {
				while (!c.isAfterLast() ) {
					results.add(new TemporaryControl(c.getDouble(0), c.getDouble(1), c.getDouble(3), new Date(c.getLong(4)), true));
					c.moveToNext();
					i++;
				}
			} catch (Exception e) {
				//return the controls loaded so far
			} finally {
				c.close();
			}
		} else {
			c.close();
		}
		Log.d("flits","got "+results.size());
		return results;
	}
}
