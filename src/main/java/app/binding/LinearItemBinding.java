/*
 * Holds typed references to a row with an icon and three column layouts under a RelativeLayout
 * root. The class has no bind or inflate method, so a caller must find the views itself and pass
 * them to the constructor, whose argument order is the only link between views and fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinearItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final LinearLayout firstColumn;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final LinearLayout secondColumn;

    @NonNull
    public final LinearLayout thirdColumn;

    /**
     * extraColumnA and extraColumnB are accepted but not stored; the other arguments map
     * one-to-one onto the fields of the same name.
     */
    public LinearItemBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView iconImage,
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
