/*
 * Carries plain mutable fields that a loader reads when a request starts. Width and height start
 * at 0, so an unset size falls back to the loader's default. The Dp setters store the value as
 * given, with no conversion.
 */
package listener;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

/**
 * Load options of one ad request: the size wanted (dp; 0 or less means the loader's default) and,
 * for ads shown in place, the container they go into.
 */
public class AdListener {
    public int width;
    public int height;
    @Nullable
    public ViewGroup adViewContainer;

    public AdListener(@Nullable ViewGroup adViewContainer) {
        this.adViewContainer = adViewContainer;
    }

    public void setAdViewContainer(@Nullable ViewGroup adViewContainer) {
        this.adViewContainer = adViewContainer;
    }

    public void setWidthDp(int width) {
        this.width = width;
    }

    public void setHeightDp(int height) {
        this.height = height;
    }
}
