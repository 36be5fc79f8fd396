/*
 * Binds a screen layout with a content area, three frames on the left, right and bottom, a
 * guideline, a back image, a loading container and a title. inflate, with or without a parent,
 * creates the root detached and passes it to bind, which looks up eight ids in order and throws
 * for the first one not found. The constructor keeps six of them plus the root; the guideline and
 * the loading container are checked for but not stored.
 */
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

public final class SelectorItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Holds the ColorFilterImageView found under vfx_edit_back.
     */
    @NonNull
    public final ColorFilterImageView imageView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final FrameLayout leftFrame;

    @NonNull
    public final FrameLayout rightFrame;

    @NonNull
    public final FrameLayout bottomFrame;

    /**
     * The argument order follows bind's lookups, not the field declaration order; centerX and
     * loadingRoot are not stored.
     */
    public SelectorItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull LinearLayout contentLayout,
            @NonNull FrameLayout leftFrame, @NonNull FrameLayout rightFrame, @NonNull FrameLayout bottomFrame, @NonNull Guideline centerX,
            @NonNull ColorFilterImageView imageView, @NonNull RelativeLayout loadingRoot,
            @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.bottomFrame = bottomFrame;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

  @NonNull
  public static SelectorItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectorItemBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the new root, which bind needs.
    View root = inflater.inflate(com.cf.awevfx.R.layout.activity_vfx_edit, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectorItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.cf.awevfx.R.id.vfx_edit_content_layout;
      LinearLayout contentLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = com.cf.awevfx.R.id.vfx_edit_left_frame;
      FrameLayout leftFrame = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (leftFrame == null) {
        break missingId;
      }

      id = com.cf.awevfx.R.id.vfx_edit_right_frame;
      FrameLayout rightFrame = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rightFrame == null) {
        break missingId;
      }

      id = com.cf.awevfx.R.id.vfx_edit_bottom_frame;
      FrameLayout bottomFrame = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }

      id = com.cf.awevfx.R.id.vfx_edit_center_x;
      // A Guideline is a View, so findChildViewById can return it like any other child; it must
      // still be present for bind to succeed.
      Guideline centerX = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (centerX == null) {
        break missingId;
      }

      id = com.cf.awevfx.R.id.vfx_edit_back;
      ColorFilterImageView imageView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = com.cf.awevfx.R.id.vfx_edit_loading_root;
      RelativeLayout loadingRoot = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadingRoot == null) {
        break missingId;
      }

      id = com.cf.awevfx.R.id.vfx_edit_title;
      TextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // bind accepts only a ConstraintLayout root; another class fails this cast after all eight
      // lookups succeed.
      return new SelectorItemBinding((ConstraintLayout) rootView, contentLayout, leftFrame, rightFrame, bottomFrame, centerX, imageView, loadingRoot, titleText);
    }
    // Names the id that was not found, using its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
