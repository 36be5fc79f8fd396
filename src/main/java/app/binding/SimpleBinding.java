/*
 * Abstract data binding that keeps one text view out of the three views its subclass passes in; it
 * declares no variables and no bind or inflate method of its own.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class SimpleBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final TextView titleText;

  static {
    DEFAULT_VALUE = 0;
  }

  public SimpleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leadingIcon, ShapeableImageView illustrationImage, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    // The subtitleText argument is the one stored, under the name titleText; leadingIcon and
    // illustrationImage are not kept.
    this.titleText = subtitleText;
  }
}
