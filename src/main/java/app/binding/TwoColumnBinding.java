package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Row binding with an icon and two stored columns. The texts, badges and badge container are
 * accepted but dropped.
 */
public final class TwoColumnBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final LinearLayout firstColumn;

    @NonNull
    public final LinearLayout secondColumn;

    public TwoColumnBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView iconImage,
            @NonNull TextView titleText,
            @NonNull TextView descriptionText, @NonNull ImageView vipBadge,
            @NonNull ImageView premiumBadge, @NonNull LinearLayout badges,
            @NonNull LinearLayout firstColumn, @NonNull LinearLayout secondColumn) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.firstColumn = firstColumn;
        this.secondColumn = secondColumn;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
