/*
 * Stores tracked events in a SQLite table and reads them back in batches for upload. insertEvent
 * adds one row tagged with a target name and a realtime flag, and returns how many rows that
 * target now holds. pullEvents returns the oldest rows for a target as a JSON payload, along with
 * the id of the last row read and the total count. getInstance hands out one shared adapter, and
 * the nested helper defines the table, rebuilds it on a version change, and deletes the file when
 * a write fails. Both methods close the helper when done, so each call reopens the database.
 */
package com.selmeno.dmhubsdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.selmeno.dmhubsdk.internal.Logger;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maintains a local SqLite database of analytics data.
 * Each analytics data contains data and meta-data related to an event.
 */
public class DMHubDbAdapter {
    /**
     * Guards creation of the shared instance so that concurrent first calls build only one
     * adapter.
     */
    public static final Object lock = new Object();
    public static DMHubDbAdapter instance;
    public final DMHubDbHelper dbHelper;

    public File getDatabaseFile() {
        return this.dbHelper.databaseFile;
    }

    public static DMHubDbAdapter getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new DMHubDbAdapter(context);
            }

            return instance;
        }
    }

    public DMHubDbAdapter(Context context) {
        dbHelper = new DMHubDbHelper(context, "dmhub.db");
    }

    /**
     * Returns the count of all stored rows for targetName after the insert. It returns -2 when
     * hasEnoughSpace rejects the write, and -3 when SQLite throws, in which case the file is
     * deleted and recreated on the next open. Column a holds the event JSON, b the insertion time
     * in milliseconds, c the realtime flag and d the target name.
     */
    public int insertEvent(JSONObject event, String targetName, boolean isRealtime) {
        int count = -3;
        SQLiteDatabase db = null;
        Cursor cursor = null;

        if (!hasEnoughSpace()) {
            Logger.logError("DMHubSDK.Database", "There is not enough space left on the device to store DMHub data, so data was discarded!");
            return -2;
        } else {
            try {
                db = dbHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                String eventString = event instanceof JSONObject ? NBSJSONObjectInstrumentation.toString((JSONObject) event) : event.toString();
                values.put("a", eventString);
                values.put("b", System.currentTimeMillis());
                values.put("c", isRealtime);
                values.put("d", targetName);
                if (!(db instanceof SQLiteDatabase)) {
                    db.insert("e", null, values);
                } else {
                    NBSSQLiteInstrumentation.insert((SQLiteDatabase) db, "e", null, values);
                }
                String countQuery = "SELECT COUNT(1) FROM e WHERE d = ?";
                String[] countArgs = new String[]{String.valueOf(targetName)};
                cursor = !(db instanceof SQLiteDatabase) ? db.rawQuery(countQuery, countArgs) : NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase)db, countQuery, countArgs);
                cursor.moveToFirst();
                count = cursor.getInt(0);
            } catch (SQLiteException e) {
                Logger.logErrorWithThrowable("DMHubSDK.Database", "Could not add DMHub data to table event. Re-initializing database.", e);
                if (cursor != null) {
                    cursor.close();
                    cursor = null;
                }

                dbHelper.deleteDatabase();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }

                dbHelper.close();
            }

            return count;
        }
    }

    /**
     * Returns null when no row parses or SQLite throws. Otherwise element 0 is the _id of the last
     * row read, element 1 is a JSON object with "type" "events" and a "data" array of events, and
     * element 2 is the count of matching rows as a string. When includeRealtime is false, rows
     * with c set are excluded from both queries.
     */
    public String[] pullEvents(String targetName, boolean includeRealtime) {
        String countString = null;
        String id = null;
        String eventString = null;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        Cursor limitCursor = null;

        try {
            StringBuilder sql = new StringBuilder("SELECT * FROM e WHERE d = ?");
            StringBuilder limitSql = new StringBuilder("SELECT COUNT(1) FROM e WHERE d = ?");
            if (!includeRealtime) {
                sql.append(" AND c = 0");
                limitSql.append(" AND c = 0");
            }

            // Rows come oldest first and are capped at 50, while the count query has no limit.
            // With 120 matching rows, the payload holds 50 events and the count is "120".
            sql.append(" ORDER BY b ASC LIMIT 50");
            String[] args = new String[]{String.valueOf(targetName)};
            cursor = !(db instanceof SQLiteDatabase) ? db.rawQuery(sql.toString(), args) : NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase)db, sql.toString(), args);
            limitCursor = !(db instanceof SQLiteDatabase) ? db.rawQuery(limitSql.toString(), args) : NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase)db, limitSql.toString(), args);
            limitCursor.moveToFirst();
            countString = String.valueOf(limitCursor.getInt(0));
            JSONArray ids = new JSONArray();

            while(cursor.moveToNext()) {
                // Only the final row's _id is kept, so it marks the newest row in this batch. It
                // is taken even when that row's JSON fails to parse.
                if (cursor.isLast()) {
                    id = cursor.getString(cursor.getColumnIndex("_id"));
                }

                // Rows whose text is not valid JSON are skipped. If none parse, eventString stays
                // null and the method returns null.
                try {
                    JSONObject j = new JSONObject(cursor.getString(cursor.getColumnIndex("a")));
                    ids.put(j);
                } catch (JSONException ignored) {
                }
            }

            if (ids.length() > 0) {
                JSONObject data = new JSONObject();

                try {
                    data.put("type", "events");
                    data.put("data", ids);
                } catch (JSONException ignored) {
                }

                eventString = data instanceof JSONObject ? NBSJSONObjectInstrumentation.toString((JSONObject)data) : data.toString();
            }
        } catch (SQLiteException e) {
            Logger.logErrorWithThrowable("DMHubSDK.Database", "Could not pull records for DMHub out of database. Waiting to send.", e);
            id = null;
            eventString = null;
        } finally {
            dbHelper.close();
            if (cursor != null) {
                cursor.close();
            }

            if (limitCursor != null) {
                limitCursor.close();
            }

        }

        return id != null && eventString != null ? new String[]{id, eventString, countString} : null;
    }

    /**
     * True when no database file exists yet, or when the usable space on its volume is at least
     * the file's current size. For example, a 2 MB file with 1 MB usable fails the check.
     */
    public final boolean hasEnoughSpace() {
        return !this.dbHelper.databaseFile.exists() || this.dbHelper.databaseFile.getUsableSpace() >= this.dbHelper.databaseFile.length();
    }

    public static class DMHubDbHelper extends SQLiteOpenHelper {
        public final File databaseFile;

        public DMHubDbHelper(Context context, String databaseName) {
            // Version 2, so opening a file created with an older version runs onUpgrade.
            super(context, databaseName, null, 2);
            this.databaseFile = context.getDatabasePath(databaseName);
        }

        /**
         * Closes first so no open connection keeps using the file. The next getWritableDatabase or
         * getReadableDatabase call creates a fresh file and runs onCreate.
         */
        public void deleteDatabase() {
            this.close();
            this.databaseFile.delete();
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            String events = "CREATE TABLE e (_id INTEGER PRIMARY KEY AUTOINCREMENT, a TEXT NOT NULL, b INTEGER NOT NULL, c INTEGER DEFAULT 0, d TEXT NOT NULL DEFAULT '')";
            if (!(db instanceof SQLiteDatabase)) {
                db.execSQL(events);
            } else {
                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, events);
            }

            // The index on b serves the ORDER BY b in pullEvents.
            String timeIndex = "CREATE INDEX IF NOT EXISTS time_idx ON e (b);";
            if (!(db instanceof SQLiteDatabase)) {

                db.execSQL(timeIndex);
            } else {
                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, timeIndex);
            }

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Upgrading drops the table with every stored event, then rebuilds an empty schema.
            String dropTable = "DROP TABLE IF EXISTS e";
            if (!(db instanceof SQLiteDatabase)) {
                db.execSQL(dropTable);
            } else {
                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, dropTable);
            }

            this.onCreate(db);
        }
    }
}
