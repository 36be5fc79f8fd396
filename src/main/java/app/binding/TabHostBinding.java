package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixlador.framework.widget.FragmentTabHost;

/**
 * The divider view passed as line is not stored; only the tab content frame and the tab host stay
 * reachable.
 */
public final class TabHostBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout tabContent;

  @NonNull
  public final FragmentTabHost fragmentTabHost;

  public TabHostBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull FrameLayout tabContent, @NonNull FragmentTabHost fragmentTabHost) {
    this.rootView = rootView;
    this.tabContent = tabContent;
    this.fragmentTabHost = fragmentTabHost;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
