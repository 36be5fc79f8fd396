/*
 * View holder for an image guide page: keeps the inflated binding and builds one
 * GuideItemPresenter over its root view, passing both callbacks through.
 */
package com.cf.awevfx.ui.userguide

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemUserGuideImageBinding

class GuideImageViewHolder(
    val binding: ItemUserGuideImageBinding,
    context: Context,
    val onNext: (Int) -> Unit,
    val onSkipGuide: () -> Unit
) :
    RecyclerView.ViewHolder(binding.root) {
    var itemPresenter = GuideItemPresenter(binding.root, context, onNext, onSkipGuide)
}
