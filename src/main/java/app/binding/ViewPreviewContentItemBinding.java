/*
 * Binds one preview content row: a LinearLayout root with a single TextView. inflate builds the
 * row unattached, optionally adds it to parent, then bind finds the text view or throws
 * NullPointerException naming preview_content_text.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cf.awevfx.R;

/**
 * View binding for view_preview_content_item.xml.
 */
public final class ViewPreviewContentItemBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView contentText;

  private ViewPreviewContentItemBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView contentText) {
    this.rootView = rootView;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPreviewContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPreviewContentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The row is inflated detached, so parent only supplies layout params; a true attachToParent
    // then adds it with addView.
    View root = inflater.inflate(R.layout.view_preview_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPreviewContentItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field contentText comes from the id preview_content_text; this is the only lookup, so
      // any failure names that id.
      id = R.id.preview_content_text;
      android.widget.TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another type throws ClassCastException.
      return new ViewPreviewContentItemBinding((android.widget.LinearLayout) rootView, contentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
