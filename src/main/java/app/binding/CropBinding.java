package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ixlador.framework.widget.ColorFilterImageView;
import com.cf.awevfx.widget.crop.CropOptionListView;
import com.cf.awevfx.widget.crop.OverlayView;

/**
 * Binding for the crop screen. topBar, bottomBar and both text views are accepted but not kept.
 */
public final class CropBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ColorFilterImageView imageView;

    @NonNull
    public final OverlayView overlayView;

    @NonNull
    public final RelativeLayout topPanel;

    @NonNull
    public final RelativeLayout bottomPanel;

    @NonNull
    public final LinearLayout toolbar;

    @NonNull
    public final CropOptionListView cropOptions;

    @NonNull
    public final ImageView maskImage;

    /**
     * Argument order differs from field order, so callers must pass views by this signature, not
     * by the field list.
     */
    public CropBinding(@NonNull RelativeLayout rootLayout, @NonNull LinearLayout topBar, @NonNull ColorFilterImageView imageView,
            @NonNull ImageView maskImage, @NonNull RelativeLayout bottomBar,
            @NonNull CropOptionListView cropOptions, @NonNull OverlayView overlayView,
            @NonNull RelativeLayout topPanel, @NonNull RelativeLayout bottomPanel, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull LinearLayout toolbar) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.overlayView = overlayView;
        this.topPanel = topPanel;
        this.bottomPanel = bottomPanel;
        this.toolbar = toolbar;
        this.cropOptions = cropOptions;
        this.maskImage = maskImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
