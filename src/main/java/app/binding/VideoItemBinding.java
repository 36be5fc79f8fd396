/*
 * Builds a binding for a list item with a video view, a thumbnail, a slide layout, duration text,
 * a controls row and footer text. There is no separate bind method: inflate inflates a layout
 * chosen by a literal resource id with no parent, then resolves ten children in order, throwing
 * for the first one not found. The constructor keeps seven of the found views plus the root and
 * drops progressRoot, previewFrame and titleText.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlador.framework.widget.ColorFilterImageView;
import com.ixlador.framework.widget.SlideImageLayout;
import com.cf.awevfx.widget.VideoView;
import com.cf.awevfx.R;

public final class VideoItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ColorFilterImageView thumbnailImage;

    @NonNull
    public final SlideImageLayout slideLayout;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final VideoView videoView;

    @NonNull
    public final LinearLayout controlsLayout;

    @NonNull
    public final TextView footerText;

    /**
     * Arguments follow inflate's lookup order; progressRoot, previewFrame and titleText are not
     * stored.
     */
    public VideoItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull LinearLayout contentLayout,
            @NonNull ColorFilterImageView thumbnailImage, @NonNull RelativeLayout progressRoot,
            @NonNull FrameLayout previewFrame, @NonNull SlideImageLayout slideLayout,
            @NonNull TextView durationText, @NonNull VideoView videoView, @NonNull TextView titleText,
            @NonNull LinearLayout controlsLayout, @NonNull TextView footerText) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.thumbnailImage = thumbnailImage;
        this.slideLayout = slideLayout;
        this.durationText = durationText;
        this.videoView = videoView;
        this.controlsLayout = controlsLayout;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static VideoItemBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and a false flag return the inflated root itself, unattached and without
        // parent-derived layout params, so the caller must add getRoot() to a container; an
        // existing view cannot be bound through this class.
        View view = inflater.inflate(2131427370, null, false);
        int id;
        missingId: {
            // Only this first lookup uses an R.id constant; the rest use literal ids, which must
            // equal the ids of the inflated children for the lookups to succeed.
            id = R.id.content;
            LinearLayout contentLayout = ViewBindings.findChildViewById(view, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131231081;
            ColorFilterImageView thumbnailImage = ViewBindings.findChildViewById(view, id);
            if (thumbnailImage == null) {
                break missingId;
            }

            id = 2131231815;
            RelativeLayout progressRoot = ViewBindings.findChildViewById(view, id);
            if (progressRoot == null) {
                break missingId;
            }

            id = 2131232038;
            FrameLayout previewFrame = ViewBindings.findChildViewById(view, id);
            if (previewFrame == null) {
                break missingId;
            }

            id = 2131232047;
            SlideImageLayout slideLayout = ViewBindings.findChildViewById(view, id);
            if (slideLayout == null) {
                break missingId;
            }

            id = 2131232212;
            TextView durationText = ViewBindings.findChildViewById(view, id);
            if (durationText == null) {
                break missingId;
            }

            id = 2131232252;
            VideoView videoView = ViewBindings.findChildViewById(view, id);
            if (videoView == null) {
                break missingId;
            }

            id = 2131232256;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131232257;
            LinearLayout controlsLayout = ViewBindings.findChildViewById(view, id);
            if (controlsLayout == null) {
                break missingId;
            }

            id = 2131232262;
            TextView footerText = ViewBindings.findChildViewById(view, id);
            if (footerText == null) {
                break missingId;
            }

            // The inflated root must be a ConstraintLayout, or this cast throws after all ten
            // lookups succeed.
            return new VideoItemBinding((ConstraintLayout) view, contentLayout, thumbnailImage,
                    progressRoot, previewFrame, slideLayout, durationText, videoView, titleText,
                    controlsLayout, footerText);
        }
        // The message is built from the freshly inflated root, which is not returned to the caller
        // once the exception is thrown.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
