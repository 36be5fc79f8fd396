/*
 * Every callback is keyed by an int task id, and the step callbacks also pass a step number.
 * getOaid is the only method that returns a value, and that value may be null.
 */
package app.ads

import android.content.Context
import android.graphics.Bitmap

/** Told of a task's steps, progress, frames and end, and asked for the device id. */
interface AdCallback {
    fun getOaid(ctx: Context?): String?

    fun onCancel(task: Int)

    fun onComplete(task: Int)

    fun onFrame(task: Int, frame: Bitmap?)

    fun onProgress(task: Int)

    fun onStepDone(task: Int, step: Int)

    fun onStepChanged(task: Int, step: Int)
}
