// Stand-in for Tencent MMKV (com.tencent:mmkv), whose native core cannot load on the JVM:
// a key-value store per id, kept in memory and persisted to one properties file per id.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class MMKV {
    public static final int MULTI_PROCESS_MODE = 2;

    private static final Map<String, MMKV> STORES = new HashMap<>();
    private static File rootDir;

    private final String id;
    private final boolean multiProcess;
    private final Properties values = new Properties();
    private File file;
    private long loadedStamp = -1;

    private MMKV(String id, int mode) {
        this.id = id;
        this.multiProcess = (mode & MULTI_PROCESS_MODE) != 0;
    }

    /** Sets the root directory to filesDir/mmkv; stores opened earlier are bound to their files now. */
    public static String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        synchronized (STORES) {
            rootDir = dir;
            dir.mkdirs();
            for (MMKV kv : STORES.values()) kv.bind();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Before initialize has run, this stub hands out a store kept in memory only, which bind later
     * merges into its file, whereas MMKV itself throws IllegalStateException when no root
     * directory has been set.
     */
    public static MMKV mmkvWithID(String id, int mode) {
        synchronized (STORES) {
            MMKV kv = STORES.get(id);
            if (kv == null) {
                kv = new MMKV(id, mode);
                STORES.put(id, kv);
                if (rootDir != null) kv.bind();
            }
            return kv;
        }
    }

    // Until initialize() the store lives in memory only; binding loads the file under what was written meanwhile.
    private synchronized void bind() {
        if (file != null) return;
        file = new File(rootDir, id.replace('/', '_') + ".properties");
        Properties early = new Properties();
        early.putAll(values);
        values.clear();
        load();
        if (!early.isEmpty()) {
            values.putAll(early);
            save();
        }
    }

    private void load() {
        if (file == null || !file.exists()) return;
        try (InputStream in = new FileInputStream(file)) {
            values.clear();
            values.load(in);
            loadedStamp = file.lastModified() ^ file.length();
        } catch (Exception ignored) {
        }
    }

    private void save() {
        if (file == null) return;
        try (OutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
        } catch (Exception ignored) {
        }
        loadedStamp = file.lastModified() ^ file.length();
    }

    // Values are kept with a one-letter type tag: s, b, i, l.
    private synchronized String read(String key, char type) {
        if (multiProcess && file != null && file.exists() && (file.lastModified() ^ file.length()) != loadedStamp) load();
        String v = values.getProperty(key);
        return v != null && v.length() > 1 && v.charAt(0) == type && v.charAt(1) == ':' ? v.substring(2) : null;
    }

    private synchronized boolean write(String key, char type, String value) {
        if (value == null) values.remove(key); else values.setProperty(key, type + ":" + value);
        save();
        // This always reports true, even when save has swallowed an exception, while MMKV's encode
        // returns false when a write fails.
        return true;
    }

    public String decodeString(String key, String defaultValue) {
        String v = read(key, 's');
        return v != null ? v : defaultValue;
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        String v = read(key, 'b');
        return v != null ? Boolean.parseBoolean(v) : defaultValue;
    }

    public int decodeInt(String key, int defaultValue) {
        String v = read(key, 'i');
        return v != null ? Integer.parseInt(v) : defaultValue;
    }

    public long decodeLong(String key, long defaultValue) {
        String v = read(key, 'l');
        return v != null ? Long.parseLong(v) : defaultValue;
    }

    public boolean encode(String key, String value) {
        return write(key, 's', value);
    }

    public boolean encode(String key, boolean value) {
        return write(key, 'b', String.valueOf(value));
    }

    public boolean encode(String key, int value) {
        return write(key, 'i', String.valueOf(value));
    }

    public boolean encode(String key, long value) {
        return write(key, 'l', String.valueOf(value));
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return decodeBool(key, defaultValue);
    }

    public MMKV putBoolean(String key, boolean value) {
        encode(key, value);
        return this;
    }
}
