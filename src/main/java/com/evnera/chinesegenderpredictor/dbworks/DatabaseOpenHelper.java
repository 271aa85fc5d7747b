/*
 * Builds the chart database from the bundled script the first time SQLiteOpenHelper finds no
 * chart.db file. Later opens reuse the file, and onUpgrade is empty, so tables created at version
 * 1 stay as they are.
 */
package com.evnera.chinesegenderpredictor.dbworks;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.util.Scanner;

/**
 * Creates the chart database on first open from the script assets/chart.sql, one statement per
 * semicolon.
 */
class DatabaseOpenHelper extends SQLiteOpenHelper {
    /**
     * Kept so that onCreate, which runs later during the first open, can reach the assets.
     */
    private final Context context;

    DatabaseOpenHelper(Context context) {
        // A null cursor factory means the default cursors are used; version 1 is the value
        // compared when the file is opened.
        super(context, "chart.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Scanner scanner;
        try {
            // onCreate cannot throw checked exceptions, so a missing asset fails the first open as
            // a RuntimeException.
            scanner = new Scanner(context.getAssets().open("chart.sql"), "UTF-8").useDelimiter(";");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        while (scanner.hasNext()) {
            String statement = scanner.next().trim();
            // Trimmed text after the last semicolon is empty and is skipped rather than passed to
            // execSQL.
            if (!statement.equals("")) {
                db.execSQL(statement);
            }
        }
        scanner.close();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
