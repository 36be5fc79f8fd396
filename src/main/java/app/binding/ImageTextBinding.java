/*
 * Wraps a ConstraintLayout root and a sample text view passed in by the caller. There is no
 * factory, and of the three constructor arguments only the root and the text view are stored.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView sampleText;

  public ImageTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView sampleImage,
      @NonNull TextView sampleText) {
    this.rootView = rootView;
    this.sampleText = sampleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
