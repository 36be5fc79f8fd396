// Stand-in for a GroMore/Pangle SDK class under its shipped (obfuscated) name: the content
// provider delegate that the SDK's provider wrapper forwards its calls to.
package bykvm_19do.bykvm_19do.bykvm_for12.bykvm_19do.bykvm_19do.bykvm_for12.bykvm_19do.bykvm_if122.bykvm_if122;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

public interface a_2 {
    /** query */
    Cursor a(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder);

    /** getType */
    String a(Uri uri);

    /** insert */
    Uri a(Uri uri, ContentValues values);

    /** delete */
    int a(Uri uri, String selection, String[] selectionArgs);

    /** update */
    int a(Uri uri, ContentValues values, String selection, String[] selectionArgs);
}
