package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * List header binding. badgeLayout, badgeContainer and subtitleText are accepted but not stored.
 */
public final class ListHeaderBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final LinearLayout actionsLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    public ListHeaderBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView leadingIcon,
            @NonNull LinearLayout badgeLayout, @NonNull LinearLayout badgeContainer,
            @NonNull TextView titleText, @NonNull TextView subtitleText,
            @NonNull LinearLayout actionsLayout) {
        this.rootLayout = rootLayout;
        // The field name differs from the parameter: iconImage holds the view passed as
        // leadingIcon.
        this.iconImage = leadingIcon;
        this.titleText = titleText;
        this.actionsLayout = actionsLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
