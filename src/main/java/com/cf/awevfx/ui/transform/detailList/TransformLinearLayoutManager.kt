/*
 * Vertical list layout manager whose vertical scrolling can be switched off through scrollEnabled;
 * a horizontal orientation never scrolls vertically.
 */
package com.cf.awevfx.ui.transform.detailList

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class TransformLinearLayoutManager(context: Context):LinearLayoutManager(context) {
    var scrollEnabled = true
    override fun canScrollVertically(): Boolean {
        return scrollEnabled && orientation == VERTICAL
    }
}
