/*
 * Inflates the fragment_user_guide layout and exposes its RelativeLayout root and the full-screen
 * view pager. The one-argument inflate passes a null parent and false to the three-argument one,
 * which ends in bind for the single lookup.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.cf.awevfx.R;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.cf.awevfx.widget.fullscreenviewpager.FullScreenViewPager;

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

  @NonNull
  public static ViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user_guide, parent, false);
    // A true flag with a null parent makes addView throw, so the one-argument form never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPagerBinding bind(@NonNull View rootView) {
    int id = R.id.view_pager;
    FullScreenViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
    // A missing view_pager throws with its resource name before the root is cast.
    if (viewPager == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ViewPagerBinding((RelativeLayout) rootView, viewPager);
  }
}
