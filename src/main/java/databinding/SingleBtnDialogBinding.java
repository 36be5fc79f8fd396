/*
 * Gives typed access to the one-button dialog's root and its eleven required children. inflate
 * builds the single_btn_dialog layout and hands the root to bind. bind looks up each child in a
 * fixed order and stops at the first absent one, throwing with that id's resource name. Otherwise
 * it returns a binding whose fields are all non-null. Nothing is cached, so each bind call
 * searches the view tree again.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cf.awevfx.R;

/**
 * The one-button dialog: top image, title, centre text, content container, the button and its text, the bottom text and the close button.
 */
public final class SingleBtnDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView commitButton;

  @NonNull
  public final TextView btnText;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final LinearLayout repeatCount;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView centerText;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final LinearLayout contentLayout;

  public SingleBtnDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeButton, @NonNull ImageView commitButton, @NonNull TextView btnText, @NonNull FrameLayout contentContainer, @NonNull LinearLayout repeatCount, @NonNull TextView title, @NonNull ImageView topImage, @NonNull ImageView imageView, @NonNull TextView centerText, @NonNull TextView bottomText, @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.commitButton = commitButton;
    this.btnText = btnText;
    this.contentContainer = contentContainer;
    this.repeatCount = repeatCount;
    this.title = title;
    this.topImage = topImage;
    this.imageView = imageView;
    this.centerText = centerText;
    this.bottomText = bottomText;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleBtnDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleBtnDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params. The view is added separately
    // only when attachToParent is true, and that case then needs a non-null parent.
    View root = inflater.inflate(R.layout.single_btn_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleBtnDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids here are numeric literals, each the id of the field it is assigned to. The search
      // covers the views below the root, but not the root itself.
      id = 2131230878;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        // Breaking out leaves id holding the value just tried, and the error below reports that
        // value. For example, if closeButton and commitButton exist but btnText does not, the
        // message names btnText's resource.
        break missingId;
      }

      id = 2131230938;
      ImageView commitButton = ViewBindings.findChildViewById(rootView, id);
      if (commitButton == null) {
        break missingId;
      }

      id = 2131230943;
      TextView btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      id = 2131230944;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = 2131230946;
      LinearLayout repeatCount = ViewBindings.findChildViewById(rootView, id);
      if (repeatCount == null) {
        break missingId;
      }

      id = 2131230947;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131230949;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = 2131232155;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131232203;
      TextView centerText = ViewBindings.findChildViewById(rootView, id);
      if (centerText == null) {
        break missingId;
      }

      id = 2131232204;
      TextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      id = 2131232210;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root cast needs a RelativeLayout root and throws ClassCastException otherwise; it runs
      // only after all eleven children were found.
      return new SingleBtnDialogBinding((RelativeLayout) rootView, closeButton, commitButton, btnText, contentContainer, repeatCount, title, topImage, imageView, centerText, bottomText, contentLayout);
    }
    // getResourceName turns the numeric id back into its package:type/name form, so the message is
    // readable even though the lookups use literals. It throws Resources.NotFoundException if the
    // id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
