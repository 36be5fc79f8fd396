/*
 * Builds one space-separated diagnostic line from Build fields and the app's package info.
 */
package app.device

import android.content.Context
import android.os.Build

object DeviceUtils {

    /**
     * One line describing the device and the app: maker, model, Android release, and the app's
     * package and version. [prefix] goes in front when given.
     */
    @JvmStatic
    fun getDeviceInfo(prefix: String?, context: Context): String {
        // If the package info lookup throws, the version becomes empty and the line ends in a
        // trailing space.
        val version = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: Exception) {
            ""
        }
        return (prefix ?: "") + Build.MANUFACTURER + " " + Build.MODEL + " Android " +
            Build.VERSION.RELEASE + " " + context.packageName + " " + version
    }
}
