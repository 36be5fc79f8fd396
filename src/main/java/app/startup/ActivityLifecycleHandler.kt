/*
 * Keeps FrameworkActivityManager.activityStack in step with live activities and logs every
 * lifecycle callback under one tag. Creation pushes each activity and destruction removes it, so
 * the stack size counts activities not yet destroyed. onActivityPaused reads that count to catch
 * the last remaining screen finishing and reopen MainActivity instead. The class only acts once it
 * is registered as the Application's activity lifecycle callbacks.
 */
package app.startup

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.ixlador.framework.utils.FrameworkActivityManager
import com.ixlador.log.EasyLog
import com.cf.awevfx.ui.main.MainActivity
import com.cf.awevfx.ui.splash.SplashActivity
import com.cf.awevfx.ui.userguide.UserGuideActivity

class ActivityLifecycleHandler :
    Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        // Pushed here and removed only in onActivityDestroyed, so a finishing activity is still
        // counted while it pauses.
        FrameworkActivityManager.activityStack.push(activity)
        EasyLog.debug(TAG, activity::class.java.simpleName+" --> onActivityCreated")
    }

    override fun onActivityStarted(activity: Activity) {
        EasyLog.debug(TAG, activity::class.java.simpleName+" --> onActivityStarted")
    }

    override fun onActivityResumed(activity: Activity) {
        EasyLog.debug(TAG, activity::class.java.simpleName+" --> onActivityResumed")
    }

    override fun onActivityPaused(activity: Activity) {
        EasyLog.debug(TAG, activity::class.java.simpleName+" --> onActivityPaused")
        // A size of 1 means the pausing activity is the only tracked one; for example, a stack
        // holding just a detail screen opened directly, finishing on back, relaunches
        // MainActivity, while splash and guide screens are excluded so their own finishing never
        // triggers it.
        if (FrameworkActivityManager.activityStack.size == 1 && activity.isFinishing && activity !is MainActivity && activity !is SplashActivity && activity !is UserGuideActivity) {//不是mainActivity的最后一个界面返回则跳到mainActivity
            val intentMainAct = Intent(activity, MainActivity::class.java)
            intentMainAct.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.startActivity(intentMainAct)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        EasyLog.debug(TAG, activity::class.java.simpleName+" --> onActivityStopped")
    }

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle
    ) {
        EasyLog.debug(TAG, activity::class.java.simpleName+" --> onActivitySaveInstanceState")
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (!FrameworkActivityManager.activityStack.empty()) {
            // Activities that were never pushed are skipped, leaving the stack unchanged.
            if (FrameworkActivityManager.activityStack.contains(activity)) {
                FrameworkActivityManager.activityStack.remove(activity)
            }
        }
        EasyLog.debug(TAG, activity::class.java.simpleName+" --> onActivityDestroyed")
    }

    private val TAG: String = "BaseActivityLifecycleCallbacksHandler"
}
