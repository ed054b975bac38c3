/*
 * Stores search keywords per user in an SQLite database that SQLiteOpenHelper opens on first use.
 * add writes or refreshes a keyword, then trims that user's rows to MAX_COUNT. getAll reads the
 * keywords back in the same order the trim uses, and deleteAll clears one user's rows. Every
 * method keys its rows by user(userId).
 */
package com.gh.gamecenter.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The Q&A search history of each user, kept on the device: newest first, a keyword once.
 */
public class AskSearchHistoryDao {

    private static final String TABLE = "ask_search_history";
    private static final int MAX_COUNT = 20;

    private final SQLiteOpenHelper mHelper;

    public AskSearchHistoryDao(Context context) {
        // The application context keeps the helper from holding an Activity for as long as the dao
        // lives.
        mHelper = new SQLiteOpenHelper(context.getApplicationContext(), "ask_search_history.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // The (keyword, user_id) key lets a keyword appear once per user, while different
                // users keep separate copies of it.
                db.execSQL("CREATE TABLE " + TABLE + " (keyword TEXT NOT NULL, user_id TEXT NOT NULL, "
                        + "time INTEGER NOT NULL, PRIMARY KEY (keyword, user_id))");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    private static String user(String userId) {
        // user_id is NOT NULL, so a null id is stored as the empty string and shares its rows with
        // that id.
        return userId == null ? "" : userId;
    }

    public void add(String keyword, String userId) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        SQLiteDatabase db = mHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("keyword", keyword);
        values.put("user_id", user(userId));
        values.put("time", System.currentTimeMillis());
        // REPLACE deletes this user's old row for the keyword and inserts a fresh one with the new
        // time, which moves the keyword to the front.
        db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        // Keeps the 20 newest keywords of this user, with rowid breaking ties within one
        // millisecond. For example, 20 stored keywords plus a new one make 21 rows and the oldest
        // is deleted; re-adding a stored keyword leaves 20 rows and deletes nothing.
        db.execSQL("DELETE FROM " + TABLE + " WHERE user_id = ? AND keyword NOT IN (SELECT keyword FROM " + TABLE
                + " WHERE user_id = ? ORDER BY time DESC, rowid DESC LIMIT ?)", new Object[]{user(userId), user(userId), MAX_COUNT});
    }

    public List<String> getAll(String userId) {
        List<String> keywords = new ArrayList<>();
        try (Cursor cursor = mHelper.getReadableDatabase().query(TABLE, new String[]{"keyword"}, "user_id = ?",
                new String[]{user(userId)}, null, null, "time DESC, rowid DESC")) {
            while (cursor.moveToNext()) {
                keywords.add(cursor.getString(0));
            }
        }
        return keywords;
    }

    public void deleteAll(String userId) {
        mHelper.getWritableDatabase().delete(TABLE, "user_id = ?", new String[]{user(userId)});
    }
}
