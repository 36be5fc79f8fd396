// Stand-in for the Klevin ad SDK (com.tencent.klevin): a table's data access (insert, query, delete)
// through the helper given to init.
package com.tencent.klevin.storage.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDao<T> {
    protected BaseDbHelper dbHelper;

    public void init(BaseDbHelper helper) {
        dbHelper = helper;
    }

    public abstract String idColumn();

    public abstract String tableName();

    public abstract void createTable(SQLiteDatabase db);

    public abstract void dropTable(SQLiteDatabase db);

    public abstract ContentValues toContentValues(T item);

    public abstract T fromCursor(Cursor cursor);

    /** Returns the new row id, or -1. */
    public long insert(T item) {
        if (dbHelper == null || item == null) return -1;
        try {
            return dbHelper.getWritableDatabase().insert(tableName(), null, toContentValues(item));
        } catch (Exception e) {
            Log.e("KLEVINSDK_db", "insert into " + tableName() + " failed", e);
            return -1;
        }
    }

    public List<T> query(String[] columns, String selection, String[] selectionArgs, String orderBy) {
        List<T> list = new ArrayList<>();
        if (dbHelper == null) return list;
        Cursor cursor = null;
        try {
            cursor = dbHelper.getReadableDatabase().query(tableName(), columns, selection, selectionArgs, null, null, orderBy);
            while (cursor.moveToNext()) list.add(fromCursor(cursor));
        } catch (Exception e) {
            Log.e("KLEVINSDK_db", "query " + tableName() + " failed", e);
        } finally {
            dbHelper.releaseDatabase(null, cursor);
        }
        return list;
    }

    public int delete(String whereClause, String[] whereArgs) {
        if (dbHelper == null) return 0;
        try {
            return dbHelper.getWritableDatabase().delete(tableName(), whereClause, whereArgs);
        } catch (Exception e) {
            Log.e("KLEVINSDK_db", "delete from " + tableName() + " failed", e);
            return 0;
        }
    }
}
