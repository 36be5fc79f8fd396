package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a row with an icon and columns. extraColumnA and extraColumnB are required by the
 * constructor but not kept.
 */
public final class ThreeColumnBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final LinearLayout firstColumn;

    @NonNull
    public final LinearLayout secondColumn;

    @NonNull
    public final LinearLayout thirdColumn;

    /**
     * Argument order differs from field order: the third and the last two LinearLayouts become the
     * stored columns.
     */
    public ThreeColumnBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView iconImage,
            @NonNull LinearLayout firstColumn, @NonNull LinearLayout extraColumnA,
            @NonNull LinearLayout extraColumnB, @NonNull LinearLayout secondColumn,
            @NonNull LinearLayout thirdColumn) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.firstColumn = firstColumn;
        this.secondColumn = secondColumn;
        this.thirdColumn = thirdColumn;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
