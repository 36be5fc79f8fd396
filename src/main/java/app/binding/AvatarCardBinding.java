/*
 * Inflates the item_home_type_card layout and exposes its ConstraintLayout root, a rounded avatar
 * image and two text views. Both inflate overloads end in bind, which looks up each child by ID in
 * a fixed order. It then either builds the binding or throws an error naming the first ID it could
 * not find. The binding holds direct references to the views, so later code needs no further
 * lookups.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.cf.awevfx.R;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixlador.framework.widget.RoundAngleImageView;

public final class AvatarCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RoundAngleImageView avatarImage;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView nameText;

  public AvatarCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundAngleImageView avatarImage, @NonNull TextView descriptionText,
      @NonNull TextView nameText) {
    this.rootLayout = rootView;
    this.avatarImage = avatarImage;
    this.descriptionText = descriptionText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }


  @NonNull
  public static AvatarCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches here, so the view is added at most once, below. A non-null
    // parent still supplies layout params. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_home_type_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarCardBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves id set to the ID that failed and breaks out, so the message after
    // the block names that view. For example, a missing name_text reports name_text even though
    // the two earlier lookups succeeded.
    missingId: {
      id = R.id.avatar_image;
      RoundAngleImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the given root is not a ConstraintLayout.
      return new AvatarCardBinding((ConstraintLayout) rootView, avatarImageView, descriptionTextView, nameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
