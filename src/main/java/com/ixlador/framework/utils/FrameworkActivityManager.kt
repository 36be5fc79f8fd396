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
}
