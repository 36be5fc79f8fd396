/*
 * Inflates the item_home_spacer layout and wraps its ConstraintLayout root. There are no children
 * to look up, so bind only checks for null and casts.
 */
package app.binding;

import android.view.View;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.cf.awevfx.R;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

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


  @NonNull
  public static RootConstraintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RootConstraintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached; a true attach flag then adds the view to the parent, which must not be
    // null.
    View root = inflater.inflate(R.layout.item_home_spacer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RootConstraintBinding bind(@NonNull View rootView) {
    // A null root gets its own NullPointerException naming the parameter, rather than failing at
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new RootConstraintBinding((ConstraintLayout) rootView);
  }
}
