/*
 * Reads and writes string values encrypted by ColorUtil under the key from ColorUtil.getKey(),
 * kept either in a named SharedPreferences file or in a JSON config text read through
 * AppUtils.readConfig. Reads decrypt and writes encrypt. Every method turns a missing context, an
 * empty name or key, or any thrown error into a null result or a silent return. The two config
 * methods hold the class lock, so they never run at the same time as each other, while the
 * preference methods take no lock.
 */
package com.alipay.apmobilesecuritysdk.storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.HashMap;

import config.AppUtils;
import router.ColorUtil;

import org.json.JSONObject;

/**
 * 多一层获取和保存加工过程：加解密，SharedPreferences
 */
public class DeviceInfoStore {
    /*--------从SharedPreference中获取信息 --------*/
    /**
     * 从指定的SharedPreference(name)中获取key对应的value
     */
    public static String getPrefValue(Context context, String name, String key) {
        try {
            if (context == null || ChannelInfo.CommonUtils.isEmpty(name) || ChannelInfo.CommonUtils.isEmpty(key)) {
                return null;
            }
            // A missing key yields the empty default, which the next check maps to null, so absent
            // and empty stored values look the same to callers.
            String value = context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, "");
            if (ChannelInfo.CommonUtils.isEmpty(value)) {
                return null;
            }
            // Stored values are ciphertext written by savePrefValue; if decrypt throws, the catch
            // below returns null.
            value = ColorUtil.decrypt(ColorUtil.getKey(), value);
            return value;
        } catch (Throwable e) {
        }
        return null;
    }

    /*--------从系统配置中获取信息 --------*/
    /**
     * 从指定的系统配置文件(name)中获取key对应的value。
     */
    public static String getConfigValue(String name, String key) {
        // Takes the same class monitor as saveConfigValue, so this read cannot interleave with
        // that method's read and merge of the same config.
        synchronized (DeviceInfoStore.class) {
            if (ChannelInfo.CommonUtils.isEmpty(name)
                    || ChannelInfo.CommonUtils.isEmpty(key)) {
                return null;
            }
            String value = null;
            try {
                value = AppUtils.readConfig(name);
                if (ChannelInfo.CommonUtils.isEmpty(value)) {
                    return null;
                }
                JSONObject obj = new JSONObject(value);
                // getString throws when the key is absent; that lands in the catch and the method
                // returns null.
                value = obj.getString(key);

                if (ChannelInfo.CommonUtils.isEmpty(value)) {
                    return null;
                }
                value = ColorUtil.decrypt(ColorUtil.getKey(),
                        value);
                return value;
            } catch (Throwable e) {
            }
            return null;
        }
    }

    /*--------更新Preference中的信息 --------*/
    public static void savePrefValue(Context context, String name, String key,
                                     String value) {
        if (ChannelInfo.CommonUtils.isEmpty(name) || ChannelInfo.CommonUtils.isEmpty(key)
                || context == null)
            return;
        try {
            // The value is encrypted before it is stored, and getPrefValue decrypts it on the way
            // back.
            String encryStr = ColorUtil.encrypt(ColorUtil.getKey(),
                    value);
            // A one-entry map is passed to SharedPrefsWriter.write, so only this key is handed to
            // the writer.
            HashMap<String, String> data = new HashMap<String, String>();
            data.put(key, encryStr);
            ChannelInfo.SharedPrefsWriter.write(context, name, data);
        } catch (Throwable t) {
        }
    }

    /*--------清除系统属性并删除外部存储中的旧配置文件--------*/
    public static void saveConfigValue(String name, String key,
                                       String value) {
        synchronized (DeviceInfoStore.class) {
            if (ChannelInfo.CommonUtils.isEmpty(name)
                    || ChannelInfo.CommonUtils.isEmpty(key)) {
                return;
            }
            try {
                // Existing config text is parsed so the new key can be merged into it; text that
                // fails to parse is replaced by an empty object instead of aborting the method.
                String alreadyExist = AppUtils.readConfig(name);
                JSONObject totalObj = new JSONObject();
                if (ChannelInfo.CommonUtils.isNotEmpty(alreadyExist)) {
                    try {
                        totalObj = new JSONObject(alreadyExist);
                    } catch (Exception e) {
                        totalObj = new JSONObject();
                    }
                }
                value = ColorUtil.encrypt(ColorUtil.getKey(),
                        value);
                totalObj.put(key, value);
                totalObj.toString();
                try {
                    // Failures here, such as a SecurityException, are ignored so the external
                    // storage step below still runs.
                    System.clearProperty(name);
                } catch (Throwable t) {
                }
                if (ColorUtil.isExternalStorageAvailable() == false) {
                    return;
                }
                // Example: a name of "abc" gives the path .SystemConfig/abc under the external
                // storage root.
                String filePath = ".SystemConfig" + File.separator + name;
                try {

                    if (ColorUtil.isExternalStorageAvailable() == false) {
                        return;
                    }
                    File file = new File(Environment.getExternalStorageDirectory(), filePath);
                    // Only a regular file is deleted; a directory with that name is left in place,
                    // and the boolean result of delete is not checked.
                    if (file.exists()) {
                        if (file.isFile()) {
                            file.delete();
                        }
                    }
                } catch (Exception e) {
                    return;
                }
            } catch (Throwable t) {

            }
        }
    }

}
