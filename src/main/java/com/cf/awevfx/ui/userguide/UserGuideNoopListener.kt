/*
 * Page selection listener whose onPageSelected does nothing; the ViewPagerBinding it receives is
 * not stored.
 */
package com.cf.awevfx.ui.userguide

import app.binding.ViewPagerBinding
import app.home.viewholder.PageSelectionListener

class UserGuideNoopListener(
    binding: ViewPagerBinding
) : PageSelectionListener {
    override fun onPageSelected(position: Int) {
    }
}
