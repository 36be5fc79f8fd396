package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ixlador.framework.widget.ColorFilterImageView;

/**
 * Exposes the close button, the two filter image views and the top tool row; content and title are
 * accepted but not stored.
 */
public final class ColorFilterBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ColorFilterImageView itemClick;

  @NonNull
  public final ColorFilterImageView ok;

  @NonNull
  public final LinearLayout topTools;

  public ColorFilterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull ImageView content, @NonNull ColorFilterImageView itemClick,
      @NonNull ColorFilterImageView ok, @NonNull LinearLayout topTools,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.itemClick = itemClick;
    this.ok = ok;
    this.topTools = topTools;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
