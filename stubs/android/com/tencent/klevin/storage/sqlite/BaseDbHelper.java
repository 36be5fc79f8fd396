// Stand-in for the Klevin ad SDK (com.tencent.klevin): the SQLite helper of the SDK's database; it
// leaves creating, upgrading and downgrading the tables to the subclass.
package com.tencent.klevin.storage.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class BaseDbHelper extends SQLiteOpenHelper {
    protected BaseDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public abstract void createTables(SQLiteDatabase db);

    public abstract void upgradeDatabase(SQLiteDatabase db, int oldVersion, int newVersion);

    public abstract void downgradeDatabase(SQLiteDatabase db, int oldVersion, int newVersion);

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        upgradeDatabase(db, oldVersion, newVersion);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        downgradeDatabase(db, oldVersion, newVersion);
    }

    /** Closes the cursor; the database stays open, owned by the helper. */
    public void releaseDatabase(SQLiteDatabase db, Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) cursor.close();
    }
}
