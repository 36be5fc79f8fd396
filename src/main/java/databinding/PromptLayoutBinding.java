/*
 * Gives typed access to the prompt layout's FrameLayout root and its four required children.
 * inflate builds prompt_layout and passes the root to bind. bind looks up the children in a fixed
 * order and throws, naming the first one missing, if any lookup fails. Otherwise it returns a
 * binding whose fields are all non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cf.awevfx.R;

/**
 * The page state shown over a list: an image and message (empty, no network), a retry button and a loading spinner.
 */
public final class PromptLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView promptImage;

  @NonNull
  public final TextView promptMessage;

  @NonNull
  public final TextView promptRetry;

  @NonNull
  public final ProgressBar promptLoading;

  public PromptLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView promptImage, @NonNull TextView promptMessage, @NonNull TextView promptRetry, @NonNull ProgressBar promptLoading) {
    this.rootView = rootView;
    this.promptImage = promptImage;
    this.promptMessage = promptMessage;
    this.promptRetry = promptRetry;
    this.promptLoading = promptLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromptLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromptLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent without attaching gives the root layout params from that parent. The add
    // below happens only when attachToParent is true, and that case then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.prompt_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromptLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.promptImage;
      ImageView promptImage = ViewBindings.findChildViewById(rootView, id);
      if (promptImage == null) {
        // Breaking out leaves id at the view just tried. For example, a layout with promptImage
        // but no promptMessage throws with promptMessage's resource name.
        break missingId;
      }

      id = R.id.promptMessage;
      TextView promptMessage = ViewBindings.findChildViewById(rootView, id);
      if (promptMessage == null) {
        break missingId;
      }

      id = R.id.promptRetry;
      TextView promptRetry = ViewBindings.findChildViewById(rootView, id);
      if (promptRetry == null) {
        break missingId;
      }

      id = R.id.promptLoading;
      ProgressBar promptLoading = ViewBindings.findChildViewById(rootView, id);
      if (promptLoading == null) {
        break missingId;
      }

      // The root is cast last, only after all four lookups succeed, and it must be a FrameLayout
      // or the cast throws.
      return new PromptLayoutBinding((FrameLayout) rootView, promptImage, promptMessage, promptRetry, promptLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
