/*
 * Inflates the activity_refresh_list layout and exposes its root frame, the swipe-refresh layout,
 * the list and the title bar. inflate does the lookups itself in the order refresh_layout,
 * recyclerView, title_bar, and throws naming the first child it cannot find. There is no bind
 * method and no parent argument.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlador.framework.widget.CommonTitleBar;
import com.cf.awevfx.R;
import com.cf.awevfx.widget.FitSystemWindowFrameLayout;

public final class RefreshListBinding implements ViewBinding {
  @NonNull
  public final FitSystemWindowFrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonTitleBar titleBar;

  public RefreshListBinding(@NonNull FitSystemWindowFrameLayout rootView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView,
      @NonNull CommonTitleBar titleBar) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root stays detached and has no container layout params.
    View rootView = inflater.inflate(R.layout.activity_refresh_list, null, false);
    // Every child is required; the first one not found is reported by resource name.
    int id;
    // id is set before each lookup, so on a break it names the child that was null.
    missingId: {
      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root must be a FitSystemWindowFrameLayout; any other root type fails the cast with
      // ClassCastException.
      return new RefreshListBinding((FitSystemWindowFrameLayout) rootView, refreshLayout,
          recyclerView, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
