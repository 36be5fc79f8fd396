/*
 * Reports page selections from a ViewPager2 to analytics: when a page is selected, the category at
 * that index in the fragment's list is looked up, and its cid is sent as a string with event 401.
 */
package com.cf.awevfx.ui.transform;

import androidx.viewpager2.widget.ViewPager2;

import com.cf.awevfx.model.transform.TransformItemCategory;

import app.talrevia.stats.AnalyticsUtils;

public final class TransformPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final TransformHomeFragment fragment;

    public TransformPageChangeCallback(TransformHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        // Skips tracking when the index falls outside the fragment's current list, e.g. position 3
        // with only 3 categories.
        if (position >= 0 && position < fragment.getCategories().size()) {
            TransformItemCategory category = fragment.getCategories().get(position);
            AnalyticsUtils.INSTANCE.trackEvent(401, String.valueOf(category.getCid()));
        }
    }
}
