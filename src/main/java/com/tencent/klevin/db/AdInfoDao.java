/*
 * Stores one row per loaded ad app in the ad_info table and reads it back by package name.
 * toContentValues flattens the two tracking-URL lists into comma-joined strings and stamps
 * loadTime with the current clock. fromCursor splits the lists again and does not read loadTime.
 * deleteExpired uses that stamp to purge old rows, and fromCursor depends on the fixed column
 * order built by columns().
 */
package com.tencent.klevin.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.klevin.storage.sqlite.BaseDao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AdInfoDao extends BaseDao<AdInfo> {

    public AdInfo findByPackageName(String packageName) {
        // Several rows may share a package name; the last element of the query result is returned,
        // or null when none match.
        return queryLast("packageName", packageName);
    }

    public int deleteExpired() {
        // 3 * 60 * 60 * 1000 is 10,800,000 ms, so at a clock of 20,000,000 any row with loadTime
        // below 9,200,000 is deleted.
        long expiredTime = System.currentTimeMillis() - 3 * 60 * 60 * 1000;//三小时以前的数据
        String whereClause = String.format("%s<?", "loadTime");
        return delete(whereClause, new String[] {String.valueOf(expiredTime)});
    }

    private AdInfo queryLast(String column, String value) {
        String selection = column + "=?";
        String[] selectionArgs = new String[] {value};
        List<AdInfo> results = query(columns(), selection, selectionArgs, null);
        if (results == null || results.isEmpty()) {
            return null;
        }
        return results.get(results.size() - 1);
    }

    /**
     * Joins with commas, so ["a","b"] gives "a,b"; a null or empty list is stored as the empty
     * string rather than NULL.
     */
    private String joinTrackUrls(List<String> countedUrls) {
        if (countedUrls == null || countedUrls.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String url : countedUrls) {
            sb.append(url).append(",");
        }
        // Removes the trailing comma left by the loop; the list is non-empty here, so there is
        // always one to remove.
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    /**
     * Inverse of joinTrackUrls: "a,b" gives [a, b], and null or empty text gives an immutable
     * empty list. The round trip keeps the list intact only when no URL contains a comma.
     */
    private List<String> splitTrackUrls(String countedUrls) {
        if (countedUrls == null || countedUrls.length() == 0) {
            return Collections.emptyList();
        }
        // String.split drops trailing empty parts, so "a,," yields just [a].
        String[] list = countedUrls.split(",");
        List<String> countedUrlList = new ArrayList<>(list.length);
        countedUrlList.addAll(Arrays.asList(list));
        return countedUrlList;
    }

    @Override
    public String idColumn() {
        return "id";
    }

    @Override
    public void createTable(SQLiteDatabase db) {
        AdInfoTable.createTable(db);
    }

    @Override
    public String tableName() {
        return AdInfoTable.tableName;
    }

    @Override
    public void dropTable(SQLiteDatabase db) {
        AdInfoTable.dropTable(db);
    }

    @Override
    public ContentValues toContentValues(AdInfo o) {
        // A null record yields empty values; columns such as requestId, posID and the extra fields
        // are never written here and stay NULL.
        ContentValues contentValues = new ContentValues();
        if (o == null) {
            return contentValues;
        }
        contentValues.put("packageName", o.getPackageName());
        contentValues.put("appName", o.getAppName());
        contentValues.put("imageUrl", o.getImageUrl());
        contentValues.put("downloadTrackUrls", joinTrackUrls(o.getDownloadTrackUrls()));
        contentValues.put("installTrackUrls", joinTrackUrls(o.getInstallTrackUrls()));
        // loadTime is the time of conversion, not a field of the record, so each conversion for a
        // write restarts the three-hour expiry window.
        contentValues.put("loadTime", System.currentTimeMillis());
        return contentValues;
    }

    @Override
    public AdInfo fromCursor(Cursor cursor) {
        AdInfo item = new AdInfo();
        // Indexes 0 to 5 follow the order built in columns(); reordering that list without
        // changing these reads would mix up fields.
        item.setId(cursor.getInt(0));
        item.setPackageName(cursor.getString(1));
        item.setAppName(cursor.getString(2));
        item.setImageUrl(cursor.getString(3));
        item.setDownloadTrackUrls(splitTrackUrls(cursor.getString(4)));
        item.setInstallTrackUrls(splitTrackUrls(cursor.getString(5)));
        return item;
    }

    private String[] columns() {
        List<String> list = new ArrayList<String>();
        list.add("id");
        list.add("packageName");
        list.add("appName");
        list.add("imageUrl");
        list.add("downloadTrackUrls");
        list.add("installTrackUrls");
        return list.toArray(new String[0]);
    }
}
