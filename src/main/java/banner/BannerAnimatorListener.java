/*
 * When a banner animation ends, removes the banner view's oldest child so that only one view is
 * left after a refresh swap.
 */
package banner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.core.views.RefreshableBannerView;

public class BannerAnimatorListener extends AnimatorListenerAdapter {
    public final RefreshableBannerView bannerView;

    public BannerAnimatorListener(RefreshableBannerView bannerView) {
        super();
        this.bannerView = bannerView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Guard keeps the last child in place; ViewGroup appends new children at the end, so index
        // 0 is the earliest-added view.
        if (bannerView.getChildCount() > 1) {
            bannerView.removeViewAt(0);
            Logger.d("TMe", "--==-- after remove, view count: " + bannerView.getChildCount());
        }
    }
}
