/*
 * Holds typed references to the views of a crop screen, so callers avoid repeated view lookups.
 * bind is the entry point: it looks up twelve child ids in a fixed order and, if every one is
 * found, passes them to the constructor, which keeps eight of them plus the root as public fields.
 * The first id that cannot be found ends the call with an exception naming that id, so bind never
 * returns a partly filled binding. The fields are final and set once, so a binding stays tied to
 * the view tree it was built from.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cf.awevfx.R;

import com.ixlador.framework.widget.ColorFilterImageView;
import com.cf.awevfx.widget.crop.CropOptionListView;
import com.cf.awevfx.widget.crop.OverlayView;

/**
 * When built through bind, every field is non-null, because the constructor is reached only after
 * each lookup has returned a view.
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

    @NonNull
    public final RelativeLayout rlCropImageParent;

    /**
     * Arguments arrive in bind's lookup order; topBar, bottomBar, titleText and subtitleText are
     * not stored, yet bind still requires them to be found, so the layout must contain them.
     */
    public CropBinding(@NonNull RelativeLayout rootLayout, @NonNull LinearLayout topBar, @NonNull ColorFilterImageView imageView,
            @NonNull ImageView maskImage, @NonNull RelativeLayout bottomBar,
            @NonNull CropOptionListView cropOptions, @NonNull OverlayView overlayView,
            @NonNull RelativeLayout topPanel, @NonNull RelativeLayout bottomPanel, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull LinearLayout toolbar,
            @NonNull RelativeLayout rlCropImageParent) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.overlayView = overlayView;
        this.topPanel = topPanel;
        this.bottomPanel = bottomPanel;
        this.toolbar = toolbar;
        this.cropOptions = cropOptions;
        this.maskImage = maskImage;
        this.rlCropImageParent = rlCropImageParent;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the same view bind received, already cast to RelativeLayout, so a host can place
        // it on screen directly.
        return rootLayout;
    }

    @NonNull
    public static CropBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that, after a break, it still holds the id of the
        // lookup that failed.
        int id;
        // Each step sets id before searching, and a null result breaks out of the block, skipping
        // the constructor and falling through to the throw. Example: if topBar and imageView are
        // found but maskImage is not, id equals R.id.maskImage when control reaches the error
        // path.
        missingId: {
            id = R.id.topBar;
            // findChildViewById searches below rootView rather than matching rootView itself; the
            // result is cast on assignment, so a view of another class under this id throws
            // ClassCastException instead of reaching the null check.
            LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            id = R.id.imageView;
            ColorFilterImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.maskImage;
            ImageView maskImage = ViewBindings.findChildViewById(rootView, id);
            if (maskImage == null) {
                break missingId;
            }
            id = R.id.bottomBar;
            RelativeLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }
            id = R.id.cropOptions;
            CropOptionListView cropOptions = ViewBindings.findChildViewById(rootView, id);
            if (cropOptions == null) {
                break missingId;
            }
            id = R.id.overlayView;
            OverlayView overlayView = ViewBindings.findChildViewById(rootView, id);
            if (overlayView == null) {
                break missingId;
            }
            id = R.id.topPanel;
            RelativeLayout topPanel = ViewBindings.findChildViewById(rootView, id);
            if (topPanel == null) {
                break missingId;
            }
            id = R.id.bottomPanel;
            RelativeLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
            if (bottomPanel == null) {
                break missingId;
            }
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.toolbar;
            LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.rlCropImageParent;
            RelativeLayout rlCropImageParent = ViewBindings.findChildViewById(rootView, id);
            if (rlCropImageParent == null) {
                break missingId;
            }
            // The cast means bind accepts only a RelativeLayout root; any other root class throws
            // ClassCastException even after all twelve lookups succeed.
            return new CropBinding((RelativeLayout) rootView, topBar, imageView, maskImage, bottomBar,
                    cropOptions, overlayView, topPanel, bottomPanel, titleText, subtitleText, toolbar,
                    rlCropImageParent);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message,
        // and itself throws Resources.NotFoundException if the id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps callers from ever holding a binding with absent
        // views.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
