/*
 * Stores and reads fixed speed controls in a SQLite table reached through FlitsDatabase, using
 * static methods only. saveFixedControls writes each control, first using the private existence
 * check to choose between update and insert. The two readers rebuild FixedControl objects from
 * latitude, longitude and speed alone; one of them sorts by approximate distance from a point.
 * getLastUpdate reports the newest stored date in milliseconds and has a fixed fallback.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FixedControlDao {
	
	private static String lngColumn = "lng";
	private static String latColumn = "lat";
	private static String speedColumn = "speed";
	private static String directionColumn = "direction";
	private static String dateColumn = "date";
	
	/**
	 * Parses the fallback date in getLastUpdate, in the device's default time zone.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
	
	/**
	 * Squared planar distance (lat − lat0)² + (lng − lng0)² · cos²(lat0); only the longitude term
	 * is scaled, since * binds tighter than +. At lat0 = 52, cos² ≈ 0.379, so a 0.01° longitude
	 * gap weighs the same as a gap of about 0.0062° in latitude.
	 */
	private static String distanceSql = "((( " + latColumn + " - ? ) * ( " + latColumn + " - ? )) + (( " + lngColumn + " - ? ) * ( " + lngColumn + " - ? )) * ?)";
	
	public static boolean saveFixedControls(Context ctx, List<FixedControl> controls) {
		SQLiteDatabase dbW = FlitsDatabase.getInstance(ctx).getWritableDatabase();

		for(FixedControl control : controls) {
			ContentValues values = new ContentValues();    	
			values.put(lngColumn, control.getLongitude());
			values.put(latColumn, control.getLatitude());
			values.put(speedColumn, control.getSpeed());
			values.put(directionColumn, control.getDirection());
			// Dates are stored as epoch milliseconds, which the MAX in getLastUpdate depends on; a
			// control with a null date throws here.
			values.put(dateColumn, control.getDate().getTime());
			
			// Rows match only on exact coordinate equality, so a control whose position differs by
			// any amount is inserted as a new row.
			if(fixedControlExists(ctx, control.getLatitude(),control.getLongitude())) {
				dbW.update(FlitsDatabase.FIXED_CONTROLS_TABLE, values, latColumn+"=? AND "+lngColumn+"=?", new String[] {""+control.getLatitude(),""+control.getLongitude()});
			} else {
				dbW.insert(FlitsDatabase.FIXED_CONTROLS_TABLE, null, values); 
			}
		}
		
		return true;
	}
	
	/**
	 * Returns at most 200 controls inside bounds, nearest to latlng first by the distanceSql
	 * measure, each with direction 0 and a null date.
	 */
	public static List<FixedControl> getNearbyFixedControls(Context ctx, LatLngBounds bounds, LatLng latlng) {	
		SQLiteDatabase db = FlitsDatabase.getInstance(ctx).getWritableDatabase();
		List<FixedControl> results = new ArrayList<FixedControl>();
		String sql = "SELECT "+latColumn+", "+lngColumn+", "+speedColumn+", " + distanceSql + " AS distance FROM "+FlitsDatabase.FIXED_CONTROLS_TABLE+" WHERE (" + latColumn + " between ? AND ?) AND (" + lngColumn + " between ? AND ?) ORDER BY distance ASC LIMIT 0,200";

		double coslat = Math.cos(Math.toRadians(latlng.latitude)); 
        coslat = Math.pow(coslat, 2); 
        // Arguments follow placeholder order: the four coordinates for distanceSql, then cos²,
        // then the four bounds for the BETWEEN tests.
        Cursor c = db.rawQuery(sql, new String[]{String.valueOf(latlng.latitude),String.valueOf(latlng.latitude),String.valueOf(latlng.longitude),String.valueOf(latlng.longitude), String.valueOf(coslat),String.valueOf(bounds.southwest.latitude),String.valueOf(bounds.northeast.latitude),String.valueOf(bounds.southwest.longitude), String.valueOf(bounds.northeast.longitude)});
        
        
		Log.d("flits", "getting from db: "+c.getCount());
		int i = 0;
		if (c.moveToFirst()) {
			try {
				// The i counter repeats the SQL LIMIT of 200 as a second cap.
				while (!c.isAfterLast() && i < 200) {
					FixedControl control = new FixedControl(c.getDouble(0), c.getDouble(1), 0, c.getInt(2), null);
					results.add(control);
					c.moveToNext();
					i++;
				}
			} catch (Exception e) {
				//return the fixed controls loaded so far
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
	 * Limit "0,30" means offset 0 and 30 rows, and there is no ORDER BY, so SQLite decides which
	 * rows are returned.
	 */
	public static List<FixedControl> getFixedControls(Context ctx) {	
		SQLiteDatabase db = FlitsDatabase.getInstance(ctx).getWritableDatabase();
		List<FixedControl> results = new ArrayList<FixedControl>();
		Cursor c = db.query(FlitsDatabase.FIXED_CONTROLS_TABLE, 
				new String[]{latColumn, lngColumn, speedColumn},  
				null, null, null, null, null, "0,30");
       if (c.moveToFirst()) {
				try {
					while (!c.isAfterLast() ) {
						FixedControl control = new FixedControl(c.getDouble(0), c.getDouble(1), 0, c.getInt(2), null);
						results.add(control);
						c.moveToNext();
					}
				} catch (Exception e) {
					return results;
				} finally {
					c.close();
				}
			} else {
				c.close();
			}
		return results;
	}
	
	/**
	 * Returns the newest stored date in epoch milliseconds. An empty table or a failing query
	 * falls back to the parsed fixed date, and 0 is returned only if that parse throws.
	 */
	public static long getLastUpdate(Context ctx) {
		try {
			SQLiteDatabase db = FlitsDatabase.getInstance(ctx).getReadableDatabase();
			Cursor c = db.rawQuery("SELECT MAX(" + dateColumn + ") FROM " + FlitsDatabase.FIXED_CONTROLS_TABLE, null);
			
				// MAX gives one row even for an empty table, holding NULL.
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
	 * Coordinates are bound as decimal strings. Any exception counts as "absent", which sends
	 * saveFixedControls down the insert branch.
	 */
	private static Boolean fixedControlExists(Context ctx, double lat, double lng) {
		Boolean result = false;
		try { 
			SQLiteDatabase db = FlitsDatabase.getInstance(ctx).getReadableDatabase();		   
			Cursor c = db.rawQuery("SELECT COUNT(*) FROM " + FlitsDatabase.FIXED_CONTROLS_TABLE + " WHERE "+lngColumn+"=? AND " + latColumn + "=?", new String[] {lng+"",lat+""});
			result = c.moveToFirst() && c.getLong(0) > 0;
			c.close();
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
}
