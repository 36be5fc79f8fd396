/*
 * Binds a layout whose root is a LinearLayout holding a ViewPager2 and a MagicIndicator, giving
 * callers typed references instead of repeated lookups. inflate builds the view tree detached,
 * adds it to the parent if asked, then hands the root to bind. bind finds both children by id and
 * wraps them, with the root, in a holder of final fields. A missing child stops binding with a
 * NullPointerException that names the missing id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.cf.awevfx.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class CategoryListViewPageBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final ViewPager2 homeTabViewpager;

    /**
     * Takes homeTabViewpager before magicIndicator, the reverse of the field order. The distinct types make a
     * swapped call fail to compile.
     */
    public CategoryListViewPageBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 homeTabViewpager,
                                        @NonNull MagicIndicator magicIndicator) {
        this.rootView = rootView;
        this.homeTabViewpager = homeTabViewpager;
        this.magicIndicator = magicIndicator;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }


  @NonNull
  public static CategoryListViewPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached and added afterwards, so the returned root is the inflated
    // layout rather than the parent. parent must be non-null whenever attachToParent is true, or
    // addView throws.
    View root = inflater.inflate(R.layout.category_list_view_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryListViewPageBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed, so one shared throw reports it. Reaching the return means both lookups succeeded.
    missingId: {
      id = R.id.homeTabViewpager;
      ViewPager2 homeTabViewpager = ViewBindings.findChildViewById(rootView, id);
      if (homeTabViewpager == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new CategoryListViewPageBinding((LinearLayout) rootView, homeTabViewpager, magicIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
