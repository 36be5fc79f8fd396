package com.ixlador.framework.utils

import android.app.Activity
import java.util.Stack

/**
 * Holds the activity stack
 */
object FrameworkActivityManager {
    /**
     * Created on first access; callers push and pop activities themselves.
     */
    val activityStack by lazy { Stack<Activity>() }

    /** Whether [activity] is the one most recently pushed (the one in front). */
    fun isTopActivity(activity: Activity): Boolean = activityStack.isNotEmpty() && activityStack.peek() === activity
}
