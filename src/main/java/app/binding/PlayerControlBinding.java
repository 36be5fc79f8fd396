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
 * Keeps the full-screen and play buttons, the seek bar and two progress labels; seekWindow and
 * centerControls are accepted but not stored.
 */
public final class PlayerControlBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView featureFullScreen;

  @NonNull
  public final LinearLayout controlsLayout;

  @NonNull
  public final ImageView playVideo;

  @NonNull
  public final SeekBar progressBar;

  @NonNull
  public final TextView progressTextNow;

  @NonNull
  public final TextView progressTextTotal;

  /**
   * Argument order must match the declared parameters exactly, since several share a type and a
   * swap would still compile.
   */
  public PlayerControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView featureFullScreen, @NonNull LinearLayout controlsLayout,
      @NonNull ImageView playVideo, @NonNull ConstraintLayout seekWindow,
      @NonNull LinearLayout centerControls, @NonNull SeekBar progressBar,
      @NonNull TextView progressTextNow, @NonNull TextView progressTextTotal) {
    this.rootView = rootView;
    this.featureFullScreen = featureFullScreen;
    this.controlsLayout = controlsLayout;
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

}
