/*
 * Supplies a MagicIndicator CommonNavigator with one title per entry in the activity's categories
 * and a rounded line indicator. Each title gets an EditTabClickListener that moves the activity's
 * pager to its index. Line width and height come from the dp20 and dp6 dimensions.
 */
package com.cf.awevfx.ui.creation.edit

import android.content.Context
import com.cf.awevfx.R
import com.cf.awevfx.ui.creation.CreationEditPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class EditTabAdapter(val activity: CreationEditActivity) : CommonNavigatorAdapter() {

    override fun getCount(): Int {
        // The count is read live from activity.categories.
        return activity.categories.size
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        val resources = context.resources
        // This is a literal, unlike the dimensions below, which are read from resources.
        indicator.yOffset = 10f
        // In MODE_EXACTLY the line is drawn at lineWidth instead of following the title's width.
        indicator.mode = LinePagerIndicator.MODE_EXACTLY
        indicator.setColors(resources.getColor(R.color.blue_banner))
        indicator.roundRadius = resources.getDimension(R.dimen.line_pager_indicator_round_radius).toFloat()
        indicator.lineWidth = resources.getDimension(R.dimen.dp20)
        indicator.lineHeight = resources.getDimension(R.dimen.dp6)
        return indicator
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val titleView = CreationEditPagerTitleView(context)

        // For an out-of-range index, a blank title with no click handler is returned.
        if (index >= 0 && index < activity.categories.size) {
            val category = activity.categories[index].cname
            // An empty cname falls back to the framework module's "recommend" string.
            val title = category.ifEmpty { activity.getString(com.ixlador.framework.R.string.common_recommend) }
            titleView.setText(title)
            titleView.setOnClickListener(EditTabClickListener(activity, index))
        }
        return titleView
    }
}
