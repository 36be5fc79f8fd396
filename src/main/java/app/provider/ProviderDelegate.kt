/*
 * Mirrors the ContentProvider methods, so a provider can forward each call with its arguments
 * unchanged.
 */
package app.provider

import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

/**
 * The ContentProvider calls a provider hands on to the object behind it.
 */
interface ProviderDelegate {
    /**
     * Following ContentProvider's contract, update and delete return the number of affected rows,
     * while query and insert may return null.
     */
    fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int

    fun getType(uri: Uri): String?

    fun query(uri: Uri, projection: Array<String?>?, selection: String?, selectionArgs: Array<String?>?, sortOrder: String?): Cursor?

    fun insert(uri: Uri, values: ContentValues?): Uri?

    fun delete(uri: Uri, selection: String?, selectionArgs: Array<String?>?): Int
}
