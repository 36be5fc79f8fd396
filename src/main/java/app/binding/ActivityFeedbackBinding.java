/*
 * bind looks up a navigation layout, two EditTexts, three TextViews and two included items. Each
 * included item is found as a plain view and then wrapped in its own ImageTextItemBinding. Lookups
 * run in a fixed order, and the first missing id ends the bind with a NullPointerException naming
 * that id. inflate always inflates without attaching, then adds the root to the parent only on
 * request before binding.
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
 * View binding for activity_feedback.xml.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final com.cf.awevfx.widget.NavigationLayout navigationLayout;

  /**
   * This field is filled from the id feedback_content_edit.
   */
  @NonNull
  public final android.widget.EditText b;

  /**
   * This field is filled from the id feedback_contact_edit.
   */
  @NonNull
  public final android.widget.EditText c;

  @NonNull
  public final android.widget.TextView actionText;

  @NonNull
  public final ImageTextItemBinding bugReportItem;

  @NonNull
  public final ImageTextItemBinding otherItem;

  /**
   * The field is typed as a TextView and is filled from the id feedback_share_log.
   */
  @NonNull
  public final android.widget.TextView imageView;

  private ActivityFeedbackBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.cf.awevfx.widget.NavigationLayout navigationLayout, @NonNull android.widget.EditText b, @NonNull android.widget.EditText c, @NonNull android.widget.TextView actionText, @NonNull ImageTextItemBinding bugReportItem, @NonNull ImageTextItemBinding otherItem, @NonNull android.widget.TextView imageView) {
    this.rootView = rootView;
    this.navigationLayout = navigationLayout;
    this.b = b;
    this.c = c;
    this.actionText = actionText;
    this.bugReportItem = bugReportItem;
    this.otherItem = otherItem;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // The variable holds the last id tried, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.feedback_navigation_layout;
      com.cf.awevfx.widget.NavigationLayout navigationLayout = ViewBindings.findChildViewById(rootView, id);
      if (navigationLayout == null) {
        break missingId;
      }

      id = R.id.feedback_content_edit;
      android.widget.EditText b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.feedback_contact_edit;
      android.widget.EditText c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.feedback_submit_text;
      android.widget.TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.feedback_bug_report_item;
      // The included item is first found as a plain View, so a missing include is caught by this
      // null check before its own binding is built.
      View bugReportItemView = ViewBindings.findChildViewById(rootView, id);
      if (bugReportItemView == null) {
        break missingId;
      }
      // This block checks only that the item's root exists, and the views inside the item are
      // bound by ImageTextItemBinding.bind.
      ImageTextItemBinding bugReportItem = ImageTextItemBinding.bind(bugReportItemView);

      id = R.id.feedback_other_item;
      View otherItemView = ViewBindings.findChildViewById(rootView, id);
      if (otherItemView == null) {
        break missingId;
      }
      ImageTextItemBinding otherItem = ImageTextItemBinding.bind(otherItemView);

      id = R.id.feedback_share_log;
      android.widget.TextView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with any other root type throws
      // ClassCastException here.
      return new ActivityFeedbackBinding((android.widget.LinearLayout) rootView, navigationLayout, b, c, actionText, bugReportItem, otherItem, imageView);
    }
    // This line is reached only after a break, and it turns the id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
