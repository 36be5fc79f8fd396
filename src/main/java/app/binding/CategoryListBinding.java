/*
 * Inflates the fragment_transform_home layout and exposes its LinearLayout root and the category
 * list inside it. Only the three-argument inflate exists, so callers always state a parent and
 * whether to attach. bind does the single required lookup.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.cf.awevfx.R;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ixlador.framework.widget.categorylistviewpage.CategoryListViewPage;

public final class CategoryListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CategoryListViewPage categoryList;

  public CategoryListBinding(@NonNull LinearLayout rootView,
      @NonNull CategoryListViewPage categoryList) {
    this.rootView = rootView;
    this.categoryList = categoryList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_transform_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryListBinding bind(@NonNull View rootView) {
    int id = R.id.category_list;
    CategoryListViewPage categoryList = ViewBindings.findChildViewById(rootView, id);
    // A missing category_list throws at once with its resource name. With a single lookup, no
    // labeled block is needed.
    if (categoryList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new CategoryListBinding((LinearLayout) rootView, categoryList);
  }
}
