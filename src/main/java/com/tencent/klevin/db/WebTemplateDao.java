/*
 * Caches web templates by URL in the web_template table, together with their content, ETag and
 * size. Column names and read positions all come from WebTemplateColumn. The projection from
 * columns() and the cursor indexes in fromCursor therefore line up through that enum.
 */
package com.tencent.klevin.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.tencent.klevin.storage.sqlite.BaseDao;

import java.util.ArrayList;
import java.util.List;

public class WebTemplateDao extends BaseDao<WebTemplate> {

    public WebTemplate findByUrl(String url) {
        // A null or empty URL returns null without querying.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String selection = WebTemplateTable.WebTemplateColumn.URL + "=?";
        String[] selectionArgs = new String[] {url};
        List<WebTemplate> results = query(columns(), selection, selectionArgs, null);
        if (results == null || results.size() <= 0) {
            return null;
        }
        // url is UNIQUE in the table, so at most one row matches and the first is the only one.
        return results.get(0);
    }

    @Override
    public String idColumn() {
        return WebTemplateTable.WebTemplateColumn.ID.columnName;
    }

    @Override
    public void createTable(SQLiteDatabase db) {
        WebTemplateTable.createTable(db);
    }

    @Override
    public String tableName() {
        return WebTemplateTable.tableName;
    }

    @Override
    public void dropTable(SQLiteDatabase db) {
        WebTemplateTable.dropTable(db);
    }

    @Override
    public ContentValues toContentValues(WebTemplate o) {
        // The id is left out so that SQLite assigns it on insert.
        ContentValues contentValues = new ContentValues();
        contentValues.put(WebTemplateTable.WebTemplateColumn.URL.columnName, o.getUrl());
        contentValues.put(WebTemplateTable.WebTemplateColumn.CONTENT.columnName, o.getContent());
        contentValues.put(WebTemplateTable.WebTemplateColumn.ETAG.columnName, o.getEtag());
        contentValues.put(WebTemplateTable.WebTemplateColumn.CONTENT_SIZE.columnName, o.getContentSize());
        return contentValues;
    }

    @Override
    public WebTemplate fromCursor(Cursor cursor) {
        // Each read uses the enum's index, which must equal the column's position in columns(): id
        // 0, url 1, content 2, etag 3, contentSize 4.
        int id = cursor.getInt(WebTemplateTable.WebTemplateColumn.ID.index);
        String url = cursor.getString(WebTemplateTable.WebTemplateColumn.URL.index);
        String content = cursor.getString(WebTemplateTable.WebTemplateColumn.CONTENT.index);
        String etag = cursor.getString(WebTemplateTable.WebTemplateColumn.ETAG.index);
        long contentSize = cursor.getLong(WebTemplateTable.WebTemplateColumn.CONTENT_SIZE.index);
        return new WebTemplate(id, url, content, etag, contentSize);
    }

    /**
     * Columns are listed in the same order as the enum indexes that fromCursor reads by.
     */
    private String[] columns() {
        List<String> list = new ArrayList<String>();
        list.add(WebTemplateTable.WebTemplateColumn.ID.columnName);
        list.add(WebTemplateTable.WebTemplateColumn.URL.columnName);
        list.add(WebTemplateTable.WebTemplateColumn.CONTENT.columnName);
        list.add(WebTemplateTable.WebTemplateColumn.ETAG.columnName);
        list.add(WebTemplateTable.WebTemplateColumn.CONTENT_SIZE.columnName);
        return list.toArray(new String[0]);
    }
}
