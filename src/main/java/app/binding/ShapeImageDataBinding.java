/*
 * Abstract data-binding base that forwards the component, root and local field count to
 * ViewDataBinding. Of the six views its constructor receives, it keeps only the shapeable avatar
 * image. DEFAULT_VALUE is set to 0 in a static block.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ShapeImageDataBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final ShapeableImageView avatarImage;

  static {
    DEFAULT_VALUE = 0;
  }

  public ShapeImageDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarIamge1, ImageView avatarIamge2, ShapeableImageView avatarImage,
      TextView nickName, TextView signatureTv, TextView videoNumTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
  }
}
