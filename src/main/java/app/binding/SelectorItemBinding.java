package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.ixlador.framework.widget.ColorFilterImageView;

/**
 * Binding for the selector item layout; only the fields declared here stay reachable after
 * construction.
 */
public final class SelectorItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ColorFilterImageView imageView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final FrameLayout leftFrame;

    @NonNull
    public final FrameLayout rightFrame;

    @NonNull
    public final FrameLayout bottomFrame;

    /**
     * centerX and loadingRoot are accepted so the signature covers every view in the layout, but
     * they are not kept in fields.
     */
    public SelectorItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull LinearLayout contentLayout,
            @NonNull FrameLayout leftFrame, @NonNull FrameLayout rightFrame, @NonNull FrameLayout bottomFrame, @NonNull Guideline centerX,
            @NonNull ColorFilterImageView imageView, @NonNull RelativeLayout loadingRoot,
            @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.bottomFrame = bottomFrame;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The ConstraintLayout passed in is the root returned to callers.
        return rootLayout;
    }

}
