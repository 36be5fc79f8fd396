/*
 * Inflates the activity_about layout and returns its ConstraintLayout root and the navigation bar
 * with ID about_navigation. inflate delegates to bind, which throws with the resource name if that
 * child is absent.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cf.awevfx.widget.NavigationLayout;

/**
 * The about screen: its constraint layout root and the navigation bar.
 */
public final class NavigationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NavigationLayout navigation;

  public NavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull NavigationLayout navigation) {
    this.rootView = rootView;
    this.navigation = navigation;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    // With no parent, the root view gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.cf.awevfx.R.layout.activity_about, parent, false);
    // Passing true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationBinding bind(@NonNull View rootView) {
    int id;
    // This block has one lookup. A null result skips the constructor and reaches the throw with id
    // still set to about_navigation.
    missingId: {
      id = com.cf.awevfx.R.id.about_navigation;
      NavigationLayout navigation = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      return new NavigationBinding((ConstraintLayout) rootView, navigation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
