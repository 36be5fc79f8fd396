/*
 * Shows background and foreground images in a SlideImageLayout and loads them inside coroutines on
 * a scope bound to the main dispatcher. The scope is created lazily on the first setImages or
 * reset call. reset clears the layout before it cancels that scope's job.
 */
package com.cf.awevfx.ui.editor.content

import android.content.Context
import com.ixlador.framework.widget.SlideImageLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class SliderContent(context: Context) : BaseContent(context) {

    // CoroutineScope 协程作用域
    private val coroutineScope by lazy(LazyThreadSafetyMode.NONE) {
        // LazyThreadSafetyMode.NONE does no locking, so the first access must come from a single
        // thread.
        CoroutineScope(Dispatchers.Main + Job())
    }

    // 滑动图片布局
    val imageLayout = SlideImageLayout(context)

    /**
     * 设置图片 (背景, 前景, 圆角)
     */
    override fun setImages(backgroundPath: String, foregroundPath: String, radius: Int?) {
        coroutineScope.launch {
            imageLayout.setImageUrls(backgroundPath, foregroundPath, radius)
        }
    }

    override fun reset() {
        imageLayout.resetImages()

        coroutineScope.cancel()
    }
}
