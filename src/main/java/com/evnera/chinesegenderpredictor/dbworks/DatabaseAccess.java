package com.evnera.chinesegenderpredictor.dbworks;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * The one shared access to the chart database; callers open it around each lookup.
 */
public class DatabaseAccess {
    private static DatabaseAccess instance;
    private final DatabaseOpenHelper openHelper;
    private SQLiteDatabase database;

    private DatabaseAccess(Context context) {
        openHelper = new DatabaseOpenHelper(context);
    }

    public static DatabaseAccess getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseAccess(context);
        }
        return instance;
    }

    public void open() {
        database = openHelper.getReadableDatabase();
    }

    public void close() {
        database.close();
    }

    /**
     * The chart's answer, "Erkek" or "Kız", for the mother's lunar age and the baby's month (a
     * column named as monthToString names it); "" for an age that the chart has no row for.
     */
    public String getSoru(int age, String month) {
        String soru = "";
        Cursor cursor = database.rawQuery("SELECT * FROM chart WHERE age = ?", new String[]{String.valueOf(age)});
        if (cursor.moveToFirst()) {
            soru = cursor.getString(cursor.getColumnIndex(month));
        }
        cursor.close();
        return soru;
    }
}
