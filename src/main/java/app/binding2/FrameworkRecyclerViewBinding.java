/*
 * Binds a list screen layout: a ConstraintLayout root holding a LoadMoreRecyclerView, a
 * PromptLayout and a PullRefreshLayout, each looked up by id and exposed as a final field. Callers
 * either call inflate, which builds the tree and then runs bind, or call bind directly on an
 * existing view. Lookups run in the order recyclerView, promptView, pullRefreshLayout. The first
 * missing one aborts with a NullPointerException carrying its resource name.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.cf.awevfx.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixlador.framework.base.list.loadmore.LoadMoreRecyclerView;
import com.ixlador.framework.base.list.pullrefresh.PullRefreshLayout;
import com.ixlador.framework.widget.PromptLayout;

public final class FrameworkRecyclerViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LoadMoreRecyclerView recyclerView;

    @NonNull
    public final PromptLayout promptView;

    @NonNull
    public final PullRefreshLayout pullRefreshLayout;

    public FrameworkRecyclerViewBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull LoadMoreRecyclerView recyclerView, @NonNull PromptLayout promptView,
                                         @NonNull PullRefreshLayout pullRefreshLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.promptView = promptView;
        this.pullRefreshLayout = pullRefreshLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static FrameworkRecyclerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated detached; when attachToParent is true it is added to parent by hand,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.framework_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameworkRecyclerViewBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById searches the root's subtree, so the three views may sit at any depth. A
    // null from any lookup leaves the block with id naming that view.
    missingId: {
      id = R.id.recyclerView;
      LoadMoreRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.promptView;
      PromptLayout promptView = ViewBindings.findChildViewById(rootView, id);
      if (promptView == null) {
        break missingId;
      }

      id = R.id.pullRefreshLayout;
      PullRefreshLayout pullRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a layout with a different root type fails here even
      // when all three children exist.
      return new FrameworkRecyclerViewBinding((ConstraintLayout) rootView, recyclerView, promptView, pullRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
