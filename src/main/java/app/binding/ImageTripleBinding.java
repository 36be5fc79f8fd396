/*
 * Inflates the item_home_transform layout and exposes its RelativeLayout root with two image
 * views. bind looks up five children in this order: first_image, close_iv, second_image,
 * component1_cl2 and component1_close. It throws naming the first absent one, or else passes all
 * five to the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.cf.awevfx.R;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps firstImage and secondImage; closeIv and both component1 text views are accepted but not
 * stored.
 */
public final class ImageTripleBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  public ImageTripleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView firstImage,
      @NonNull ImageView closeIv, @NonNull ImageView secondImage,
      @NonNull TextView component1Cl2, @NonNull TextView component1Close) {
    this.rootLayout = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }


  @NonNull
  public static ImageTripleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is detached and lacks container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageTripleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment is left to the code below, so addView runs only when the caller asks. A true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_transform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTripleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it runs, so when control breaks out, id names the lookup that
    // returned null.
    missingId: {
      id = R.id.first_image;
      ImageView firstImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstImageView == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIvView = ViewBindings.findChildViewById(rootView, id);
      if (closeIvView == null) {
        break missingId;
      }

      id = R.id.second_image;
      ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      id = R.id.component1_cl2;
      TextView component1Cl2View = ViewBindings.findChildViewById(rootView, id);
      if (component1Cl2View == null) {
        break missingId;
      }

      id = R.id.component1_close;
      TextView component1CloseView = ViewBindings.findChildViewById(rootView, id);
      if (component1CloseView == null) {
        break missingId;
      }

      // The three ImageView arguments share a type, so their order must match the constructor.
      // Otherwise the first and second images could be swapped with no error.
      return new ImageTripleBinding((RelativeLayout) rootView, firstImageView, closeIvView, secondImageView, component1Cl2View, component1CloseView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
