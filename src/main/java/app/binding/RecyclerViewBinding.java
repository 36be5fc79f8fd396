/*
 * Inflates the fragment_transform_home_list layout and exposes its RelativeLayout root and the
 * list view inside it. Only the three-argument inflate exists, so callers must always give a
 * parent and the attach flag. bind does the single lookup.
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

import com.ixlador.framework.base.list.FrameworkRecyclerView;

public final class RecyclerViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameworkRecyclerView recyclerView;

  public RecyclerViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameworkRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching below keeps it to one addView, and a true flag needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_transform_home_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewBinding bind(@NonNull View rootView) {
    int id = R.id.recycler_view;
    FrameworkRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    // A missing recycler_view throws right away with its resource name, before the root is cast.
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new RecyclerViewBinding((RelativeLayout) rootView, recyclerView);
  }
}
