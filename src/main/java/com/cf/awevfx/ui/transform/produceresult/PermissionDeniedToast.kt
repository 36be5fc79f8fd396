/*
 * Shows the permission-denied toast as a no-argument function, used as the failed callback of the
 * storage permission check. Posting to the main looper lets it run from any thread, and styling is
 * skipped when the toast has no view.
 */
package com.cf.awevfx.ui.transform.produceresult

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.ixlador.framework.base.BaseApplication
import com.cf.awevfx.R
import toast.ToastStyleConfig
import toast.ToastStyler

internal object PermissionDeniedToast : () -> Unit {
    override fun invoke() {
        Handler(Looper.getMainLooper()).post {
            val toast = Toast.makeText(BaseApplication.context,R.string.toast_denied,Toast.LENGTH_SHORT)
            toast.view?.let { view ->
                ToastStyler.style(view, ToastStyleConfig(view.context))
            }
            toast.show()
        }
    }
}
