/*
 * Reads the app's version and the device's Android id, answering 0 or an empty string instead of
 * throwing when a lookup fails.
 */
package appinfo

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import androidx.core.content.pm.PackageInfoCompat

/**
 * The installed app's version and the device's Android id, read from the system.
 */
object AppInfo {

    @JvmStatic
    fun getVersionCode(context: Context): Int = try {
        // toInt keeps only the low 32 bits of the long version code, and any failure, such as the
        // package not being found, gives 0.
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0)).toInt()
    } catch (e: Exception) {
        0
    }

    @JvmStatic
    fun getVersionName(context: Context): String = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: Exception) {
        ""
    }

    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getAndroidId(context: Context?): String {
        if (context == null) return ""
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }
}
