/*
 * The binding covers the percent-loading dialog layout under a RelativeLayout root. bind requires
 * five views but the binding keeps only three: the badge image, the image at percent_close_image
 * and the title text. Unlike the other bindings, the constructor is public, so a caller can also
 * build an instance directly from views it already holds.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Image and title binding. iconContainer is accepted but not stored.
 */
public final class DialogPercentLoadingBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ImageView badgeImage;

    /**
     * This field is filled from the id percent_close_image.
     */
    @NonNull
    public final ImageView thumbnailImage;

    @NonNull
    public final TextView titleText;

    public DialogPercentLoadingBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView badgeImage,
            @NonNull ImageView thumbnailImage, @NonNull LinearLayout iconContainer,
            @NonNull ImageView iconImage, @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.thumbnailImage = thumbnailImage;
        // badgeImage is taken from the badgeImage argument; iconImage is not stored.
        this.badgeImage = badgeImage;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

  @NonNull
  public static DialogPercentLoadingBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPercentLoadingBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, with the parent supplying only layout params. The
    // root is attached below only on request.
    View root = inflater.inflate(com.cf.awevfx.R.layout.dialog_percent_loading, parent, false);
    if (attachToParent) {
      // This throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPercentLoadingBinding bind(@NonNull View rootView) {
    // The variable holds the id being looked up, so after a break it names the missing view in the
    // message.
    int id;
    missingId: {
      id = com.cf.awevfx.R.id.percent_badge_image;
      ImageView badgeImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = com.cf.awevfx.R.id.percent_close_image;
      ImageView thumbnailImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      // The icon container and icon image must be present for bind to succeed even though the
      // binding keeps neither, so a layout without them cannot be bound.
      id = com.cf.awevfx.R.id.percent_icon_container;
      LinearLayout iconContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = com.cf.awevfx.R.id.percent_icon_image;
      ImageView iconImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = com.cf.awevfx.R.id.percent_title_text;
      TextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout with any other root type throws
      // ClassCastException.
      return new DialogPercentLoadingBinding((RelativeLayout) rootView, badgeImage, thumbnailImage, iconContainer, iconImage, titleText);
    }
    // This line is reached only through a break, and getResourceName turns the id into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
