/*
 * Binds an item view whose root is an AlphaConstraintLayout, exposing two images, a shaped cover
 * image and a label. No inflate method exists, so bind must be given a view that is already
 * inflated. It resolves the four children by literal numeric ids rather than R.id constants and
 * throws on the first one not found.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlador.framework.widget.alpha.AlphaConstraintLayout;
import com.google.android.material.imageview.ShapeableImageView;

public final class ImageTextItemBinding implements ViewBinding {
    @NonNull
    public final AlphaConstraintLayout rootLayout;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ShapeableImageView coverImage;

    @NonNull
    public final TextView labelText;

    /**
     * Every argument is stored, in the same order bind finds the views.
     */
    public ImageTextItemBinding(@NonNull AlphaConstraintLayout rootLayout, @NonNull ImageView avatarImage,
            @NonNull ImageView iconImage, @NonNull ShapeableImageView coverImage,
            @NonNull TextView labelText) {
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.iconImage = iconImage;
        this.coverImage = coverImage;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ImageTextItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each literal id is compared directly with the ids of the inflated children; an id
            // that no child carries makes the lookup return null and bind throw.
            id = 2131231100;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = 2131231101;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = 2131232048;
            // The found view must be a ShapeableImageView or a subclass, or the assignment cast
            // throws ClassCastException.
            ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = 2131232218;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            // bind accepts only an AlphaConstraintLayout root; any other class fails this cast.
            return new ImageTextItemBinding((AlphaConstraintLayout) rootView, avatarImage, iconImage,
                    coverImage, labelText);
        }
        // Even though the ids are literals, the message uses getResourceName, so it shows the
        // entry name whenever the id is a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
