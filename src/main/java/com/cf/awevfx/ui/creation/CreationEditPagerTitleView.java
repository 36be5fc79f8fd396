/*
 * A pager tab title that uses resource colors for its selected and normal states and 12dp
 * horizontal padding. Selection only switches the typeface between bold and regular at a fixed
 * 14sp, while the text color follows swipe progress through onEnter and onLeave.
 */
package com.cf.awevfx.ui.creation;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import com.cf.awevfx.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import router.ColorUtil;
import com.ixlador.framework.utils.DensityUtils;

public class CreationEditPagerTitleView extends SimplePagerTitleView {

    public CreationEditPagerTitleView(Context context) {
        super(context);
        // These overwrite the inherited color fields that onLeave and onEnter pass to
        // ColorUtil.evaluate, so they must be set before any swipe callback.
        mSelectedColor = context.getResources().getColor(R.color.creation_category_title_selected);
        mNormalColor = context.getResources().getColor(R.color.creation_category_title_normal);
        int padding = DensityUtils.dpToPx(12.0f);
        setPadding(padding, 0, padding, 0);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // Size stays 14sp in both states so tab widths do not change on selection; only the
        // typeface differs.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setTypeface(Typeface.DEFAULT);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // The selected color is passed first and the normal color second, the reverse of onEnter,
        // so a leaving tab and an entering tab move between the two colors in opposite directions.
        setTextColor(ColorUtil.evaluate(leavePercent, mSelectedColor, mNormalColor));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(ColorUtil.evaluate(enterPercent, mNormalColor, mSelectedColor));
    }
}
