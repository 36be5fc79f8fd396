/*
 * Inflates the view_brush_complete_bar layout and exposes its RelativeLayout root, two image
 * views, two tinted image views and a tool row. bind looks up six children in a fixed order and
 * throws naming the first missing one, then passes all six to the constructor. The field names do
 * not follow the IDs: close holds brush_save, content holds brush_share, itemClick holds
 * brush_undo and ok holds brush_redo.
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

public final class ColorFilterBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView content;

  @NonNull
  public final ColorFilterImageView itemClick;

  @NonNull
  public final ColorFilterImageView ok;

  @NonNull
  public final LinearLayout topTools;

  /**
   * Parameters are positional and several share a type. A swap between close and content, or
   * between itemClick and ok, still compiles but binds the wrong view.
   */
  public ColorFilterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull ImageView content, @NonNull ColorFilterImageView itemClick,
      @NonNull ColorFilterImageView ok, @NonNull LinearLayout topTools,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.content = content;
    this.itemClick = itemClick;
    this.ok = ok;
    this.topTools = topTools;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorFilterBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorFilterBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the code below does the attaching, so the view is added at most once.
    View root = inflater.inflate(com.cf.awevfx.R.layout.view_brush_complete_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorFilterBinding bind(@NonNull View rootView) {
    int id;
    // On each null lookup, control leaves this block with id naming the view that failed.
    missingId: {
      id = com.cf.awevfx.R.id.brush_save;
      ImageView close = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = com.cf.awevfx.R.id.brush_share;
      ImageView content = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = com.cf.awevfx.R.id.brush_undo;
      ColorFilterImageView itemClick = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemClick == null) {
        break missingId;
      }

      id = com.cf.awevfx.R.id.brush_redo;
      ColorFilterImageView ok = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = com.cf.awevfx.R.id.brush_top_tools;
      LinearLayout topTools = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topTools == null) {
        break missingId;
      }

      // brush_title must exist even though no field keeps it; if it is absent, bind still throws.
      id = com.cf.awevfx.R.id.brush_title;
      TextView title = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, which fails if the layout's root has another type.
      return new ColorFilterBinding((RelativeLayout) rootView, close, content, itemClick, ok, topTools, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
