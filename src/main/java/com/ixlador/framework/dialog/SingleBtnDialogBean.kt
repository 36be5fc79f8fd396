/*
 * Holds what a single-button dialog shows: an image resource, texts, an optional custom content
 * view and mutable optional click callbacks.
 */
package com.ixlador.framework.dialog

import android.view.View

data class SingleBtnDialogBean(
    val topImage: Int = 0,
    val title: String = "",
    val centerText: String = "",
    val btnText: String = "",
    val bottomText: String = "",
    var btnCommitClickCallback: (() -> Unit)? = null,
    var btnCloseClickCallback: (() -> Unit)? = null,
    var bottomTxtClickCallback: (() -> Unit)? = null,
    //自定义布局内容
    val contentView: View? = null
)
