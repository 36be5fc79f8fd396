/*
 * Creates and drops the fullLink_template table with raw SQL; its column order matches the
 * projection FullLinkDao uses to read and bind rows.
 */
package com.tencent.klevin.db;

import android.database.sqlite.SQLiteDatabase;

public class FullLinkTable {

    public static String tableName = "fullLink_template";

    public static void createTable(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder();
        sql.append("CREATE TABLE IF NOT EXISTS ").append(tableName).append("(");
        sql.append("id").append(" INTEGER PRIMARY KEY AUTOINCREMENT,");
        // NOT NULL, so an insert that leaves msgtimestamp unset is rejected.
        sql.append("msgtimestamp").append(" TIMESTAMP NOT NULL,");
        sql.append("module").append(" TEXT,");
        sql.append("requestId").append(" TEXT,");
        sql.append("cmd").append(" TEXT,");
        sql.append("resultCode").append(" TEXT,");
        sql.append("errMsg").append(" TEXT,");
        sql.append("param").append(" TEXT,");
        sql.append("logLevel").append(" INTEGER,");
        sql.append("message").append(" TEXT,");
        sql.append("reportState").append(" TEXT,");
        sql.append("costTime").append(" INTEGER,");
        // LONG is not a SQLite type name; it gets numeric affinity, so posId values are stored as
        // integers.
        sql.append("posId").append(" LONG,");
        sql.append("adCount").append(" INTEGER,");
        sql.append("adRewardTrigger").append(" INTEGER,");
        // UNIQUE NOT NULL makes nanoTime a second key: a repeated value fails the insert, and
        // deleteByNanoTime removes at most one row.
        sql.append("nanoTime").append(" TEXT UNIQUE NOT NULL)");
        db.execSQL(sql.toString());
    }

    public static void dropTable(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder();
        sql.append("DROP TABLE IF EXISTS ").append(tableName);
        db.execSQL(sql.toString());
    }
}
