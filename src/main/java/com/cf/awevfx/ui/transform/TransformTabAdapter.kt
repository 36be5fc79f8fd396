/*
 * Builds the magic-indicator tab strip for the transform home screen from the fragment's category
 * list. Each title view shows the category name and, when clicked, moves the fragment's pager to
 * that index through TabClickListener. The indicator is a rounded line in the theme colour, sized
 * from dimension resources.
 */
package com.cf.awevfx.ui.transform

import android.content.Context
import com.cf.awevfx.ui.creation.CreationEditPagerTitleView
import com.cf.awevfx.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class TransformTabAdapter(val fragment: TransformHomeFragment): CommonNavigatorAdapter(){

    /**
     * The count is read from the fragment each time, so the navigator's data must be refreshed
     * when categories changes.
     */
    override fun getCount(): Int = fragment.categories.size

    override fun getIndicator(context: Context): IPagerIndicator {
        val linePagerIndicator = LinePagerIndicator(context)
        val resources = context.resources
        linePagerIndicator.mode = 2
        linePagerIndicator.setColors(
            resources.getColor(R.color.global_theme_color)
        )
        linePagerIndicator.roundRadius = resources.getDimension(R.dimen.dp_3)
        linePagerIndicator.lineWidth = resources.getDimension(R.dimen.category_indicator_width)
        linePagerIndicator.lineHeight = resources.getDimension(R.dimen.dp_4)
        return linePagerIndicator
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val clipPagerTitleView = CreationEditPagerTitleView(context)

        // For an index outside the list, a blank title with no click listener is returned instead
        // of throwing.
        if (index < 0 || index >= fragment.categories.size) return clipPagerTitleView

        val listData = fragment.categories[index]

        // A category with an empty cname is labelled with the common "recommend" string.
        var label = listData.cname
        if (label.isEmpty())
            label = fragment.requireActivity().getString(R.string.common_recommend)

        clipPagerTitleView.text = label
        clipPagerTitleView.setOnClickListener(TabClickListener(fragment, index))

        return clipPagerTitleView
    }
}
