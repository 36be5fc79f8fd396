package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ixlador.framework.widget.categorylistviewpage.CategoryListViewPage;

/**
 * Holds the inflated root and its category page view; only the constructor fills the fields, so
 * both are fixed for the binding's lifetime.
 */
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
  public View getRoot() {
    return rootView;
  }

}
