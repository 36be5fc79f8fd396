/*
 * Records, at each stop of the observed lifecycle, whether the root activity of the top running
 * task belongs to a home-screen app, and clears that record at the next start. onStop takes the
 * top task's base activity package and checks it against the packages of all activities that
 * answer a MAIN intent in the HOME category. A missing service, a null component or any exception
 * counts as false.
 */
package com.ixlador.framework.utils

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ixlador.framework.base.BaseApplication
import com.ixlador.log.EasyLog

class LaunchOnlyStateObserver : DefaultLifecycleObserver {
    // 进入后台时，任务栈是否由桌面启动
    var fromLauncher = false

    override fun onStart(owner: LifecycleOwner) {
        if (fromLauncher) {
            fromLauncher = false
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        val application = BaseApplication.context
        val isFromLauncher = try {
            // 获取与应用相关的活动任务信息
            (application.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager).let { am ->
                if (am == null) {
                    EasyLog.instance.warn(
                        "AppStateUtils",
                        "isFromLauncherTaskStack: ${"ActivityManager is null"}",
                        null,
                    )
                    null
                } else {
                    // 获取最近的任务列表，我们只关心最新的任务
                    val topTask = am.getRunningTasks(1)
                    // 获取该任务的根 Activity 组件
                    val baseActivityCmp = topTask.first().baseActivity
                    if (baseActivityCmp == null) {
                        EasyLog.instance.warn(
                            "AppStateUtils",
                            "isFromLauncherTaskStack: ${"baseActivityCmp is null"}",
                            null,
                        )
                        null
                    } else {
                        // 获取所有 launcher 应用包名
                        val packageManager = application.packageManager
                        val intent = Intent(Intent.ACTION_MAIN)
                        intent.addCategory(Intent.CATEGORY_HOME)
                        val list = packageManager.queryIntentActivities(
                            intent, PackageManager.MATCH_DEFAULT_ONLY
                        )
                        // Compares only package names, so any activity of a home app as the task
                        // root counts.
                        list.map { it.activityInfo.packageName }
                            .contains(baseActivityCmp.packageName)
                    }
                }
            }
        } catch (e: Exception) {
            EasyLog.instance.warn("AppStateUtils", "isFromLauncherTaskStack: ", e)
            null
        } == true
        fromLauncher = isFromLauncher
    }
}
