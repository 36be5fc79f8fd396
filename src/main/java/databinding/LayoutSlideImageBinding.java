/*
 * Gives typed access to the slide-image layout and its three required children, iv1, iv2 and
 * slider. inflate builds layout_slide_image and hands the root to bind. bind finds the children in
 * that order and either returns the binding or throws, naming the first child that is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cf.awevfx.R;

/**
 * Two images over each other (the result cropped to the slider position) and the slider bar between them.
 */
public final class LayoutSlideImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final View slider;

  public LayoutSlideImageBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container, @NonNull ImageView iv1, @NonNull ImageView iv2, @NonNull View slider) {
    this.rootView = rootView;
    this.container = container;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.slider = slider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSlideImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSlideImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here. The view is added below only when
    // attachToParent is true, and that case then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_slide_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSlideImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container is the root itself, so container and getRoot() are the same RelativeLayout; the
      // cast throws if the root has another type.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        // Breaking out keeps id at the lookup that failed. For example, with iv1 present and iv2
        // absent, the message names iv2.
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.slider;
      View slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      return new LayoutSlideImageBinding((RelativeLayout) rootView, container, iv1, iv2, slider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
