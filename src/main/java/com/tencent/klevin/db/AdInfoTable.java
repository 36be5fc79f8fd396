/*
 * Builds and drops the ad_info table through raw SQL. Several of its fourteen columns are neither
 * written nor read by AdInfoDao and stay NULL on its inserts.
 */
package com.tencent.klevin.db;

import android.database.sqlite.SQLiteDatabase;

public class AdInfoTable {

    public static String tableName = "ad_info";

    public static void createTable(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder();
        sql.append("CREATE TABLE IF NOT EXISTS ").append(tableName).append("(");
        // AUTOINCREMENT makes SQLite assign a fresh id when an insert leaves id unset, and never
        // reuse ids of deleted rows.
        sql.append("id").append(" INTEGER PRIMARY KEY AUTOINCREMENT,");
        sql.append("packageName").append(" TEXT,");
        sql.append("appName").append(" TEXT,");
        sql.append("imageUrl").append(" TEXT,");
        sql.append("downloadTrackUrls").append(" TEXT,");
        sql.append("installTrackUrls").append(" TEXT,");
        sql.append("requestId").append(" TEXT,");
        sql.append("posID").append(" LONG,");
        // SQLite gives the declared types TIMESTAMP and LONG numeric affinity, so the millisecond
        // clock that deleteExpired compares is stored as an integer.
        sql.append("loadTime").append(" TIMESTAMP,");
        sql.append("isPresent").append(" INTEGER,");
        sql.append("isCached").append(" INTEGER,");
        sql.append("extra1").append(" TEXT,");
        sql.append("extra2").append(" TEXT,");
        sql.append("extra3").append(" TEXT)");
        db.execSQL(sql.toString());
    }

    public static void dropTable(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder();
        sql.append("DROP TABLE IF EXISTS ").append(tableName);
        db.execSQL(sql.toString());
    }
}
