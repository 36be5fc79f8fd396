/*
 * View that shows the state of a page: empty, load error, no network or loading. The three message
 * setters share show(), which hides the spinner, sets the message and shows the button only when a
 * listener is given. setLoadingState hides everything except the spinner.
 */
package com.ixlador.framework.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixlador.framework.R
import databinding.PromptLayoutBinding

class PromptLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    companion object {
        const val DEFAULT_STATE = 0
    }

    val viewBinding: PromptLayoutBinding

    init {
        viewBinding = PromptLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /** Nothing to show: the empty image and message. */
    fun setEmptyStateMessage(@DrawableRes imageRes: Int, message: String) {
        show(imageRes, message, null)
    }

    /** Loading failed: the message and a retry button. */
    fun setNetworkErrorStateMessage(retryListener: OnClickListener, message: String) {
        // Image resource 0 means no image, so show() hides it.
        show(0, message, retryListener)
    }

    /** No network: the message and a button to the system Wi-Fi settings (ClickRouter kind 0). */
    fun setNoNetworkStateMessage(message: String) {
        show(0, message, ClickRouter(this, 0))
        // Must run after show(), which always resets the button text to the retry string.
        viewBinding.promptRetry.setText(R.string.page_state_network_settings)
    }

    fun setLoadingState() {
        viewBinding.promptImage.visibility = GONE
        viewBinding.promptMessage.visibility = GONE
        viewBinding.promptRetry.visibility = GONE
        viewBinding.promptLoading.visibility = VISIBLE
    }

    private fun show(@DrawableRes imageRes: Int, message: String, retryListener: OnClickListener?) {
        viewBinding.promptLoading.visibility = GONE
        // A resource id of 0 hides the image and leaves the previous drawable in place.
        viewBinding.promptImage.visibility = if (imageRes != 0) VISIBLE else GONE
        if (imageRes != 0) viewBinding.promptImage.setImageResource(imageRes)
        viewBinding.promptMessage.visibility = VISIBLE
        viewBinding.promptMessage.text = message
        viewBinding.promptRetry.visibility = if (retryListener != null) VISIBLE else GONE
        viewBinding.promptRetry.setText(R.string.page_state_retry)
        // A null listener clears any earlier click handler, so a hidden button keeps no stale
        // action.
        viewBinding.promptRetry.setOnClickListener(retryListener)
    }
}
