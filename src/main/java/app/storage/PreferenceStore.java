/*
 * Wraps one named private SharedPreferences file with string reads, buffered string writes and
 * removals, and a commit that can stamp the time under key t. Writes go through a single editor,
 * created on the first put or remove and reused afterwards, so nothing is saved until commit. Key
 * t is reserved: putString and remove ignore it, as they do empty keys.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import android.text.TextUtils;

public class PreferenceStore {
    /**
     * SharedPreferences
     */
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public Context context;
    /**
     * 文件名
     */
    public String fileName = "";
    /**
     * 为true时提交不写入时间戳t
     */
    public boolean timestamped = false;

    public PreferenceStore(Context context, String fileName, boolean timestamped) {
        this.preferences = null;
        this.editor = null;
        this.context = null;
        this.timestamped = false;
        this.timestamped = timestamped;
        this.fileName = fileName;
        this.context = context;
        if (context != null) {
            // With a null context every read returns "" and writes are dropped.
            this.preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        }
    }

    /**
     * Returns an empty string for a missing key, for a stored empty value, and when preferences is
     * null.
     */
    public String getString(String key) {
        String value = "";
        if (preferences != null) {
            value = preferences.getString(key, "");
            if (TextUtils.isEmpty(value)) {
                value = "";
            }
        }
        return value;
    }

    public void putString(String key, String value) {
        if (TextUtils.isEmpty(key) || key.equals("t")) {
            return;
        }
        if (editor == null && preferences != null) {
            editor = preferences.edit();
        }
        if (editor != null) {
            editor.putString(key, value);
        }
    }

    /**
     * Unless timestamped is set, commit writes the current epoch milliseconds under t before the
     * synchronous editor.commit, whose result it returns. With no pending editor it returns true
     * without writing anything. Afterwards the preferences reference is fetched again by file
     * name.
     */
    public boolean commit() {
        boolean ret = true;
        long t = System.currentTimeMillis();
        if (editor != null) {
            if (!timestamped && preferences != null) {
                editor.putLong("t", t);
            }
            ret = editor.commit();
        }
        if (preferences != null && context != null) {
            preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        }

        return ret;
    }


    public void remove(String key) {
        if (TextUtils.isEmpty(key) || key.equals("t")) {
            return;
        }
        if (editor == null && preferences != null) {
            editor = preferences.edit();
        }
        if (editor != null) {
            editor.remove(key);
        }
    }
}
