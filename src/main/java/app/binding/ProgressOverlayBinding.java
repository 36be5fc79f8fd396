/*
 * Inflates the layout_lock_banner layout and exposes its RelativeLayout root, a close-icon frame,
 * a progress bar and a status text. Lookup and construction happen inside inflate itself, so there
 * is no separate bind and no way to pass a parent or attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cf.awevfx.R;

public final class ProgressOverlayBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout closeIconFl;

  @NonNull
  public final ProgressBar loadProgressPb;

  @NonNull
  public final TextView loadTv;

  public ProgressOverlayBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout closeIconFl,
      @NonNull ImageView closeIconIv, @NonNull ProgressBar loadProgressPb,
      @NonNull TextView loadTv) {
    this.rootView = rootView;
    this.closeIconFl = closeIconFl;
    this.loadProgressPb = loadProgressPb;
    this.loadTv = loadTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so it is detached and has no container layout params.
    View rootView = inflater.inflate(R.layout.layout_lock_banner, null, false);
    // Every child is required; the first one not found is reported by resource name.
    int id;
    // A null lookup breaks out of this block with id still set to the child that failed, so the
    // throw below names it. For example, a missing load_tv is reported after the first three
    // lookups succeed.
    missingId: {
      id = R.id.closeIcon_fl;
      FrameLayout closeIconFl = ViewBindings.findChildViewById(rootView, id);
      if (closeIconFl == null) {
        break missingId;
      }

      // closeIcon_iv must be found for inflate to succeed, even though no field keeps it.
      id = R.id.closeIcon_iv;
      ImageView closeIconIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIconIv == null) {
        break missingId;
      }

      id = R.id.loadProgress_pb;
      ProgressBar loadProgressPb = ViewBindings.findChildViewById(rootView, id);
      if (loadProgressPb == null) {
        break missingId;
      }

      id = R.id.load_tv;
      TextView loadTv = ViewBindings.findChildViewById(rootView, id);
      if (loadTv == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the inflated root is not a RelativeLayout.
      return new ProgressOverlayBinding((RelativeLayout) rootView, closeIconFl, closeIconIv,
          loadProgressPb, loadTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
