/*
 * Binds views that already exist under a RelativeLayout root. bind checks that close, close_text,
 * show_ad and show_tips are all present, in that order, and throws naming the first absent one.
 * There is no inflate, so callers inflate the layout themselves, and the finished binding exposes
 * only the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cf.awevfx.R;

public final class RelativeOverlayBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public RelativeOverlayBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout close,
      @NonNull TextView closeText, @NonNull ImageView showAd, @NonNull TextView showTips) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RelativeOverlayBinding bind(@NonNull View rootView) {
    // Every child is required; the first one not found is reported by resource name.
    int id;
    // Each null result breaks out with id still naming the child just searched for, so the message
    // below reports that child.
    missingId: {
      id = R.id.close;
      LinearLayout close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.close_text;
      TextView closeText = ViewBindings.findChildViewById(rootView, id);
      if (closeText == null) {
        break missingId;
      }

      id = R.id.show_ad;
      ImageView showAd = ViewBindings.findChildViewById(rootView, id);
      if (showAd == null) {
        break missingId;
      }

      id = R.id.show_tips;
      TextView showTips = ViewBindings.findChildViewById(rootView, id);
      if (showTips == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the given view is not a RelativeLayout.
      return new RelativeOverlayBinding((RelativeLayout) rootView, close, closeText, showAd,
          showTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
