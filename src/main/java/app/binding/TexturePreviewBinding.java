/*
 * Binds a video-preview layout with a cover image and a TextureView inside a frame. inflate
 * creates the root detached, optionally attaches it, and calls bind, which finds coverImage,
 * textureContainer and textureView in that order and throws for the first one not found; the
 * container is required but not stored.
 */
package app.binding;

import android.view.TextureView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cf.awevfx.R;

public final class TexturePreviewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final TextureView textureView;

    public TexturePreviewBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView coverImage,
            @NonNull FrameLayout textureContainer, @NonNull TextureView textureView) {
        this.rootLayout = rootLayout;
        this.coverImage = coverImage;
        this.textureView = textureView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TexturePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating without attaching returns the new root, which bind needs; parent, when given,
        // supplies its layout params.
        View root = inflater.inflate(R.layout.video_view_layout, parent, false);
        // When attachToParent is true, parent must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TexturePreviewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.coverImage;
            ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }
            id = R.id.textureContainer;
            FrameLayout textureContainer = ViewBindings.findChildViewById(rootView, id);
            if (textureContainer == null) {
                break missingId;
            }
            id = R.id.textureView;
            // textureView is searched from rootView, not from textureContainer, so it is found at
            // any depth below the root.
            TextureView textureView = ViewBindings.findChildViewById(rootView, id);
            if (textureView == null) {
                break missingId;
            }
            // bind accepts only a RelativeLayout root; another root class fails this cast.
            return new TexturePreviewBinding((RelativeLayout) rootView, coverImage, textureContainer, textureView);
        }
        // Names the id that was not found, using its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
