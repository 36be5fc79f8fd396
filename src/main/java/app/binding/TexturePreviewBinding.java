package app.binding;

import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a texture-backed preview. The FrameLayout holding the TextureView is accepted but
 * not stored.
 */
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

}
