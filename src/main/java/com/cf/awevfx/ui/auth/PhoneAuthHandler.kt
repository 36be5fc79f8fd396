/*
 * Gates an action behind phone verification. The handler asks the view model whether the user is
 * verified, and then runs the callback, opens a verification dialog, or shows a styled error toast
 * when the answer is null. A loading dialog appears after a short delay while the check runs.
 */
package com.cf.awevfx.ui.auth

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.ixlador.framework.base.BaseApplication
import com.ixlador.framework.dialog.LoadingDialog
import com.ixlador.framework.utils.ThreadUtils
import app.talrevia.stats.AnalyticsUtils
import toast.ToastStyleConfig
import toast.ToastStyler

class PhoneAuthHandler(activity: AppCompatActivity) {

    lateinit var viewModel: PhoneAuthViewModel
    lateinit var activity: AppCompatActivity

    init {
        // The view model comes from the activity's ViewModelStore, so the verification dialog
        // shares that same instance.
        viewModel = activity.viewModels<PhoneAuthViewModel>().value
        this.activity = activity
    }

    fun doIfPhoneAuth(onAuth: () -> Unit) {
        var loadingDialog: LoadingDialog? = LoadingDialog(activity, "加载中...")
        // If the check returns within 100 ms, loadingDialog is already null and the dialog never
        // shows.
        ThreadUtils.postDelayed(100){
            loadingDialog?.show()
        }
        viewModel.isPhoneAuth {
            loadingDialog?.dismiss()
            loadingDialog = null
            when (it) {
                true -> {
                    onAuth()
                }

                false -> {
                    // A passed verification runs the same onAuth callback, and a cancel does
                    // nothing.
                    PhoneAuthDialog(
                        activity,
                        viewModel,
                        onAuthPass = {
                            onAuth()
                        },
                        onCancel = {
                        },
                    ).show()
                }
                null -> {
                    val toast = Toast.makeText(
                        BaseApplication.context,
                        "认证服务遇到问题，请稍后重试",
                        Toast.LENGTH_SHORT
                    )
                    // The toast is styled only when it exposes a view.
                    if (toast.view != null) {
                        val view: View = toast.view!!
                        val context: Context = toast.view!!.context
                        ToastStyler.style(view, ToastStyleConfig(context))
                    }
                    // The shared main-thread handler is created on first use
                    if (AnalyticsUtils.mainHandler == null) {
                        // The second check under the lock stops two threads from each creating a
                        // handler.
                        synchronized(AnalyticsUtils::class.java) {
                            if (AnalyticsUtils.mainHandler == null) {
                                AnalyticsUtils.mainHandler = Handler(Looper.getMainLooper())
                            }
                        }
                    }
                    // Posting to the main looper shows the toast even when the callback runs on
                    // another thread.
                    AnalyticsUtils.mainHandler!!.post { toast.show() }
                }
            }

        }

    }
}
