/*
 * Binds a video list-item layout: a texture view for playback, a touch view, cover and background
 * images, two progress bars, a controls row with a time label, and a nested face-selection panel.
 * inflate creates the root detached, optionally attaches it, and calls bind; bind resolves
 * fourteen ids in order and, for the panel, hands the found view to FaceChooseBinding.bind, so the
 * panel's eleven lookups run inside this one. A view that cannot be found, here or in the panel,
 * ends binding with an exception naming its id. circleProgress, saveButton and faceButton must be
 * found but are not stored.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cf.awevfx.R;

import com.cf.awevfx.ui.transform.TransformDetailPlayTextureView;
import com.cf.awevfx.ui.transform.VideoTouchView;
import com.cf.awevfx.widget.CircleProgressView;

public final class PlayerBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ProgressBar bufferBar;

    @NonNull
    public final FrameLayout playerContainer;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final LinearLayout controlsLayout;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final ProgressBar loadingBar;

    /**
     * A nested binding rather than a view; its getRoot() is the view found under face_chooser.
     */
    @NonNull
    public final FaceChooseBinding faceChooser;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TransformDetailPlayTextureView textureView;

    @NonNull
    public final VideoTouchView touchView;

    @NonNull
    public final FrameLayout ivCoverRoot;

    /**
     * Argument names differ from field names: backButton goes to backgroundImage, videoLayout to
     * playerContainer, previewImage to coverImage, optionsLayout to controlsLayout and
     * optionsTextView to timeText.
     */
    public PlayerBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView backButton,
            @NonNull FrameLayout videoLayout, @NonNull ImageView previewImage,
            @NonNull FaceChooseBinding faceChooseLayout, @NonNull ProgressBar bufferBar,
            @NonNull ProgressBar progressBar, @NonNull TransformDetailPlayTextureView playTextureView,
            @NonNull CircleProgressView circleProgress, @NonNull FrameLayout saveButton,
            @NonNull TextView faceButton, @NonNull LinearLayout optionsLayout,
            @NonNull TextView optionsTextView, @NonNull VideoTouchView touchView,
            @NonNull FrameLayout ivCoverRoot) {
        this.rootLayout = rootLayout;
        this.backgroundImage = backButton;
        this.playerContainer = videoLayout;
        this.coverImage = previewImage;
        this.faceChooser = faceChooseLayout;
        // The two progress bars cross over: the bufferBar argument, found under loading_bar, goes
        // to loadingBar, and progressBar, found under buffer_bar, goes to bufferBar, so each field
        // matches the id of the same name.
        this.loadingBar = bufferBar;
        this.bufferBar = progressBar;
        this.textureView = playTextureView;
        this.controlsLayout = optionsLayout;
        this.timeText = optionsTextView;
        this.touchView = touchView;
        this.ivCoverRoot = ivCoverRoot;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static PlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating without attaching returns the item root itself, which bind needs; parent, when
        // given, only supplies layout params.
        View root = inflater.inflate(R.layout.transform_detail_list_item_video, parent, false);
        // When attachToParent is true, parent must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // backButton holds the image found under background_image.
            id = R.id.background_image;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.video_layout;
            FrameLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
            if (videoLayout == null) {
                break missingId;
            }
            id = R.id.cover_image;
            ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
            if (previewImage == null) {
                break missingId;
            }
            id = R.id.face_chooser;
            // Found as a plain View because only its presence is checked here; its children are
            // resolved by FaceChooseBinding.bind next.
            View faceChooseLayout = ViewBindings.findChildViewById(rootView, id);
            if (faceChooseLayout == null) {
                break missingId;
            }
            // This call throws its own exception, naming an id inside the panel, if any panel
            // child is absent, and requires the panel view to be a RelativeLayout; it runs before
            // loading_bar is looked up, so panel failures are reported ahead of later ids here.
            FaceChooseBinding faceChooser = FaceChooseBinding.bind(faceChooseLayout);
            id = R.id.loading_bar;
            ProgressBar bufferBar = ViewBindings.findChildViewById(rootView, id);
            if (bufferBar == null) {
                break missingId;
            }
            id = R.id.buffer_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.play_texture_view;
            TransformDetailPlayTextureView playTextureView = ViewBindings.findChildViewById(rootView, id);
            if (playTextureView == null) {
                break missingId;
            }
            id = R.id.circle_progress;
            CircleProgressView circleProgress = ViewBindings.findChildViewById(rootView, id);
            if (circleProgress == null) {
                break missingId;
            }
            id = R.id.save_button;
            FrameLayout saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }
            id = R.id.face_button;
            TextView faceButton = ViewBindings.findChildViewById(rootView, id);
            if (faceButton == null) {
                break missingId;
            }
            id = R.id.controls_layout;
            LinearLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (optionsLayout == null) {
                break missingId;
            }
            id = R.id.time_text;
            TextView optionsTextView = ViewBindings.findChildViewById(rootView, id);
            if (optionsTextView == null) {
                break missingId;
            }
            id = R.id.touch_view;
            VideoTouchView touchView = ViewBindings.findChildViewById(rootView, id);
            if (touchView == null) {
                break missingId;
            }
            id = R.id.cover_root;
            FrameLayout ivCoverRoot = ViewBindings.findChildViewById(rootView, id);
            if (ivCoverRoot == null) {
                break missingId;
            }
            // bind accepts only a RelativeLayout root; another class fails this cast after every
            // lookup, including the panel's, has succeeded.
            return new PlayerBinding((RelativeLayout) rootView, backButton, videoLayout, previewImage,
                    faceChooser, bufferBar, progressBar, playTextureView, circleProgress, saveButton,
                    faceButton, optionsLayout, optionsTextView, touchView, ivCoverRoot);
        }
        // Names the id that was not found among this layout's own lookups; panel failures have
        // already thrown inside FaceChooseBinding.bind.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
