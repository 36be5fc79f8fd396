/*
 * Opens the single klevin_ad.db database and owns one DAO per table, keyed by table name. Table
 * creation, upgrade and downgrade all loop over those DAOs. Any version change drops every table
 * and recreates it empty. Callers get the shared instance through getInstance, call initTablesOnce
 * to bind each DAO to it, then fetch typed DAOs through the getters.
 */
package com.tencent.klevin.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.klevin.base.log.KlevinLog;
import com.tencent.klevin.storage.sqlite.BaseDao;
import com.tencent.klevin.storage.sqlite.BaseDbHelper;

import java.util.HashMap;
import java.util.Map;

public class KlevinDatabase extends BaseDbHelper {

    private static final String TAG = "KLEVINSDK_db";
    private static final int DB_VERSION = 4;
    private static final String DB_NAME = "klevin_ad.db";
    /**
     * Keys are the tables' tableName values; the getters look DAOs up by the same keys.
     */
    private Map<String, BaseDao> daoMap = new HashMap<>(4);

    /**
     * Static, so the one-time DAO binding is tracked for the whole process rather than per
     * instance.
     */
    private volatile static boolean pendingSetup = true;

    private static volatile KlevinDatabase instance = null;

    private KlevinDatabase(Context context) {
        // Using the application context means the shared helper does not hold on to whatever
        // context the first caller passed.
        super(context.getApplicationContext(), DB_NAME, null, DB_VERSION);
        daoMap.put(FullLinkTable.tableName, new FullLinkDao());
        daoMap.put(WebTemplateTable.tableName, new WebTemplateDao());
        daoMap.put(AdInfoTable.tableName, new AdInfoDao());
    }

    public static KlevinDatabase getInstance(Context context) {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check stops two threads that both saw null from building two helpers.
        if (instance == null) {
            synchronized (KlevinDatabase.class) {
                if (instance == null) {
                    instance = new KlevinDatabase(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void createTables(SQLiteDatabase db) {
        if (db == null) {
            KlevinLog.warn(TAG, "createTables failed, db is null");
            return;
        }
        // All tables are created in one transaction; an SQLException rolls back every table
        // created so far and is only logged.
        try {
            db.beginTransaction();
            for (BaseDao dao : daoMap.values()) {
                dao.createTable(db);
            }
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            KlevinLog.error(TAG, "createTables failed: " + e.getMessage(), e);
        } finally {
            endTransactionSafely(db);
        }
    }

    @Override
    public void downgradeDatabase(SQLiteDatabase db, int oldVersion, int newVersion) {
        dropAllTables(db);
        createTables(db);
    }

    @Override
    public void upgradeDatabase(SQLiteDatabase db, int oldVersion, int newVersion) {
        KlevinLog.error(TAG, "upgradeDatabase oldVersion: " + oldVersion + ", newVersion: " + newVersion);
        // As with downgrade, any version change discards all stored rows and rebuilds the schema
        // from scratch.
        dropAllTables(db);
        createTables(db);
    }

    private void dropAllTables(SQLiteDatabase db) {
        if (db == null) {
            KlevinLog.warn(TAG, "db is null");
            return;
        }

        // Exceptions while dropping are swallowed; endTransaction then rolls the drops back,
        // because the transaction was not marked successful.
        try {
            db.beginTransaction();
            for (BaseDao dao : daoMap.values()) {
                dao.dropTable(db);
            }
            db.setTransactionSuccessful();
        } catch (Throwable t) {
            // 删表异常忽略
        } finally {
            db.endTransaction();
        }
    }

    public AdInfoDao getAdInfoDao() {
        BaseDao dao = daoMap.get(AdInfoTable.tableName);
        // Returns null when the entry is missing or is of another type.
        if (dao instanceof AdInfoDao) {
            return (AdInfoDao) dao;
        }
        return null;
    }

    public FullLinkDao getFullLinkDao() {
        BaseDao dao = daoMap.get(FullLinkTable.tableName);
        if (dao instanceof FullLinkDao) {
            return (FullLinkDao) dao;
        }
        return null;
    }

    public WebTemplateDao getWebTemplateDao() {
        if (!daoMap.containsKey(WebTemplateTable.tableName)) {
            return null;
        }

        BaseDao dao = daoMap.get(WebTemplateTable.tableName);
        if (dao instanceof WebTemplateDao) {
            return (WebTemplateDao) dao;
        }
        return null;
    }

    /**
     * 为各 DAO 绑定本数据库实例，只执行一次
     */
    public void initTablesOnce() {
        // The first call binds every DAO through init(this); later calls return at once.
        if (!pendingSetup) {
            return;
        }
        for (BaseDao dao : daoMap.values()) {
            if (dao != null) {
                dao.init(this);
            }
        }
        pendingSetup = false;
    }

    private void endTransactionSafely(SQLiteDatabase db) {
        // Errors from endTransaction are logged, not rethrown, so createTables does not throw from
        // its finally block.
        try {
            db.endTransaction();
        } catch (Exception e) {
            KlevinLog.error(TAG, "endTransaction exception", e);
        }
    }

}
