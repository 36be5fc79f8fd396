/*
 * Click listener that calls the owner's onNext with the page position captured at construction.
 */
package com.cf.awevfx.ui.userguide

import android.view.View

class ItemClickListener(
    val owner: GuideItemPresenter,
    val position: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        owner.onNext(position)
    }
}
