package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.cf.awevfx.ui.transform.TransformDetailPlayTextureView;
import com.cf.awevfx.ui.transform.VideoTouchView;
import com.cf.awevfx.widget.CircleProgressView;

/**
 * Player screen binding. Several views, such as the circle progress, save button and face button,
 * are accepted but not stored.
 */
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

    @NonNull
    public final FaceChooseBinding faceChooser;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TransformDetailPlayTextureView textureView;

    @NonNull
    public final VideoTouchView touchView;

    /**
     * Field names do not follow parameter names; the assignments below decide which view each
     * field holds.
     */
    public PlayerBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView backButton,
            @NonNull FrameLayout videoLayout, @NonNull ImageView previewImage,
            @NonNull FaceChooseBinding faceChooseLayout, @NonNull ProgressBar bufferBar,
            @NonNull ProgressBar progressBar, @NonNull TransformDetailPlayTextureView playTextureView,
            @NonNull CircleProgressView circleProgress, @NonNull FrameLayout saveButton,
            @NonNull TextView faceButton, @NonNull LinearLayout optionsLayout,
            @NonNull TextView optionsTextView, @NonNull VideoTouchView touchView) {
        this.rootLayout = rootLayout;
        this.backgroundImage = backButton;
        this.playerContainer = videoLayout;
        this.coverImage = previewImage;
        this.faceChooser = faceChooseLayout;
        // loadingBar takes the bufferBar argument and bufferBar takes the progressBar argument.
        this.loadingBar = bufferBar;
        this.bufferBar = progressBar;
        this.textureView = playTextureView;
        this.controlsLayout = optionsLayout;
        // timeText holds the view passed as optionsTextView.
        this.timeText = optionsTextView;
        this.touchView = touchView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
