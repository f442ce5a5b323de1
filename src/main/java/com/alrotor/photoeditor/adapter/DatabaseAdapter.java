package com.alrotor.photoeditor.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The frame catalogue in SQLite. Splash and DownloadService write the tables through their own
 * handles on DATABASE_NAME; the helper creates them and answers the reads.
 */
public class DatabaseAdapter extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "PhotoEditor.db";
    private static final int DATABASE_VERSION = 1;

    public DatabaseAdapter(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE PhotoEffects(CategoryName TEXT, DirName TEXT, LockFlag TEXT);");
        db.execSQL("CREATE TABLE StickerCategories(CategoryName TEXT, DirName TEXT);");
        db.execSQL("CREATE TABLE ABCCategories(CategoryName TEXT, DirName TEXT);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The number of PhotoEffects rows; 0 means the catalogue was never imported. */
    public long getPIPMasterSize() {
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), "PhotoEffects");
    }

    public long getNoOfRecordByCategory(String table, String category, SQLiteDatabase db) {
        return DatabaseUtils.queryNumEntries(db, table, "CategoryName=?", new String[]{category});
    }

    public void DeleteAllRecordByCategory(String table, String category, SQLiteDatabase db) {
        db.delete(table, "CategoryName=?", new String[]{category});
    }

    /** The DirNames stored in PhotoEffects for one category, in import order. */
    public List<String> getDirNamesByCategory(String category) {
        List<String> dirNames = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query("PhotoEffects", new String[]{"DirName"}, "CategoryName=?",
                new String[]{category}, null, null, "rowid");
        try {
            while (cursor.moveToNext()) {
                dirNames.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return dirNames;
    }
}
