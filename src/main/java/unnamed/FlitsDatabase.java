/*
 * Creates the local SQLite database of fixed controls, temporary controls, trajectories and
 * portals, and fills it from comma-separated raw resources bundled with the app. SQLiteOpenHelper
 * calls onCreate when no database exists and onUpgrade when the stored version is below
 * DATABASE_VERSION. Both paths create all four tables and then run importRawData on the same
 * connection, so the two stay in step. A single instance comes from getInstance, and it keeps the
 * Context from the first call for the later import.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lorberex.flitscontrole.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Calendar;

public class FlitsDatabase extends SQLiteOpenHelper
{
    private Context context;

    /**
     * Created on the first getInstance call; the Context passed to later calls is ignored.
     */
    private static FlitsDatabase instance;

    public static String FIXED_CONTROLS_TABLE = "vaste_controles";
    public static String TEMP_CONTROLS_TABLE = "temp_controles";
    public static String TRAJECTORIES_TABLE = "trajectories";
    public static String PORTALS_TABLE = "portals";

    private static final String DATABASE_NAME = "flits";
    /**
     * Raising this number makes onUpgrade drop every table and import the bundled data again on
     * the next open.
     */
    private static final int DATABASE_VERSION = 14;
    /**
     * Row count after which the fixed-control import commits its open transaction and starts a new
     * one.
     */
    private static final int BATCH_SIZE = 400;

    // Database creation sql statement
    private String createFixedControlsSql = "CREATE TABLE IF NOT EXISTS "+FIXED_CONTROLS_TABLE+" (_id INTEGER PRIMARY KEY AUTOINCREMENT, lat INTEGER, lng INTEGER, speed INTEGER, direction INTEGER, date INTEGER)";
    private String createTempControlsSql = "CREATE TABLE IF NOT EXISTS "+TEMP_CONTROLS_TABLE+" (_id INTEGER PRIMARY KEY AUTOINCREMENT, lat INTEGER, lng INTEGER, bearing INTEGER, date INTEGER, enabled INTEGER)";
    private String createTrajectoriesSql = "CREATE TABLE IF NOT EXISTS "+TRAJECTORIES_TABLE+" (_id INTEGER PRIMARY KEY AUTOINCREMENT, latstart INTEGER, lngstart INTEGER, latend INTEGER, lngend INTEGER, speed INTEGER, direction INTEGER, distance INTEGER, date INTEGER, idforportals INTEGER)";
    private String createPortalsSql = "CREATE TABLE IF NOT EXISTS "+PORTALS_TABLE+" (_id INTEGER PRIMARY KEY AUTOINCREMENT, sortorder INTEGER, lat INTEGER, lng INTEGER, distance INTEGER, trajectoryid INTEGER)";

    public static FlitsDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new FlitsDatabase(context);
        }
        return instance;
    }

    private FlitsDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL(createTempControlsSql);
        database.execSQL(createFixedControlsSql);
        database.execSQL(createTrajectoriesSql);
        database.execSQL(createPortalsSql);

        // The import runs inside onCreate, so the new tables are filled before the helper hands
        // out its first database.
        importRawData(context, database);
    }

    public void importRawData(Context context, SQLiteDatabase db)
    {
        // Fill the tables from the bundled raw resources
        int i = 0;
        // Fixed controls come first; the reader and stream variables are reused for the next two
        // resources, and only the last pair is closed in the finally block.
        InputStream inputStream = context.getResources().openRawResource(R.raw.flits_all);
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

        try {
            String line;

            db.beginTransaction();

            Calendar cal = Calendar.getInstance();
            // Only year, month and day are replaced, and the time of day stays that of this call,
            // so every imported row gets the same millisecond value in its date column.
            cal.set(2012, 9, 15);

            while ( (line = reader.readLine()) != null )
            {
                if(!line.startsWith("//"))
                { // comment
                    // The counter is never reset, so once BATCH_SIZE rows are counted the open
                    // transaction is committed and a new one begun before each further row.
                    if (i>=BATCH_SIZE)
                    {
                        db.setTransactionSuccessful();
                        db.endTransaction();
                        db.beginTransaction();
                    }

                    i++;

                    String[] parts = line.split(",");
                    // Each non-comment line needs at least four comma-separated fields, read as
                    // lat, lng, speed and direction. The text goes into the SQL unchanged through
                    // %s, and the shared timestamp fills date.
                    db.execSQL(String.format("INSERT INTO "+FIXED_CONTROLS_TABLE+" (lat, lng, speed, direction, date) VALUES(%s,%s,%s,%s,%s)", parts[0], parts[1], parts[2], parts[3], cal.getTime().getTime()));
                }
            }

            // Commits the last fixed-control batch and opens the single transaction that covers
            // both trajectories and portals.
            db.setTransactionSuccessful();
            db.endTransaction();
            db.beginTransaction();

            reader.close();
            inputStream = context.getResources().openRawResource(R.raw.trajectories);
            reader = new BufferedReader(new InputStreamReader(inputStream));

            while ( (line = reader.readLine()) != null )
            {
                if(!line.startsWith("#"))
                { // comment
                    String[] parts = line.split(",");
                    // Lines with any field count other than eight are skipped without error.
                    if(parts.length==8)
                    {
                        // The shared timestamp goes into date, between distance and the eighth
                        // field, which fills idforportals.
                        db.execSQL(String.format("INSERT INTO "+TRAJECTORIES_TABLE+" (latstart, lngstart, latend, lngend, speed, direction, distance, date, idforportals) VALUES(%s,%s,%s,%s,%s,%s,%s,%s,%s)", parts[0], parts[1], parts[2], parts[3], parts[4], parts[5], parts[6], cal.getTime().getTime(), parts[7]));
                    }
                }
            }

            reader.close();
            inputStream = context.getResources().openRawResource(R.raw.portals);
            reader = new BufferedReader(new InputStreamReader(inputStream));

            while ( (line = reader.readLine()) != null )
            {
                // The portal file has no comment filter, and any line with fewer than five fields
                // throws out of this method.
                String[] parts = line.split(",");
                // Fields are reordered: parts[2] is sortorder, parts[0] and parts[1] are lat and
                // lng, then distance and trajectoryid.
                db.execSQL(String.format("INSERT INTO "+PORTALS_TABLE+" (sortorder, lat, lng, distance, trajectoryid) VALUES(%s,%s,%s,%s,%s)", parts[2], parts[0], parts[1], parts[3], parts[4]));
            }

            // Reached only without an IOException. If reading fails, the finally block ends the
            // transaction unmarked, which rolls back the current part, while fixed-control batches
            // committed earlier stay.
            db.setTransactionSuccessful();
        } catch (IOException e) {
            e.printStackTrace();
        } finally
        {
            // The check avoids ending a transaction twice, since a failure can come before or
            // after one is open.
            if (db.inTransaction()) db.endTransaction();
            try
            {
                reader.close();
                inputStream.close();
            } catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // The old and new version numbers are not consulted, so every upgrade discards all rows,
        // including locally stored temporary controls, and rebuilds from the raw files.
        db.execSQL("DROP TABLE IF EXISTS "+TEMP_CONTROLS_TABLE);
        db.execSQL("DROP TABLE IF EXISTS "+FIXED_CONTROLS_TABLE);
        db.execSQL("DROP TABLE IF EXISTS "+TRAJECTORIES_TABLE);
        db.execSQL("DROP TABLE IF EXISTS "+PORTALS_TABLE);

        db.execSQL(createTempControlsSql);
        db.execSQL(createFixedControlsSql);
        db.execSQL(createTrajectoriesSql);
        db.execSQL(createPortalsSql);

        importRawData(context, db);
    }
}
