/*
 * Inflates the item_home_creation layout and exposes its RelativeLayout root, a VIP tag image, a
 * cover image and a caption text. bind requires six children in a fixed order, among them
 * lock_middle, lock_text and module2_el, and throws naming the first missing one. The binding
 * stores four views in fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.cf.awevfx.R;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ImageTextPairBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView ivVipTag;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView captionText;

  public ImageTextPairBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivVipTag,
      @NonNull ImageView ivCover, @NonNull LinearLayout lockMiddle,
      @NonNull TextView lockText, @NonNull LinearLayout module2El,
      @NonNull TextView captionText) {
    this.rootLayout = rootView;
    this.ivVipTag = ivVipTag;
    this.ivCover = ivCover;
    this.captionText = captionText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }


  @NonNull
  public static ImageTextPairBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageTextPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The false here keeps the inflater from attaching; the code just below honors the flag by
    // hand.
    View root = inflater.inflate(R.layout.item_home_creation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextPairBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still naming the failing child. For example, if only
    // caption_text is missing, the five earlier lookups succeed and the message names
    // caption_text.
    missingId: {
      id = R.id.iv_vip_tag;
      ImageView ivVipTagView = ViewBindings.findChildViewById(rootView, id);
      if (ivVipTagView == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCoverView = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverView == null) {
        break missingId;
      }

      id = R.id.lock_middle;
      LinearLayout lockMiddleView = ViewBindings.findChildViewById(rootView, id);
      if (lockMiddleView == null) {
        break missingId;
      }

      id = R.id.lock_text;
      TextView lockTextView = ViewBindings.findChildViewById(rootView, id);
      if (lockTextView == null) {
        break missingId;
      }

      id = R.id.module2_el;
      LinearLayout module2ElView = ViewBindings.findChildViewById(rootView, id);
      if (module2ElView == null) {
        break missingId;
      }

      id = R.id.caption_text;
      TextView captionTextView = ViewBindings.findChildViewById(rootView, id);
      if (captionTextView == null) {
        break missingId;
      }

      // Arguments must stay in constructor order. The two ImageViews, two LinearLayouts and two
      // TextViews could be swapped without a compile error.
      return new ImageTextPairBinding((RelativeLayout) rootView, ivVipTagView, ivCoverView, lockMiddleView, lockTextView, module2ElView, captionTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
