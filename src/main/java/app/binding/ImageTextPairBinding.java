package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps the close image, the golden view and the module title text; both lock views and module2El
 * are not stored.
 */
public final class ImageTextPairBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView goldenView;

  @NonNull
  public final TextView module2Title;

  public ImageTextPairBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeImage,
      @NonNull ImageView goldenView, @NonNull LinearLayout lockMiddle,
      @NonNull TextView lockText, @NonNull LinearLayout module2El,
      @NonNull TextView module2Title) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.goldenView = goldenView;
    this.module2Title = module2Title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
