/*
 * A tab click handler that jumps the fragment's category pager straight to its fixed position,
 * with no smooth scroll.
 */
package com.cf.awevfx.ui.creation

import android.view.View

class TabClickListener(
    val fragment: CreationHomeFragment,
    val position: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        val viewBinding = fragment.viewBinding
        viewBinding.categoryList.viewPage.setCurrentItem(position, false)
    }
}
