/*
 * Converts dp values to pixels with the system display density, which is read once on first use.
 */
package com.ixlador.framework.utils

import android.content.res.Resources

/**
 * Desc    : 屏幕尺寸转换相关工具类
 */
class DensityUtils {
    companion object {
        val screenDensity by lazy { Resources.getSystem().displayMetrics.density }

        /**
         * dp to px
         */
        @JvmStatic
        fun dpToPx(dp: Float): Int = (dp * screenDensity + 0.5f).toInt()

        @JvmStatic
        fun Float.dpToPxFloat(): Float = this * screenDensity + 0.5f
    }
}
