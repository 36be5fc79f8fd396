/*
 * Wraps a single Activity reference.
 */
package com.cf.awevfx.ui.creation.edit

import android.app.Activity

class ContextHolder(
    val context: Activity
)
