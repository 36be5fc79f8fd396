package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixlador.framework.widget.RoundAngleImageView;

/**
 * Avatar, description and name views are all required, non-null and assigned once in the
 * constructor.
 */
public final class AvatarCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundAngleImageView avatarImage;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView nameText;

  public AvatarCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundAngleImageView avatarImage, @NonNull TextView descriptionText,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.descriptionText = descriptionText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
