/*
 * A dialog with one main button whose content comes from a SingleBtnDialogBean passed in through
 * setBean. Its view binding is built lazily, so whichever of createContentView or initView runs
 * first inflates the layout, and both then share that instance. initView shows or hides each
 * element according to the bean and wires the close, commit and bottom text clicks to listeners
 * that run the bean's callbacks. setBean has to be called before initView for any of this to take
 * effect.
 */
package com.ixlador.framework.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import databinding.SingleBtnDialogBinding

class SingleBtnDialog(private val ctx: Context) : ContentDialog(ctx) {
    /**
     * Null until setBean is called. If it is still null in initView, the layout keeps its own
     * defaults and gets no click handlers.
     */
    private var bean: SingleBtnDialogBean? = null

    private val binding: SingleBtnDialogBinding by lazy {
        val view = LayoutInflater.from(ctx).inflate(2131427407, null, false)
        // Each required child is looked up by its numeric id, and a missing one throws
        // NullPointerException naming the resource, so the layout and these ids must change
        // together.
        var binding2 = ViewBindings.findChildViewById<View>(view, 2131230878) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131230878)}")
        val closeButton = binding2 as ImageView
        binding2 = ViewBindings.findChildViewById<View>(view, 2131230938) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131230938)}")
        val commitButton = binding2 as ImageView
        binding2 = ViewBindings.findChildViewById<View>(view, 2131230943) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131230943)}")
        val btnText = binding2 as TextView
        binding2 = ViewBindings.findChildViewById<View>(view, 2131230944) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131230944)}")
        val contentContainer = binding2 as FrameLayout
        binding2 = ViewBindings.findChildViewById<View>(view, 2131230946) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131230946)}")
        val repeatCount = binding2 as LinearLayout
        binding2 = ViewBindings.findChildViewById<View>(view, 2131230947) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131230947)}")
        val title = binding2 as TextView
        binding2 = ViewBindings.findChildViewById<View>(view, 2131230949) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131230949)}")
        val topImage = binding2 as ImageView
        binding2 = ViewBindings.findChildViewById<View>(view, 2131232155) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131232155)}")
        val imageView = binding2 as ImageView
        binding2 = ViewBindings.findChildViewById<View>(view, 2131232203) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131232203)}")
        val tvRepeatCount = binding2 as TextView
        binding2 = ViewBindings.findChildViewById<View>(view, 2131232204) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131232204)}")
        val tvRepeatTitle = binding2 as TextView
        binding2 = ViewBindings.findChildViewById<View>(view, 2131232210) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131232210)}")
        // The last lookup is cast in place and passed as the final binding field. The argument
        // order must match the binding's constructor.
        SingleBtnDialogBinding(view as RelativeLayout, closeButton, commitButton, btnText, contentContainer, repeatCount, title, topImage, imageView, tvRepeatCount, tvRepeatTitle, binding2 as LinearLayout)
    }

    override fun createContentView(): View {
        return binding.root
    }

    override fun initView() {
        setContentView(binding.root)

        bean?.let { bean ->
            if (bean.topImage == 0) {
                // Zero means no image, because 0 is never a valid resource id. The view is hidden
                // rather than cleared.
                binding.topImage.visibility = View.GONE
            } else {
                binding.topImage.setImageResource(bean.topImage)
            }

            // Null, empty and whitespace-only titles all hide the view, and the same rule applies
            // to the center and bottom text below.
            if (bean.title.isNullOrBlank()) {
                binding.title.visibility = View.GONE
            } else {
                binding.title.text = bean.title
            }

            if (bean.centerText.isNullOrBlank()) {
                binding.centerText.visibility = View.GONE
            } else {
                binding.centerText.text = bean.centerText
            }

            // The button text is always set, even when it is null or blank.
            binding.btnText.text = bean.btnText

            if (bean.bottomText.isNullOrBlank()) {
                binding.bottomText.visibility = View.GONE
            } else {
                binding.bottomText.text = bean.bottomText
            }

            if (bean.contentView != null) {
                // The bean's view must not already have a parent, since addView rejects a view
                // that is attached elsewhere.
                binding.contentContainer.addView(bean.contentView)
            }

            // Kind 0 makes ButtonClickListener run the bean's close callback and then dismiss this
            // dialog.
            binding.closeButton.setOnClickListener(ButtonClickListener(bean, this, 0))
            // The commit button runs the commit callback before it dismisses the dialog.
            binding.commitButton.setOnClickListener(DismissClickListener(bean, this))

            binding.bottomText.setOnClickListener(SingleBtnClickListener(bean, this))

        }
    }

    /**
     * Returns this for chaining. Call it before initView so the bean gets applied.
     */
    fun setBean(singleBtnDialogBean: SingleBtnDialogBean): SingleBtnDialog {
        this.bean = singleBtnDialogBean
        return this
    }
}
