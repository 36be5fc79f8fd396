/*
 * A dialog without a title bar that is cancelable by default, plus two DialogBuilder2 subclasses
 * that supply its body. One inflates a text layout showing a message, and the other returns a view
 * supplied by the caller.
 */
package com.ixlador.framework.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.TextView
import com.ixlador.framework.R

class CommonDialog(context: Context) : BaseDialog(context, 2131755296) {

    init {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    /** 文本样式的弹框 */
    class TextDialogBuilder(context: Context) : DialogBuilder2<TextDialogBuilder>(context) {
        var message: CharSequence? = null

        @SuppressLint("InflateParams")
        override fun createContentView(commonDialog: CommonDialog, context: Context): View {
            // Passing a throwaway FrameLayout as the parent lets the inflated root keep its layout
            // params without being attached to it.
            val view = LayoutInflater.from(context).inflate(2131427402, FrameLayout(context), false)
            view.findViewById<TextView>(R.id.b_content_textview)!!.text = message
            return view
        }
    }

    /** view样式的弹框 */
    class ViewDialogBuilder(val context: Context) : DialogBuilder2<ViewDialogBuilder>(context) {
        private var contentView: View? = null

        override fun createContentView(commonDialog: CommonDialog, context: Context): View? {
            return contentView
        }

        /**
         * The view must have no parent yet, because create() adds it to the dialog's content
         * frame.
         */
        fun setContentView(contentView: View): ViewDialogBuilder {
            this.contentView = contentView
            return this
        }
    }
}
