package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.ixlador.framework.widget.ColorFilterImageView;
import com.ixlador.framework.widget.CommonSeekbar;
import com.cf.awevfx.widget.VideoView;

/**
 * Exposes cover, seek bar, both time labels and the video view; lockRoot, the guideline, pbLayout
 * and layoutBottom are dropped.
 */
public final class VideoPlayerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ColorFilterImageView coverImage;

  @NonNull
  public final CommonSeekbar seekBar;

  @NonNull
  public final TextView startText;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final VideoView videoView;

  public VideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout lockRoot, @NonNull Guideline glPb, @NonNull ColorFilterImageView coverImage,
      @NonNull RelativeLayout pbLayout, @NonNull CommonSeekbar seekBar, @NonNull TextView startText,
      @NonNull TextView tvDuration, @NonNull VideoView videoView, @NonNull LinearLayout layoutBottom) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.seekBar = seekBar;
    this.startText = startText;
    this.tvDuration = tvDuration;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
