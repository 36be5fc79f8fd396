/*
 * bind finds a title text, a second text, a Switch, a container and an EditText by id, in that
 * order, under a LinearLayout root. It returns a binding only when all five are found, and the
 * first missing one ends the search with a NullPointerException carrying its resource name.
 * inflate inflates without attaching, adds the root to the parent only on request, then binds.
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
 * View binding for activity_debug.xml.
 */
public final class DebugActivityBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView titleText;

  /**
   * This field is filled from the id debug_user_text.
   */
  @NonNull
  public final android.widget.TextView e;

  /**
   * The field is typed as the framework Switch, so the view at debug_switch must be a Switch or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final android.widget.Switch debugSwitch;

  @NonNull
  public final android.widget.LinearLayout urlContainer;

  @NonNull
  public final android.widget.EditText urlEditText;

  private DebugActivityBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView titleText, @NonNull android.widget.TextView e, @NonNull android.widget.Switch debugSwitch, @NonNull android.widget.LinearLayout urlContainer, @NonNull android.widget.EditText urlEditText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.e = e;
    this.debugSwitch = debugSwitch;
    this.urlContainer = urlContainer;
    this.urlEditText = urlEditText;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left to the code below, so the returned binding always wraps the inflated root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugActivityBinding bind(@NonNull View rootView) {
    // The variable tracks the id under lookup, so the message after a break names the missing
    // view.
    int id;
    missingId: {
      id = R.id.debug_title_text;
      android.widget.TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.debug_user_text;
      android.widget.TextView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.debug_switch;
      android.widget.Switch debugSwitch = ViewBindings.findChildViewById(rootView, id);
      if (debugSwitch == null) {
        break missingId;
      }

      id = R.id.debug_url_container;
      android.widget.LinearLayout urlContainer = ViewBindings.findChildViewById(rootView, id);
      if (urlContainer == null) {
        break missingId;
      }

      id = R.id.debug_url_edit_text;
      android.widget.EditText urlEditText = ViewBindings.findChildViewById(rootView, id);
      if (urlEditText == null) {
        break missingId;
      }

      // This return is reached only when all five lookups succeeded, and the root must be a
      // LinearLayout for the cast.
      return new DebugActivityBinding((android.widget.LinearLayout) rootView, titleText, e, debugSwitch, urlContainer, urlEditText);
    }
    // Because the block ends in a return, this line is reached only through a break, never by
    // falling through.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
