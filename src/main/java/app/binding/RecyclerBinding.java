/*
 * Binds a layout whose ConstraintLayout root contains an inner ConstraintLayout and a
 * RecyclerView. inflate creates the root detached, optionally attaches it, and calls bind; bind
 * requires both inner views and throws for the first one not found, and the constructor keeps only
 * the root and the RecyclerView.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * recyclerRoot is required by bind but not stored.
     */
    public RecyclerBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout recyclerRoot,
            @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

  @NonNull
  public static RecyclerBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is never attached, so the
    // caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the new root, which bind needs.
    View root = inflater.inflate(com.cf.awevfx.R.layout.view_creation_option_list, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // option_list_root is checked first, so when both inner views are absent the exception names
      // it.
      id = com.cf.awevfx.R.id.option_list_root;
      ConstraintLayout recyclerRoot = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerRoot == null) {
        break missingId;
      }

      id = com.cf.awevfx.R.id.option_list_recycler;
      RecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // bind accepts only a ConstraintLayout root; any other root class fails this cast.
      return new RecyclerBinding((ConstraintLayout) rootView, recyclerRoot, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
