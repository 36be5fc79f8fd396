/*
 * Groups a RelativeLayout root with one child layout so callers can reach both through the
 * ViewBinding interface. It has no inflate or bind factory, so the views must be found before the
 * constructor runs.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AdListener implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  public AdListener(@NonNull RelativeLayout rootView, @NonNull RelativeLayout iconTopLayout,
      @NonNull ImageView largeIcon, @NonNull RelativeLayout iconLayout,
      @NonNull FrameLayout logoFrame, @NonNull RelativeLayout iconBottomLayout) {
    this.rootView = rootView;
    // The contentLayout field takes the iconLayout argument, the fourth constructor parameter.
    this.contentLayout = iconLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
