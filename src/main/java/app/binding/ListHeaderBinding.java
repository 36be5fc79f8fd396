/*
 * Binds a layout with a leading icon, two badge containers, a title, a subtitle and an actions row
 * under a RelativeLayout root. The one-argument inflate delegates to the three-argument form with
 * no parent; that form inflates the root detached, optionally attaches it, and calls bind. bind
 * resolves six ids in order and throws for the first one not found; the constructor keeps the
 * icon, title and actions row besides the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ListHeaderBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final LinearLayout actionsLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    /**
     * leadingIcon is stored as iconImage; badgeLayout, badgeContainer and subtitleText are not
     * stored, though bind still requires them.
     */
    public ListHeaderBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView leadingIcon,
            @NonNull LinearLayout badgeLayout, @NonNull LinearLayout badgeContainer,
            @NonNull TextView titleText, @NonNull TextView subtitleText,
            @NonNull LinearLayout actionsLayout) {
        this.rootLayout = rootLayout;
        this.iconImage = leadingIcon;
        this.titleText = titleText;
        this.actionsLayout = actionsLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the inflated root, so the caller adds it to a container when inflate was not
        // asked to attach it.
        return rootLayout;
    }

  @NonNull
  public static ListHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    // A null parent means no parent-derived layout params, and the false flag keeps addView from
    // being called on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the inflated root that bind expects rather
    // than parent.
    View root = inflater.inflate(com.cf.awevfx.R.layout.dialog_save_asset_vip, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // leadingIcon is the view found under save_vip_close.
      id = com.cf.awevfx.R.id.save_vip_close;
      ImageView leadingIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }

      id = com.cf.awevfx.R.id.save_vip_badge_layout;
      LinearLayout badgeLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (badgeLayout == null) {
        break missingId;
      }

      id = com.cf.awevfx.R.id.save_vip_badge_container;
      LinearLayout badgeContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (badgeContainer == null) {
        break missingId;
      }

      id = com.cf.awevfx.R.id.save_vip_title;
      TextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = com.cf.awevfx.R.id.save_vip_subtitle;
      TextView subtitleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = com.cf.awevfx.R.id.save_vip_actions;
      LinearLayout actionsLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      // bind accepts only a RelativeLayout root; another root class fails this cast after all six
      // lookups succeed.
      return new ListHeaderBinding((RelativeLayout) rootView, leadingIcon, badgeLayout, badgeContainer, titleText, subtitleText, actionsLayout);
    }
    // Names the id that was not found, using its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
