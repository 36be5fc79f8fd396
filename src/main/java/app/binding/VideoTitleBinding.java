/*
 * Inflates the activity_transform_result layout and exposes its ConstraintLayout root, left and
 * right icon rows, a title bar and the video view. bind looks up left_icon, right_icon,
 * video_title_bar and video_view in that order and throws naming the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import android.view.LayoutInflater;
import androidx.viewbinding.ViewBindings;
import com.cf.awevfx.R;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixlador.framework.widget.CommonTitleBar;
import com.cf.awevfx.widget.VideoView;

public final class VideoTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout leftIcon;

  @NonNull
  public final LinearLayout rightIcon;

  @NonNull
  public final CommonTitleBar title;

  @NonNull
  public final VideoView videoView;

  public VideoTitleBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout leftIcon,
      @NonNull LinearLayout rightIcon, @NonNull CommonTitleBar title,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.title = title;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and callers attach it themselves.
    View root = inflater.inflate(R.layout.activity_transform_result, null, false);
    return bind(root);
  }

  @NonNull
  public static VideoTitleBinding bind(@NonNull View rootView) {
    int id;
    // On a null lookup, control leaves this block with id naming the failing child.
    missingId: {
      id = R.id.left_icon;
      LinearLayout leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }
      id = R.id.right_icon;
      LinearLayout rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }
      id = R.id.video_title_bar;
      // The title field is bound from video_title_bar, not from an ID called title.
      CommonTitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }
      // leftIcon and rightIcon are both LinearLayouts, so swapping them here would compile and
      // bind them backwards.
      return new VideoTitleBinding((ConstraintLayout) rootView, leftIcon, rightIcon, title, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
