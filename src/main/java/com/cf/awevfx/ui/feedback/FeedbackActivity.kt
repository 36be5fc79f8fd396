/*
 * Builds the feedback screen. onCreate sets up a back-and-title navigation bar, gives each
 * tappable view its own listener, then styles the two option rows. Each listener gets this
 * activity and its own integer, and how that integer is used is decided inside the listener class.
 * The view model is created lazily and is not used in the code here.
 */
package com.cf.awevfx.ui.feedback

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import app.binding.ActivityFeedbackBinding
import com.ixlador.framework.base.BaseActivity
import com.cf.awevfx.R
import com.cf.awevfx.sdk.share.BackClickListener
import com.cf.awevfx.sdk.share.ShareClickListener2
import com.cf.awevfx.ui.auth.ViewClickDispatcher
import com.cf.awevfx.widget.NavigationLayout
import androidx.activity.viewModels
import app.editor.graphic.ClickHandler

/**
 * 意见反馈
 */
class FeedbackActivity : BaseActivity<ActivityFeedbackBinding>() {

    companion object {

        /**
         * Starts the screen with an explicit intent that carries no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, FeedbackActivity::class.java))
        }
    }

    /**
     * The viewModels delegate creates the model on first access, scoped to this activity, and
     * keeps it across configuration changes.
     */
    private val viewModel by viewModels<FeedbackViewModel>()

    override fun getBindingInflater(): (LayoutInflater) -> ActivityFeedbackBinding {
        // Returns the generated inflate function as a reference rather than an inflated binding,
        // so the caller decides when inflation happens.
        return ActivityFeedbackBinding::inflate
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 标题栏
        viewBinding.navigationLayout.setParameter(NavigationLayout.Builder().apply {
            showBack = true
            showTitle = true
            gravity = Gravity.CENTER
            setTitle(getString(R.string.setting_item_feedback))
        })

        val authListener = ViewClickDispatcher(this, 6)
        viewBinding.actionText.setOnClickListener(authListener)

        with(viewBinding.bugReportItem) {
            // Inside with, this is the item binding, so the activity must be named as
            // this@FeedbackActivity.
            rootLayout.setOnClickListener(ClickHandler(this@FeedbackActivity, 5))
        }

        with(viewBinding.otherItem) {
            rootLayout.setOnClickListener(BackClickListener(this@FeedbackActivity, 1))
        }

        viewBinding.imageView.setOnClickListener(ShareClickListener2(this@FeedbackActivity, 4))

        // 选项样式
        with(viewBinding.bugReportItem) {
            iconImage.setImageResource(R.drawable.ic_feedback_idea)
            labelText.text = getString(R.string.bug_report)
            // Color.parseColor throws IllegalArgumentException on a malformed string, so these
            // literals must stay in #RRGGBB form.
            coverImage.setBackgroundColor(Color.parseColor("#DCEFFF"))
        }
        with(viewBinding.otherItem) {
            iconImage.setImageResource(R.drawable.item_icon_addmusic)
            // The tint goes on avatarImage while the icon goes on iconImage. Only the other item
            // sets a tint and a text color; the bug report item keeps its layout defaults for
            // both.
            avatarImage.setColorFilter(Color.parseColor("#46CD63"))
            labelText.text = getString(R.string.feedback_other)
            labelText.setTextColor(Color.parseColor("#46CD63"))
            coverImage.setBackgroundColor(Color.parseColor("#DDFFE4"))
        }
    }

}
