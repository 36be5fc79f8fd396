package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Image and title binding. iconContainer is accepted but not stored.
 */
public final class ImageTextBinding2 implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final ImageView thumbnailImage;

    @NonNull
    public final TextView titleText;

    public ImageTextBinding2(@NonNull RelativeLayout rootLayout, @NonNull ImageView badgeImage,
            @NonNull ImageView thumbnailImage, @NonNull LinearLayout iconContainer,
            @NonNull ImageView iconImage, @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.thumbnailImage = thumbnailImage;
        // badgeImage is taken from the iconImage argument, not from the badgeImage argument.
        this.badgeImage = iconImage;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
