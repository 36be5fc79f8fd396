/*
 * Binds the user-guide video row, a RelativeLayout holding a TransformDetailPlayTextureView and a
 * cover ImageView. inflate creates the layout and calls bind, which resolves video first and cover
 * second. The binding is made only when both exist; otherwise a NullPointerException carries the
 * name of the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cf.awevfx.R;
import com.cf.awevfx.ui.transform.TransformDetailPlayTextureView;

/**
 * View binding for item_user_guide_video.xml.
 */
public final class ItemUserGuideVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TransformDetailPlayTextureView video;

  @NonNull
  public final ImageView cover;

  private ItemUserGuideVideoBinding(@NonNull RelativeLayout rootView, @NonNull TransformDetailPlayTextureView video, @NonNull ImageView cover) {
    this.rootView = rootView;
    this.video = video;
    this.cover = cover;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserGuideVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserGuideVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The row is inflated detached, so parent's layout params are used without the inflater adding
    // the view itself.
    View root = inflater.inflate(R.layout.item_user_guide_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserGuideVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.video;
      TransformDetailPlayTextureView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // id is reassigned before each lookup, so the shared error path after the block always knows
      // which id failed.
      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      // Both children are non-null here, which matches the NonNull fields.
      return new ItemUserGuideVideoBinding((RelativeLayout) rootView, video, cover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
