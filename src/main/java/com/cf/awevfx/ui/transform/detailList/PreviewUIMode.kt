/*
 * Lists the two preview layouts, normal and fullscreen.
 */
package com.cf.awevfx.ui.transform.detailList

enum class PreviewUIMode{
    PREVIEW_NORMAL,
    PREVIEW_FULLSCREEN
}
