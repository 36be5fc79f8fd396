/*
 * Creates and drops the web_template table, and defines each column's name together with its
 * position in the projection WebTemplateDao reads.
 */
package com.tencent.klevin.db;

import android.database.sqlite.SQLiteDatabase;

public class WebTemplateTable {

    public static String tableName = "web_template";

    public static void createTable(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder();
        sql.append("CREATE TABLE IF NOT EXISTS ").append(tableName).append("(");
        sql.append(WebTemplateColumn.ID.columnName).append(" INTEGER PRIMARY KEY AUTOINCREMENT,");
        // UNIQUE NOT NULL on url makes a second insert for the same URL fail, so each URL maps to
        // one row.
        sql.append(WebTemplateColumn.URL.columnName).append(" TEXT UNIQUE NOT NULL,");
        sql.append(WebTemplateColumn.CONTENT.columnName).append(" TEXT NOT NULL,");
        sql.append(WebTemplateColumn.ETAG.columnName).append(" TEXT,");
        // contentSize defaults to 0 when an insert omits it.
        sql.append(WebTemplateColumn.CONTENT_SIZE.columnName).append(" LONG NOT NULL DEFAULT 0)");
        db.execSQL(sql.toString());
    }

    public static void dropTable(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder();
        sql.append("DROP TABLE IF EXISTS ").append(tableName);
        db.execSQL(sql.toString());
    }

    /**
     * index is the position used for cursor reads; it equals the enum's ordinal and the column's
     * place in both the CREATE statement and WebTemplateDao's projection.
     */
    public enum WebTemplateColumn {
        ID(0, "id"), URL(1, "url"), CONTENT(2, "content"), ETAG(3, "etag"), CONTENT_SIZE(4, "contentSize");

        public final int index;
        public final String columnName;

        WebTemplateColumn(int index, String columnName) {
            this.index = index;
            this.columnName = columnName;
        }
    }
}
