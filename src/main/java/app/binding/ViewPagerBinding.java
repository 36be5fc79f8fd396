package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.cf.awevfx.widget.fullscreenviewpager.FullScreenViewPager;

/**
 * Binds a relative layout root to one full-screen view pager; both references are final and set
 * once.
 */
public final class ViewPagerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FullScreenViewPager viewPager;

  public ViewPagerBinding(@NonNull RelativeLayout rootView,
      @NonNull FullScreenViewPager viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
