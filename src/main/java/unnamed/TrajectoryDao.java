/*
 * Reads trajectories from SQLite and checks whether a trajectory, or a row in the portals table,
 * exists. getTrajectories selects rows by start point within map bounds and keeps only the four
 * coordinates. Both existence checks match stored coordinates exactly and report false on any
 * error.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.android.gms.maps.model.LatLngBounds;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class TrajectoryDao {

	private static String lngStartColumn = "lngstart";
	private static String latStartColumn = "latstart";
	private static String lngEndColumn = "lngend";
	private static String latEndColumn = "latend";
	private static String speedColumn = "speed";
	private static String directionColumn = "direction";
	private static String distanceColumn = "distance";
	private static String dateColumn = "date";
	
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
	
	public static List<Trajectory> getTrajectories(Context ctx, LatLngBounds bounds) {	
		SQLiteDatabase db = FlitsDatabase.getInstance(ctx).getWritableDatabase();
		List<Trajectory> results = new ArrayList<Trajectory>();
		// Only the start point is filtered, so a trajectory that starts inside bounds is returned
		// wherever it ends, and one that ends inside but starts outside is not.
		Cursor c = db.query(FlitsDatabase.TRAJECTORIES_TABLE, 
				new String[]{latStartColumn, lngStartColumn, latEndColumn, lngEndColumn}, 
				"(latstart between ? and ?) and (lngstart between ? and ?)", 
				new String[]{String.valueOf(bounds.southwest.latitude),String.valueOf(bounds.northeast.latitude),String.valueOf(bounds.southwest.longitude), String.valueOf(bounds.northeast.longitude)}, 
				null, null, null, null);
		Log.d("flits", "getting from db: "+c.getCount());
		int i = 0;
		if (c.moveToFirst()) {
			try {
				while (!c.isAfterLast() ) {
					// Columns are looked up by name, so reordering the projection does not break
					// these reads.
					double lstart = c.getDouble(c.getColumnIndex(latStartColumn));
					double lnstart = c.getDouble(c.getColumnIndex(lngStartColumn));
					double lend = c.getDouble(c.getColumnIndex(latEndColumn));
					double lnend = c.getDouble(c.getColumnIndex(lngEndColumn));
					
					// Bearing, speed and distance are 0 and the date is null because they are not
					// selected; this constructor leaves index at -1.
					Trajectory t = new Trajectory(lstart, lnstart, lend, lnend, 0, 0, 0, null);
					results.add(t);
					c.moveToNext();
					i++;
				}
			} catch (Exception e) {
				//return the trajectories loaded so far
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
	 * Values are bound as lngstart, latstart, lngend, latend to match the WHERE order, not the
	 * parameter order; each must equal the stored value exactly.
	 */
	public static Boolean trajectoryExists(Context ctx, double latstart, double lngstart, double latend, double lngend) {
		Boolean result = false;
		try { 
			SQLiteDatabase db = FlitsDatabase.getInstance(ctx).getReadableDatabase();		   
			Cursor c = db.rawQuery("SELECT COUNT(*) FROM " + FlitsDatabase.TRAJECTORIES_TABLE + " WHERE "+lngStartColumn+"=? AND " + latStartColumn + "=? AND " + lngEndColumn + "=? AND " + latEndColumn + "=?", new String[] {lngstart+"",latstart+"",lngend+"",latend+""});
			result = c.moveToFirst() && c.getLong(0) > 0;
			c.close();
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	
	/**
	 * Queries PORTALS_TABLE rather than the trajectories table, matching lng and lat exactly.
	 */
	public static Boolean pointExists(Context ctx, double lat, double lng) {
		Boolean result = false;
		try { 
		   SQLiteDatabase db = FlitsDatabase.getInstance(ctx).getReadableDatabase();		   
		   Cursor c = db.rawQuery("SELECT COUNT(*) FROM " + FlitsDatabase.PORTALS_TABLE + " WHERE lng=? AND lat=?", new String[] {lng+"",lat+""});
		   result = c.moveToFirst() && c.getLong(0) > 0;
		   c.close();
		} catch (Exception e) {
			
			result = false;
		}
		return result;
	}
	
}
