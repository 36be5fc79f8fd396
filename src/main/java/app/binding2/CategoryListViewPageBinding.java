package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class CategoryListViewPageBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MagicIndicator indicator;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Takes viewPager before indicator, the reverse of the field order. The distinct types make a
     * swapped call fail to compile.
     */
    public CategoryListViewPageBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 viewPager,
                                        @NonNull MagicIndicator indicator) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.indicator = indicator;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
