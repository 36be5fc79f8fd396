/*
 * Holds the crop dialog's image URL and the callback that receives the saved file's path.
 */
package com.cf.awevfx.widget.crop

data class CropImageDialogBean(
    val imageUrl: String = "",
    // 裁剪图片完毕后回调
    var btnCommitClickCallback: ((String) -> Unit)? = null
)
