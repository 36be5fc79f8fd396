package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ixlador.framework.base.list.FrameworkRecyclerView;

/**
 * Pairs a relative layout root with one recycler view; getRoot returns the root, which is the view
 * to attach to a parent.
 */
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

}
