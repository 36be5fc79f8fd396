/*
 * Binds the face-choose option list: a LinearLayout root with an add button, a category
 * RecyclerView and a load-error TextView. inflate builds the tree detached, adds it to parent when
 * asked, and calls bind. bind resolves the three children in order and returns a binding only when
 * all are found; otherwise it throws NullPointerException with the missing id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cf.awevfx.R;

/**
 * View binding for transform_face_choose_option_list.xml.
 */
public final class TransformFaceChooseOptionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addButton;

  @NonNull
  public final RecyclerView rvCategoryList;

  @NonNull
  public final TextView loadError;

  private TransformFaceChooseOptionListBinding(@NonNull LinearLayout rootView, @NonNull ImageView addButton, @NonNull RecyclerView rvCategoryList, @NonNull TextView loadError) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.rvCategoryList = rvCategoryList;
    this.loadError = loadError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransformFaceChooseOptionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransformFaceChooseOptionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false keeps parent's layout params on the root without the
    // inflater attaching it.
    View root = inflater.inflate(R.layout.transform_face_choose_option_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransformFaceChooseOptionListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addButton;
      ImageView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      // The id rv_category_list maps to the field rvCategoryList, while addButton and loadError
      // use the same name for id and field.
      id = R.id.rv_category_list;
      RecyclerView rvCategoryList = ViewBindings.findChildViewById(rootView, id);
      if (rvCategoryList == null) {
        break missingId;
      }

      id = R.id.loadError;
      TextView loadError = ViewBindings.findChildViewById(rootView, id);
      if (loadError == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type throws ClassCastException.
      return new TransformFaceChooseOptionListBinding((LinearLayout) rootView, addButton, rvCategoryList, loadError);
    }
    // This is reached only by a break, with id set to the first lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
