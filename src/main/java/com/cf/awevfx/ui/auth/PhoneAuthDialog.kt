/*
 * Runs a dialog with two digit-only inputs and a countdown label, and makes the dialog its own
 * LifecycleOwner so it can observe the view model's LiveData without an activity. initView moves
 * the lifecycle to STARTED, sets up the inputs, and subscribes to the countdown and error streams,
 * showing errors as styled toasts. Dismissing the dialog moves the lifecycle to DESTROYED, which
 * makes LiveData drop those observers. The owner supplies the view model and both callbacks.
 */
package com.cf.awevfx.ui.auth

import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.binding.EditTextBinding
import com.ixlador.framework.base.BaseApplication
import com.ixlador.framework.dialog.ContentDialog
import com.cf.awevfx.R
import app.talrevia.stats.AnalyticsUtils
import toast.ToastStyleConfig
import toast.ToastStyler

class PhoneAuthDialog(
    private val ctx: Context,
    val viewModel: PhoneAuthViewModel,
    val onAuthPass: () -> Unit,
    val onCancel: () -> Unit
) : ContentDialog(ctx), LifecycleOwner {

    /**
     * The registry starts in INITIALIZED, so observers added before ON_START get no values.
     */
    override val lifecycle = LifecycleRegistry(this)

    /**
     * The first access to binding inflates the layout, and initView then reuses that same
     * instance.
     */
    override fun createContentView(): View {
        return binding.root
    }

    override fun initView() {
        // Moved to STARTED as the dialog shows: LiveData observers get values from STARTED on.
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START)

        binding.setClickHandler(ViewClickDispatcher(this, 0))
        binding.titleInput.addTextChangedListener(AuthTextWatcher(binding.titleInput))
        binding.searchInput.addTextChangedListener(AuthTextWatcher(binding.searchInput))
        // Assigning this array replaces any filters set in the layout, leaving titleInput capped
        // at 11 digits.
        binding.titleInput.filters = arrayOf(
            InputFilter.LengthFilter(11),
            DigitsKeyListener()
        )
        binding.searchInput.filters = arrayOf(DigitsKeyListener())

        viewModel.countdownSeconds.observe(this) { seconds ->
            binding.countText.text = if (seconds != 0) {
                val text = ctx.getString(R.string.dialog_phone_auth_get_code_count, "${seconds}s")
                buildSpannedString {
                    color(ResourcesCompat.getColor(ctx.resources, R.color.color_ece664_dado00, null)) {
                        append(text)
                    }
                }
            } else {
                buildSpannedString {
                    color(ResourcesCompat.getColor(ctx.resources, R.color.color_ffffff, null)) {
                        append(ctx.getString(R.string.dialog_phone_auth_get_code))
                    }
                }
            }
        }

        viewModel.errorMessage.observe(this) { message ->
            val toast = Toast.makeText(BaseApplication.context, message, Toast.LENGTH_SHORT)
            val toastView = toast.view
            // Toast.getView can return null for text toasts on newer Android releases, so styling
            // is skipped in that case.
            if (toastView != null) {
                ToastStyler.style(toastView, ToastStyleConfig(toastView.context))
            }
            val showAction = Runnable { toast.show() }
            // 懒加载主线程 Handler
            if (AnalyticsUtils.mainHandler == null) {
                synchronized(AnalyticsUtils::class.java) {
                    if (AnalyticsUtils.mainHandler == null) {
                        AnalyticsUtils.mainHandler = Handler(Looper.getMainLooper())
                    }
                }
            }
            Looper.myLooper()
            Looper.getMainLooper()
            // Posting puts the show on the main looper's queue, so it runs after this observer
            // callback returns.
            AnalyticsUtils.mainHandler!!.post(showAction)
        }
    }

    override fun onDismiss(dialog: DialogInterface?) {
        // Moving to DESTROYED makes LiveData remove both observers added in initView.
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }

    val binding by lazy {
        EditTextBinding.inflate(LayoutInflater.from(ctx))
    }

}
