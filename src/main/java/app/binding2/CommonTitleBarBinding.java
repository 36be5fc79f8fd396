/*
 * Binds a title bar layout rooted in a ConstraintLayout: four AlphaImageView buttons and a title
 * TextView are found by id and held as final fields. inflate creates the tree unattached, adds it
 * to parent on request, and delegates to bind. bind checks the ids in the order back, left, right,
 * more, title. The first absent one ends binding with a NullPointerException naming it, so the ids
 * after it are not checked.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.cf.awevfx.R;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixlador.framework.widget.alpha.AlphaImageView;

public final class CommonTitleBarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AlphaImageView backButton;

    @NonNull
    public final AlphaImageView leftButton;

    @NonNull
    public final AlphaImageView rightButton;

    @NonNull
    public final AlphaImageView moreButton;

    @NonNull
    public final TextView titleText;

    public CommonTitleBarBinding(@NonNull ConstraintLayout rootView, @NonNull AlphaImageView backButton,
                                  @NonNull AlphaImageView leftButton, @NonNull AlphaImageView rightButton, @NonNull AlphaImageView moreButton,
                                  @NonNull TextView titleText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.moreButton = moreButton;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }


  @NonNull
  public static CommonTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build the root's layout params from
    // parent; the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.common_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTitleBarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break carries exactly the absent view to the
    // message. For example, a layout without moreButton passes three checks and then reports
    // moreButton's resource name.
    missingId: {
      id = R.id.backButton;
      AlphaImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.leftButton;
      AlphaImageView leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.rightButton;
      AlphaImageView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.moreButton;
      AlphaImageView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the root must be a ConstraintLayout
      // for the cast to succeed.
      return new CommonTitleBarBinding((ConstraintLayout) rootView, backButton, leftButton, rightButton, moreButton, titleText);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
