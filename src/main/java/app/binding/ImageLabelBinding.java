/*
 * Pairs a RelativeLayout root with an image view and a title text view that the caller has already
 * found. There is no factory, so the constructor is the only way to build it, and getRoot returns
 * the root it was given.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ImageLabelBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView horizontalAdError;

  @NonNull
  public final TextView horizontalAdTitle;

  public ImageLabelBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView horizontalAdError, @NonNull TextView horizontalAdTitle) {
    this.rootView = rootView;
    this.horizontalAdError = horizontalAdError;
    this.horizontalAdTitle = horizontalAdTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
