/*
 * Persists full-link log records, each wrapping a log-report message item and a nanoTime string
 * that serves as its unique key. Records go in one at a time through toContentValues or in bulk
 * through insertBatch. insertBatch compiles one INSERT and reuses it inside a single transaction.
 * It marks each record as reported and skips records already reported. fromCursor marks every
 * record it reads back as reported, so reloaded rows are not inserted a second time. Deletes
 * target rows by one nanoTime or by the nanoTimes of a list.
 */
package com.tencent.klevin.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.klevin.protocol.logreport.nano.Logreport;
import com.tencent.klevin.protocol.sspservice.nano.Sspservice;
import com.tencent.klevin.storage.sqlite.BaseDao;

import java.util.Arrays;
import java.util.List;

public class FullLinkDao extends BaseDao<FullLinkRecord> {

    private static final String TAG = "FullLinkTableHelper";

    public List<FullLinkRecord> queryAll() {
        // No selection is given, so every row in the table comes back, mapped through fromCursor.
        return query(columns(), null, null, null);
    }

    public int deleteByNanoTime(String nanoTime) {
        // Null or empty input deletes nothing and returns 0 without touching the database.
        if (TextUtils.isEmpty(nanoTime)) {
            return 0;
        }
        String whereClause = String.format("%s=?", "nanoTime");
        return delete(whereClause, new String[] {nanoTime});
    }

    public int deleteByNanoTimes(List<FullLinkRecord> items) {
        if (items == null || items.isEmpty()) {
            return 0;
        }
        String whereClause = buildNanoTimeIn(items);
        // The whereClause already holds escaped literals, so no selection arguments are passed.
        return delete(whereClause, null);
    }

    public int insertBatch(List<FullLinkRecord> items) {
        // A null dbHelper, a null list or an empty list all give 0 with no database access.
        if (dbHelper == null || items == null || items.size() <= 0) {
            return 0;
        }
        String table = tableName();
        String[] columns = columns();
        // For the sixteen columns this yields "INSERT INTO fullLink_template(id, msgtimestamp,
        // ..., nanoTime)values(?,...,?)" with sixteen placeholders.
        String sql = buildInsertSql(table, columns);
        int count = 0;
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            SQLiteStatement statement = db.compileStatement(sql);
            db.beginTransaction();
            for (FullLinkRecord item : items) {
                // Null records, records without a message item and records already marked reported
                // are skipped and not counted.
                if (item == null || item.isReported() || item.getMsgItem() == null) {
                    continue;
                }
                // Marks the record so that later insertBatch calls skip it.
                item.setReported(true);
                Logreport.MsgItem msgItem = item.getMsgItem();
                // Bind indexes are one-based and equal a column's position in columns() plus one,
                // so msgtimestamp at position 1 takes index 2. Index 1, the id, is never bound and
                // stays NULL, which lets SQLite assign the key.
                statement.bindLong(2, msgItem.msgTimestamp);
                statement.bindString(3, msgItem.module);
                statement.bindString(4, msgItem.requestId);
                statement.bindString(5, msgItem.cmd);
                statement.bindString(6, msgItem.resultCode);
                statement.bindString(7, msgItem.errMsg);
                statement.bindString(8, msgItem.param);
                statement.bindLong(9, msgItem.logLevel);
                statement.bindString(10, msgItem.message);
                statement.bindString(11, msgItem.reportState);
                statement.bindLong(12, msgItem.costTime);
                Sspservice.Position position = msgItem.positions;
                // If there is no position, indexes 13 to 15 are bound to NULL.
                if (position != null) {
                    statement.bindLong(13, position.posId);
                    statement.bindLong(14, position.adCount);
                    statement.bindLong(15, position.adRewardTrigger);
                } else {
                    statement.bindNull(13);
                    statement.bindNull(14);
                    statement.bindNull(15);
                }
                // nanoTime is UNIQUE NOT NULL, so a duplicate makes executeInsert throw, which
                // leaves the loop through the catch.
                statement.bindString(16, item.getNanoTime());
                statement.executeInsert();
                count++;
            }
            // Reached only if every insert succeeded; any throw skips it, so endTransaction rolls
            // the whole batch back.
            db.setTransactionSuccessful();
        } catch (Throwable throwable) {
            Log.e(TAG, " insert to " + table + " failed", throwable);
        } finally {
            // Runs on both success and failure, ending the transaction before the database is
            // handed back to the helper.
            endTransactionSafely(db, table);
            dbHelper.releaseDatabase(db, null);
        }
        return count;
    }

    @Override
    public String idColumn() {
        return "id";
    }

    @Override
    public void createTable(SQLiteDatabase db) {
        FullLinkTable.createTable(db);
    }

    @Override
    public String tableName() {
        return FullLinkTable.tableName;
    }

    @Override
    public void dropTable(SQLiteDatabase db) {
        FullLinkTable.dropTable(db);
    }

    @Override
    public ContentValues toContentValues(FullLinkRecord o) {
        // Without a message item only nanoTime is put; the position columns are added only when
        // positions is non-null.
        ContentValues contentValues = new ContentValues();
        if (o.getMsgItem() != null) {
            Logreport.MsgItem msgItem = o.getMsgItem();
            contentValues.put("msgtimestamp",msgItem.msgTimestamp);//消息时间戳
            contentValues.put("module", msgItem.module);//模块
            contentValues.put("requestId", msgItem.requestId);
            contentValues.put("cmd", msgItem.cmd);
            contentValues.put("resultCode", msgItem.resultCode);//结果编码
            contentValues.put("errMsg", msgItem.errMsg);//错误信息
            contentValues.put("param", msgItem.param);
            contentValues.put("logLevel", msgItem.logLevel);
            contentValues.put("message", msgItem.message);
            contentValues.put("reportState", msgItem.reportState);// 上报状态
            putPosition(msgItem.positions, contentValues);
            contentValues.put("costTime", msgItem.costTime); // 耗时
        }

        contentValues.put("nanoTime", o.getNanoTime());// 纳秒数
        return contentValues;
    }

    @Override
    public FullLinkRecord fromCursor(Cursor cursor) {
        FullLinkRecord fullLinkRecord = new FullLinkRecord();
        // Indexes follow columns(): 0 is id, 1 to 11 are the message fields through costTime, 12
        // to 14 the position, 15 nanoTime.
        fullLinkRecord.setId(cursor.getInt(0));

        Logreport.MsgItem msgItem = new Logreport.MsgItem();
        msgItem.msgTimestamp = cursor.getLong(1);
        msgItem.module = cursor.getString(2);
        msgItem.requestId = cursor.getString(3);
        msgItem.cmd = cursor.getString(4);
        msgItem.resultCode = cursor.getString(5);
        msgItem.errMsg = cursor.getString(6);
        msgItem.param = cursor.getString(7);
        msgItem.logLevel = cursor.getInt(8);
        msgItem.message = cursor.getString(9);
        msgItem.reportState = cursor.getString(10);
        msgItem.positions = readPosition(cursor);
        msgItem.costTime = cursor.getInt(11);
        fullLinkRecord.setMsgItem(msgItem);

        fullLinkRecord.setNanoTime(cursor.getString(15));
        // Rows read back count as reported, so insertBatch will skip them.
        fullLinkRecord.setReported(true);
        return fullLinkRecord;
    }

    /**
     * Does nothing for a null database, which is the case when getWritableDatabase threw; errors
     * from endTransaction are logged, not rethrown.
     */
    private void endTransactionSafely(SQLiteDatabase db, String name) {
        if (db == null) {
            return;
        }
        try {
            db.endTransaction();
        } catch (Exception e) {
            Log.e(TAG, " endTransaction " + name + " failed", e);
        }
    }

    private void putPosition(Sspservice.Position position, ContentValues contentValues) {
        if (position == null) {
            return;
        }
        contentValues.put("posId", position.posId);//广告位ID
        contentValues.put("adCount", position.adCount);
        contentValues.put("adRewardTrigger", position.adRewardTrigger);
    }

    /**
     * Always builds a Position, even for rows that were stored without one.
     */
    private Sspservice.Position readPosition(Cursor cursor) {
        Sspservice.Position position = new Sspservice.Position();
        position.posId = cursor.getLong(12);// 广告位ID
        position.adCount = cursor.getInt(13);
        position.adRewardTrigger = cursor.getInt(14);
        return position;
    }

    /**
     * Arrays.toString gives "[a, b]" for {"a","b"}. Stripping the brackets, adding one "?," per
     * column and turning the last comma into ')' gives "INSERT INTO t(a, b)values(?,?)".
     */
    private static String buildInsertSql(String tableName, String[] columns) {
        StringBuilder cols = new StringBuilder(Arrays.toString(columns));
        StringBuilder sql = new StringBuilder().append("INSERT INTO ").append(tableName).append('(');
        sql.append(cols.substring(1, cols.length() - 1));
        sql.append(")values(");
        for (int i = 0; i < columns.length; i++) {
            sql.append("?,");
        }
        sql.setCharAt(sql.length() - 1, ')');
        return sql.toString();
    }

    /**
     * The caller guarantees at least one item; for nanoTimes 12 and 34 the result is "nanoTime in
     * ('12','34')". A null nanoTime becomes the literal 'null' through String.valueOf.
     */
    private String buildNanoTimeIn(List<FullLinkRecord> items) {
        StringBuilder whereClause = new StringBuilder();
        whereClause.append("nanoTime").append(" in ");
        whereClause.append('(');
        for (FullLinkRecord record : items) {
            // 转义后以 SQL 字面量写入
            whereClause.append(DatabaseUtils.sqlEscapeString(String.valueOf(record.getNanoTime())));
            whereClause.append(",");
        }
        whereClause.setCharAt(whereClause.length() - 1, ')');
        return whereClause.toString();
    }

    /**
     * Order matters: fromCursor reads by these positions and insertBatch binds by position plus
     * one.
     */
    private String[] columns() {
        String[] columns = {"id","msgtimestamp", "module", "requestId", "cmd",
                "resultCode", "errMsg", "param", "logLevel", "message",
                "reportState", "costTime", "posId", "adCount", "adRewardTrigger",
                "nanoTime"};
        return columns;
    }
}
