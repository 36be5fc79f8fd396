package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding with a root, a preview image and a name label, all stored as given.
 */
public final class IconTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView previewImage;

    @NonNull
    public final TextView nameText;

    public IconTextBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView previewImage,
            @NonNull TextView nameText) {
        this.rootLayout = rootLayout;
        this.previewImage = previewImage;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
