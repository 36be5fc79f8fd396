/*
 * On each page change, sends analytics event 501 with the cid of the category at that position in
 * the fragment's list.
 */
package com.cf.awevfx.ui.creation;

import androidx.viewpager2.widget.ViewPager2;

import app.talrevia.stats.AnalyticsUtils;

public final class CreationPageChangeCallback extends ViewPager2.OnPageChangeCallback {

    public final CreationHomeFragment fragment;

    public CreationPageChangeCallback(CreationHomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        // Skips positions outside the category list, e.g. position 3 with three categories, so a
        // pager and list out of step do not throw.
        if (position >= 0 && position < fragment.getCategories().size()) {
            AnalyticsUtils.INSTANCE.reportEvent(501, String.valueOf(fragment.getCategories().get(position).getCid()));
        }
    }
}
