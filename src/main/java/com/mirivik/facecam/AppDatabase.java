/*
 * Keeps a local SQLite cache of App records in a table at schema version 2, looked up by package
 * name. loadApp copies the matching row into the caller's App and flags whether a row existed.
 * findApp wraps it so that failures become null, hasApp only tests whether a row exists, and
 * saveApp writes every field built by toContentValues, replacing on conflict. The file name, the
 * insert's table name, every column name and the create statement come from decode over the data
 * table, while the select and drop statements are plain literals.
 */
package com.mirivik.facecam;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.crosspromote.model.App;

public class AppDatabase extends SQLiteOpenHelper implements AppStore, AppFinder {

    /**
     * Source table for decode. Each decoded string is a running sum over a slice of this array, so
     * changing one entry shifts every later character of every string whose slice covers it.
     */
    private static final byte[] data = {48, 39, 110, -18, 17, 2, -9, 13, -6, -5, -9, 9, 5, 4, -19, 7, 3, 16, -14, 17, -7,
            9, 6, -9, 8, 1, 4, -7, 8, 5, -7, 13, 7, -4, 14, 1, -13, 22, -8, 19, -19, 3, 16, -14, 17, -7, 9, 6, -9, 8, 1,
            -13, 4, 10, -8, 8, 0, -4, 17, -11, 14, -6, 8, 0, -4, 21, -11, 16, 3, 0, -7, -4, 19, -9, 8, 1, -15, 21, -9,
            7, -5, 17, 2, 5, -67, 56, 0, 17, -11, -2, 21, -13, -67, 86, -17, 3, 12, -5, -67, 67, 17, 2, -70, 74, -13, 4,
            10, -8, 8, 0, -4, 17, -11, 14, -6, -67, 86, -13, 21, -2, -82, 82, 4, -7, 6, -10, 19, 9, -87, 77, -4, 22,
            -75, -10, 86, -9, 13, -6, -5, -67, 86, -13, 21, -2, -70, -10, 70, 3, 16, -14, 17, -7, 9, 6, -9, 8, 1, -76,
            86, -13, 21, -2, -70, -10, 85, -9, 9, 5, 4, -19, 7, 3, 16, -14, 17, -7, 9, 6, -9, 8, 1, -76, 86, -13, 21,
            -2, -70, -10, 75, -4, 14, 1, -13, 22, -8, 19, -19, -67, 75, 7, 8, -13, 4, 0, 15, -68, -10, 84, -15, 21, -9,
            7, -5, -69, 72, 8, 5, -12, 21, -70, -10, 67, 8, 0, -4, 21, -11, 16, 3, 0, -7, -4, 19, -9, 8, 1, -76, 75, 7,
            8, -13, 4, 0, 15, -68, 70, 4, -7, 8, 5, -7, 13, 7, -87, 75, 7, 8, -13, 4, 0, 15, -80, 11};
    /**
     * Only onCreate reads this, as the offset argument to decode for the create statement.
     */
    private static int seed = 82;

    public AppDatabase(Context context) {
        // The file name comes from decode.
        super(context, decode((byte) -data[157], 170, (byte) data[56]), null, 2);
    }

    @Override
    public App loadApp(App app) throws Exception {
        // The package name is bound through the ? placeholder rather than pasted into the SQL, and
        // only the first matching row is read.
        Cursor c = getReadableDatabase().rawQuery("select * from app where package_name=?", new String[]{app.getPackageName()});
        // With no row, the App comes back with only stored set to false and its other fields as
        // the caller passed them.
        if (c.moveToFirst()) {
            // Each decode call here uses the same arguments as the matching put in
            // toContentValues, which keeps reads and writes on the same column, so change both
            // sides together.
            app.setName(c.getString(c.getColumnIndex(decode((byte) data[25], 172, (byte) data[39]))));
            app.setDescription(c.getString(c.getColumnIndex(decode((short) 36, 166, (byte) data[16]))));
            app.setIconUrl(c.getString(c.getColumnIndex(decode((byte) data[12], 160, (byte) -data[3]))));
            app.setDownloads(c.getInt(c.getColumnIndex(decode((byte) (data[85] + 1), 162, (byte) data[56]))));
            app.setClickCount(c.getInt(c.getColumnIndex(decode((short) 28, 168, (byte) data[24]))));
            app.setRating(c.getFloat(c.getColumnIndex(decode((byte) (data[214] - 1), 171, (byte) data[4]))));
            app.setShowCount(c.getInt(c.getColumnIndex(decode((byte) data[65], 169, (byte) data[204]))));
            // LoadAppTask relies on this flag to choose between onAppLoaded and onAppNotLoaded.
            app.setStored(true);
        } else {
            app.setStored(false);
        }

        if (!c.isClosed()) {
            c.close();
        }

        return app;
    }

    @Override
    public App findApp(String packageName) {
        try {
            return loadApp(new App(packageName));
        } catch (Exception e) {
            return null;
        }
    }

    public boolean hasApp(App app) {
        boolean exists = false;
        Cursor c = getReadableDatabase().rawQuery("select * from app where package_name=?", new String[]{app.getPackageName()});

        if (c.moveToFirst()) {
            exists = true;
        }

        if (!c.isClosed()) {
            c.close();
        }

        return exists;
    }

    /**
     * CONFLICT_REPLACE replaces any existing row that clashes with a unique constraint of the
     * created table. Closing afterwards is harmless for later reads, because the helper's next get
     * call reopens the database.
     */
    public void saveApp(App app) throws Exception {
        SQLiteDatabase db = getWritableDatabase();
        byte key = (byte) -data[25];
        db.insertWithOnConflict(decode(key, (short) (key & 0xae), (byte) data[56]), null, toContentValues(app), SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
    }

    /**
     * Puts the package name plus all seven fields that loadApp reads back. loadApp skips the
     * package name only because the App it fills already carries it.
     */
    private ContentValues toContentValues(App app) {
        ContentValues values = new ContentValues();
        values.put(decode((short) 46, 165, (byte) data[204]), app.getPackageName());
        values.put(decode((byte) data[25], 172, (byte) data[39]), app.getName());
        values.put(decode((short) 36, 166, (byte) data[16]), app.getDescription());
        values.put(decode((byte) data[12], 160, (byte) -data[3]), app.getIconUrl());
        values.put(decode((byte) (data[85] + 1), 162, (byte) data[56]), app.getDownloads());
        values.put(decode((short) 28, 168, (byte) data[24]), app.getClickCount());
        values.put(decode((byte) data[65], 169, (byte) data[204]), app.getShowCount());
        values.put(decode((byte) (data[214] - 1), 171, (byte) data[4]), app.getRating());
        return values;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(decode((byte) seed, (short) data[56], (byte) data[5]));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops the table and creates it anew instead of migrating it, so every stored
        // app is lost.
        db.execSQL("drop table if exists app");
        // Recreates the table through the same decoded statement that a fresh install uses.
        onCreate(db);
    }

    // Decodes an obfuscated string out of the data table
    private static String decode(short offset, int lengthKey, int startKey) {
        int length = 177 - lengthKey;
        int index = -1;
        byte[] table = AppDatabase.data;
        int position = offset + 4;
        int value = startKey + 97;
        byte[] bytes = new byte[length];
        int last = length - 1;
        if (table == null) {
            value = position + value - 2;
        }
        while (true) {
            position++;
            index++;
            bytes[index] = (byte) value;
            if (index == last) {
                return new String(bytes, 0).intern();
            }
            value = value + table[position] - 2;
        }
    }
}
