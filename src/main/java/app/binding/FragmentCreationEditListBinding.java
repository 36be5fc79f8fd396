/*
 * Inflates or wraps the creation edit-list layout and hands back typed references to its root and
 * its one required child. Both inflate overloads end in bind, which checks that the child exists
 * and otherwise throws NullPointerException naming the missing id, so a finished binding never
 * holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cf.awevfx.R;

/**
 * View binding for fragment_creation_edit_list.xml.
 */
public final class FragmentCreationEditListBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final com.cf.awevfx.ui.creation.CreationEditOptionListView b;

  private FragmentCreationEditListBinding(@NonNull android.widget.FrameLayout rootView, @NonNull com.cf.awevfx.ui.creation.CreationEditOptionListView b) {
    this.rootView = rootView;
    this.b = b;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreationEditListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreationEditListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while attachToRoot false leaves
    // attaching the view to the check below.
    View root = inflater.inflate(R.layout.fragment_creation_edit_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreationEditListBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break means a lookup failed; id still holds the id last searched for,
    // and the message below names it.
    missingId: {
      id = R.id.creation_edit_option_list;
      com.cf.awevfx.ui.creation.CreationEditOptionListView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      return new FragmentCreationEditListBinding((android.widget.FrameLayout) rootView, b);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
