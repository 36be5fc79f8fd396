/*
 * Inflates the view_editor_slider layout and exposes its ConstraintLayout root and seven children.
 * bind resolves eight IDs in a fixed order, throws naming the first missing one, and passes the
 * views to the constructor in that same order. The field names do not match the IDs:
 * featureFullScreen is slider_left_icon, controlsLayout is slider_loading_layout, playVideo is
 * slider_loading_icon and centerControls is slider_label_layout. Likewise, progressBar is
 * slider_seek_bar, progressTextNow is slider_progress_text and progressTextTotal is
 * slider_label_text.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps the full-screen and play buttons, the label row, the seek bar and two progress labels;
 * seekWindow is accepted but not stored.
 */
public final class PlayerControlBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView featureFullScreen;

  @NonNull
  public final LinearLayout controlsLayout;

  @NonNull
  public final LinearLayout centerControls;

  @NonNull
  public final ImageView playVideo;

  @NonNull
  public final SeekBar progressBar;

  @NonNull
  public final TextView progressTextNow;

  @NonNull
  public final TextView progressTextTotal;

  /**
   * Parameter order differs from field order: playVideo comes third and centerControls sixth,
   * after seekWindow. Several parameters share a type, so a reordering that keeps the types
   * aligned still compiles but binds the wrong views.
   */
  public PlayerControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView featureFullScreen, @NonNull LinearLayout controlsLayout,
      @NonNull ImageView playVideo, @NonNull ConstraintLayout seekWindow,
      @NonNull LinearLayout centerControls, @NonNull SeekBar progressBar,
      @NonNull TextView progressTextNow, @NonNull TextView progressTextTotal) {
    this.rootView = rootView;
    this.featureFullScreen = featureFullScreen;
    this.controlsLayout = controlsLayout;
    this.centerControls = centerControls;
    this.playVideo = playVideo;
    this.progressBar = progressBar;
    this.progressTextNow = progressTextNow;
    this.progressTextTotal = progressTextTotal;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerControlBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    // With no parent, the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerControlBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false; the code below applies the attachToParent flag by hand, and true
    // needs a non-null parent.
    View root = inflater.inflate(com.cf.awevfx.R.layout.view_editor_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerControlBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it naming the child that came back null.
    // For instance, a missing slider_seek_bar skips the last two lookups and is the ID reported.
    missingId: {
      id = com.cf.awevfx.R.id.slider_left_icon;
      ImageView featureFullScreen = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (featureFullScreen == null) {
        break missingId;
      }

      id = com.cf.awevfx.R.id.slider_loading_layout;
      LinearLayout controlsLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (controlsLayout == null) {
        break missingId;
      }

      id = com.cf.awevfx.R.id.slider_loading_icon;
      ImageView playVideo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (playVideo == null) {
        break missingId;
      }

      // slider_seek_window must be present for bind to succeed, even though no field refers to it.
      id = com.cf.awevfx.R.id.slider_seek_window;
      ConstraintLayout seekWindow = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (seekWindow == null) {
        break missingId;
      }

      id = com.cf.awevfx.R.id.slider_label_layout;
      LinearLayout centerControls = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (centerControls == null) {
        break missingId;
      }

      id = com.cf.awevfx.R.id.slider_seek_bar;
      SeekBar progressBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.cf.awevfx.R.id.slider_progress_text;
      TextView progressTextNow = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressTextNow == null) {
        break missingId;
      }

      id = com.cf.awevfx.R.id.slider_label_text;
      TextView progressTextTotal = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressTextTotal == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout; any other root type throws a ClassCastException
      // instead of the missing-view error.
      return new PlayerControlBinding((ConstraintLayout) rootView, featureFullScreen, controlsLayout, playVideo, seekWindow, centerControls, progressBar, progressTextNow, progressTextTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
