/*
 * First tries Application.getProcessName, which exists only from API 28. Otherwise it scans the
 * running app processes for this pid, and returns an empty name when neither source finds one.
 */
package util

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

/**
 * The name of the process this code runs in (the package name for the main process).
 */
object ProcessUtils {
    @JvmStatic
    fun getCurrentProcessName(context: Context): String {
        val name: String? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) Application.getProcessName() else null
        if (!name.isNullOrEmpty()) return name
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // A null process list and a missing pid both lead to the empty fallback.
        return manager.runningAppProcesses?.find { it.pid == Process.myPid() }?.processName ?: ""
    }
}
