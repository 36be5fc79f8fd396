/*
 * Turns a throwable into its stack trace text; format assumes accepts returned true, since any
 * other object fails the cast.
 */
package com.ixlador.log.formatter

import android.util.Log

class ThrowableFormatter : ObjectFormatter {

    override fun format(obj: Any): String {
        return Log.getStackTraceString(obj as Throwable)
    }

    override fun accepts(obj: Any): Boolean = obj is Throwable
}
