/*
 * Switches the category pager to a fixed tab, without the scrolling animation, when a tab title is
 * clicked.
 */
package com.cf.awevfx.ui.transform

import android.view.View
import app.binding.CategoryListBinding

class TabClickListener(private val fragment: TransformHomeFragment, private val tabIndex: Int): View.OnClickListener{
    override fun onClick(view: View?) {
        // The cast requires the fragment's view binding to be a CategoryListBinding.
        val categoryList = fragment.viewBinding as CategoryListBinding
        categoryList.categoryList.viewPage.setCurrentItem(tabIndex, false)
    }
}
