package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps back and component1Cl1Text; closeIv and both component1 text views are accepted but not
 * stored.
 */
public final class ImageTripleBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView component1Cl1Text;

  public ImageTripleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ImageView closeIv, @NonNull ImageView component1Cl1Text,
      @NonNull TextView component1Cl2, @NonNull TextView component1Close) {
    this.rootView = rootView;
    this.back = back;
    this.component1Cl1Text = component1Cl1Text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
