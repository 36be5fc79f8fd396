/*
 * A tab click handler that switches the activity's category pager to its fixed position at once;
 * false turns off the smooth scroll.
 */
package com.cf.awevfx.ui.creation.edit

import android.view.View
import app.binding.ActivityCreationEditBinding

class EditTabClickListener(
    val activity: CreationEditActivity,
    val position: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        val viewBinding = activity.viewBinding
        viewBinding.categoryPage.viewPage.setCurrentItem(position, false)
    }
}
