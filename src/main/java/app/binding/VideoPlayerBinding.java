/*
 * Inflates the activity_transform_produce layout and exposes its ConstraintLayout root, the cover
 * image, the seek bar, two text views and the video view. bind requires nine children in a fixed
 * order, including the lock_root frame, the gl_pb guideline, pb_layout and layout_bottom. It
 * throws naming the first one it cannot find, and otherwise passes all nine to the constructor in
 * the order bind finds them.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.view.LayoutInflater;
import androidx.viewbinding.ViewBindings;
import com.cf.awevfx.R;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.ixlador.framework.widget.ColorFilterImageView;
import com.ixlador.framework.widget.CommonSeekbar;
import com.cf.awevfx.widget.VideoView;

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

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Only a parentless inflate exists, so the root is always detached with no container layout
    // params, and callers must attach it themselves.
    View root = inflater.inflate(R.layout.activity_transform_produce, null, false);
    return bind(root);
  }

  @NonNull
  public static VideoPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves it naming the child that was null. For example,
    // a missing tv_duration is reported after the six earlier lookups succeed.
    missingId: {
      id = R.id.lock_root;
      FrameLayout lockRoot = ViewBindings.findChildViewById(rootView, id);
      if (lockRoot == null) {
        break missingId;
      }
      id = R.id.gl_pb;
      // A guideline counts as a view here, so gl_pb must be present in the inflated tree like any
      // other child.
      Guideline glPb = ViewBindings.findChildViewById(rootView, id);
      if (glPb == null) {
        break missingId;
      }
      id = R.id.cover_image;
      ColorFilterImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }
      id = R.id.pb_layout;
      RelativeLayout pbLayout = ViewBindings.findChildViewById(rootView, id);
      if (pbLayout == null) {
        break missingId;
      }
      id = R.id.seek_bar;
      CommonSeekbar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }
      id = R.id.start_text;
      TextView startText = ViewBindings.findChildViewById(rootView, id);
      if (startText == null) {
        break missingId;
      }
      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }
      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }
      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }
      // start_text and tv_duration are both TextViews, so their argument order must follow the
      // constructor. Otherwise they would be swapped with no error.
      return new VideoPlayerBinding((ConstraintLayout) rootView, lockRoot, glPb, coverImage, pbLayout, seekBar, startText, tvDuration, videoView, layoutBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
