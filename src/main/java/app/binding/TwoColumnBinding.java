/*
 * Binds an image-selection dialog layout with an icon, title, description, two badge images, a
 * badge row and two column layouts. The no-parent inflate delegates to the three-argument form,
 * which creates the root detached, optionally attaches it, and calls bind. bind looks up eight ids
 * in order and throws for the first one not found; besides the root, the constructor keeps the
 * icon and the two columns.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TwoColumnBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final LinearLayout firstColumn;

    @NonNull
    public final LinearLayout secondColumn;

    /**
     * Five arguments, the title, description, both badges and the badge row, are accepted but not
     * stored.
     */
    public TwoColumnBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView iconImage,
            @NonNull TextView titleText,
            @NonNull TextView descriptionText, @NonNull ImageView vipBadge,
            @NonNull ImageView premiumBadge, @NonNull LinearLayout badges,
            @NonNull LinearLayout firstColumn, @NonNull LinearLayout secondColumn) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.firstColumn = firstColumn;
        this.secondColumn = secondColumn;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

  @NonNull
  public static TwoColumnBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwoColumnBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the new root, which bind needs.
    View root = inflater.inflate(com.cf.awevfx.R.layout.dialog_image_select, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoColumnBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // icon_image is checked first, so if it is absent the message names it whatever else is also
      // absent.
      id = com.cf.awevfx.R.id.icon_image;
      ImageView iconImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = com.cf.awevfx.R.id.image_select_title;
      TextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = com.cf.awevfx.R.id.image_select_description;
      TextView descriptionText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = com.cf.awevfx.R.id.image_select_vip_badge;
      ImageView vipBadge = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (vipBadge == null) {
        break missingId;
      }

      id = com.cf.awevfx.R.id.image_select_premium_badge;
      ImageView premiumBadge = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (premiumBadge == null) {
        break missingId;
      }

      id = com.cf.awevfx.R.id.image_select_badges;
      LinearLayout badges = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (badges == null) {
        break missingId;
      }

      id = com.cf.awevfx.R.id.first_column;
      LinearLayout firstColumn = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstColumn == null) {
        break missingId;
      }

      id = com.cf.awevfx.R.id.second_column;
      LinearLayout secondColumn = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondColumn == null) {
        break missingId;
      }

      // bind accepts only a RelativeLayout root; another class fails this cast after all eight
      // lookups succeed.
      return new TwoColumnBinding((RelativeLayout) rootView, iconImage, titleText, descriptionText, vipBadge, premiumBadge, badges, firstColumn, secondColumn);
    }
    // Names the id that was not found, using its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
