/*
 * Keeps a RelativeLayout root, a back image and an action row, taken from a caller that has
 * already found the views. There is no inflate or bind method, and of the seven constructor
 * arguments only these three are stored in fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ixlador.framework.widget.ColorFilterImageView;

public final class ImageRowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView actionBack;

  @NonNull
  public final LinearLayout actionsLayout;

  public ImageRowBinding(@NonNull RelativeLayout rootView, @NonNull ColorFilterImageView close,
      @NonNull ImageView actionBack, @NonNull ImageView fullScreen,
      @NonNull LinearLayout actionsLayout, @NonNull TextView tvTitle, @NonNull TextView root) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.actionsLayout = actionsLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
