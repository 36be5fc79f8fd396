/*
 * Binds a small item layout holding one preview image and one name label. inflate creates the
 * layout without attaching it, adds it to parent itself when asked, and passes it to bind, which
 * looks up both children and throws with the name of the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.cf.awevfx.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cf.awevfx.R;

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

    @NonNull
    public static IconTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the new root rather than parent,
        // which is what bind needs; parent, when given, still supplies the root's layout params.
        View root = inflater.inflate(R.layout.tab_indicator_layout, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IconTextBinding bind(@NonNull View rootView) {
        int id;
        // previewImage is checked before nameText, so when both are absent the message names
        // previewImage.
        missingId: {
            id = R.id.previewImage;
            ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
            if (previewImage == null) {
                break missingId;
            }
            id = R.id.nameText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            // A root that is not a ConstraintLayout fails this cast.
            return new IconTextBinding((ConstraintLayout) rootView, previewImage, nameText);
        }
        // Turns the failed id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
