package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Wraps a bare constraint layout root with no child references; getRoot returns that same
 * instance.
 */
public final class RootConstraintBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public RootConstraintBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
