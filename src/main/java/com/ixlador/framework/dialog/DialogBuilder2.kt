/*
 * Collects dialog settings through chained setters and turns them into a CommonDialog in create().
 * Actions are kept in insertion order, and each is mapped onto one of three fixed button slots by
 * its type. The title, icon and the content supplied by the subclass are shown or hidden depending
 * on whether they are set. create() stores the dialog it builds in the dialog field before wiring
 * the buttons, because the click listeners read that field to pass the dialog to each action's
 * callback.
 */
package com.ixlador.framework.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDialog
import com.ixlador.framework.R

/**
 * setTitle 设置标题
 * setIconRes 设置图标
 * addAction 添加操作(按钮)
 * setCancelable 是否可以取消
 * setCanceledOnTouchOutside 是否点击外部使其消失
 *
 * createContentView() 返回弹框的正文内容View
 *
 * T 为Builder的泛型
 */
abstract class DialogBuilder2<T>(private val context: Context) {

    var title: String? = null
    var iconRes: Int? = null
    /**
     * When several entries share a type, they all write to the same button, so the last one's text
     * and listener win.
     */
    private val actions = mutableListOf<DialogBuilder>()
    var cancelable = true
    var canceledOnTouchOutside = true
    var style = DlgStyle.NORMAL
    var dialog: CommonDialog? = null

    fun setTitle(@StringRes titleId: Int): T {
        val string = context.resources.getString(titleId)
        if (string != null && string.isNotEmpty()) {
            // Appends a second fixed string resource to the title. An empty resolved string leaves
            // any previous title unchanged.
            title = "$string${context.getString(2131689926)}"
        }
        // The unchecked cast relies on T being the concrete builder's own type, so chained calls
        // keep the subclass's methods.
        return this as T
    }

    fun addAction(@StringRes textId: Int, type: ActionType, weight: Float, callback: ((dialog: AppCompatDialog) -> Unit)?): T {
        DialogBuilder(context.resources.getString(textId)).apply {
            this.actionType = type
            this.callback = callback
            // The weight is later applied as the button's layout weight.
            this.weight = weight
            actions.add(this)
        }
        return this as T
    }

    /**
     * Unlike the overload above, this leaves the action's weight as DialogBuilder sets it.
     */
    fun addAction(text: CharSequence, type: ActionType, callback: ((dialog: AppCompatDialog) -> Unit)?): T {
        DialogBuilder(text).apply {
            this.actionType = type
            this.callback = callback
            actions.add(this)
        }
        return this as T
    }

    @SuppressLint("InflateParams")
    fun create(): CommonDialog {
        // The new dialog is returned after the block configures it. The block first stores it in
        // dialog, which ActionClickListener reads with !! on click, so that assignment must stay
        // ahead of the listeners.
        return CommonDialog(context).also { dlg ->
            dialog = dlg
            // TIPMODE picks one layout and every other style picks the other. Both layouts must
            // contain the ids looked up below.
            val dlgLayout = if (style == DlgStyle.TIPMODE) 2131427400 else 2131427401

            LayoutInflater.from(context).inflate(dlgLayout, null, false).apply {
                // 标题
                findViewById<TextView>(R.id.b_dialog_title)!!.apply {
                    // A null or empty title hides the title view instead of showing blank text.
                    title?.takeIf { it.isNotEmpty() }?.let { text = title } ?: run { visibility = View.GONE }
                }

                // 按钮
                val actionLayout = findViewById<LinearLayout>(R.id.b_dialog_actions)!!
                val neutral = actionLayout.findViewById<TextView>(R.id.b_dialog_neutral_action)!!
                val negative = actionLayout.findViewById<TextView>(R.id.b_dialog_negative_action)!!
                val positive = actionLayout.findViewById<TextView>(R.id.b_dialog_positive_action)!!
                // All slots start hidden, so only the types present in actions become visible.
                negative.visibility = View.GONE
                neutral.visibility = View.GONE
                positive.visibility = View.GONE
                if (actions.isNotEmpty()) {
                    actionLayout.visibility = View.VISIBLE
                    actions.forEach {
                        val newLayoutParam = when (it.actionType) {
                            ActionType.POSITIVE -> {
                                val layoutParams = positive.layoutParams as LinearLayout.LayoutParams
                                layoutParams.weight = it.weight
                                // Assigning a copy of the changed params, rather than only
                                // changing them in place, makes the button apply its new weight.
                                positive.layoutParams = LinearLayout.LayoutParams(layoutParams)
                                positive.visibility = View.VISIBLE
                                positive
                            }
                            ActionType.NEGATIVE -> {
                                val layoutParams = negative.layoutParams as LinearLayout.LayoutParams
                                layoutParams.weight = it.weight
                                negative.layoutParams = LinearLayout.LayoutParams(layoutParams)
                                negative.visibility = View.VISIBLE
                                negative
                            }
                            ActionType.NEUTRAL -> {
                                val layoutParams = neutral.layoutParams as LinearLayout.LayoutParams
                                layoutParams.weight = it.weight
                                neutral.layoutParams = LinearLayout.LayoutParams(layoutParams)
                                neutral.visibility = View.VISIBLE
                                neutral
                            }
                        }
                        newLayoutParam.text = it.title
                        // The owner is this builder so the listener can reach the dialog stored
                        // above.
                        newLayoutParam.setOnClickListener(ActionClickListener(it, this@DialogBuilder2, 0))
                    }
                } else {
                    actionLayout.visibility = View.GONE
                }

                // 图标
                findViewById<ImageView>(R.id.b_dialog_icon)!!.apply {
                    if (iconRes == null) {
                        visibility = View.GONE
                    } else {
                        visibility = View.VISIBLE
                        setImageResource(iconRes!!)
                    }
                }

                // 内容
                findViewById<FrameLayout>(R.id.b_dialog_content)!!.apply {
                    // A null content view leaves the content frame as the layout defines it.
                    val view = createContentView(dlg, this@DialogBuilder2.context)
                    view?.let {
                        visibility = View.VISIBLE
                        addView(it)
                    }
                }
                // The builder's cancel flags are applied last and override the true defaults set
                // in CommonDialog's init.
                dlg.setContentView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                dlg.setCancelable(cancelable)
                dlg.setCanceledOnTouchOutside(canceledOnTouchOutside)
            }
        }
    }

    /**
     * Called once per create(). The returned view is added to the content frame, so it must not
     * already have a parent.
     */
    abstract fun createContentView(dialog: CommonDialog, context: Context): View?
}
