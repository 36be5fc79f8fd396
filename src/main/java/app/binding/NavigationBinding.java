package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cf.awevfx.widget.NavigationLayout;

/**
 * The navigation layout argument is not kept; this binding exposes nothing but its constraint
 * layout root.
 */
public final class NavigationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public NavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull NavigationLayout navigation) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
