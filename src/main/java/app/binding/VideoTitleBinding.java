package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixlador.framework.widget.CommonTitleBar;
import com.cf.awevfx.widget.VideoView;

/**
 * Holds the left and right icon rows, title bar and video view; all four are required and set
 * once.
 */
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

}
