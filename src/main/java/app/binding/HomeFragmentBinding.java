/*
 * Gives typed access to the home screen layout: a FrameLayout root holding a FrameworkRecyclerView
 * and a filter ImageView. The static inflate overloads funnel into bind, which either returns a
 * binding with both views or throws NullPointerException naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cf.awevfx.R;
import com.ixlador.framework.base.list.FrameworkRecyclerView;

/**
 * View binding for fragment_home.xml.
 */
public final class HomeFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameworkRecyclerView recyclerView;

  @NonNull
  public final ImageView filterImage;

  private HomeFragmentBinding(@NonNull FrameLayout rootView, @NonNull FrameworkRecyclerView recyclerView, @NonNull ImageView filterImage) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.filterImage = filterImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated detached; a true attachToParent adds it to parent afterwards
    // through addView.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field recyclerView is filled from the id home_recycler_view, so the id and the field
      // name differ.
      id = R.id.home_recycler_view;
      FrameworkRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when the recycler view was found; id moves on so that a failure here reports
      // filter_image.
      id = R.id.filter_image;
      ImageView filterImage = ViewBindings.findChildViewById(rootView, id);
      if (filterImage == null) {
        break missingId;
      }

      return new HomeFragmentBinding((FrameLayout) rootView, recyclerView, filterImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
