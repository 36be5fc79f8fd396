/*
 * Binds a layout rooted in a RelativeLayout that holds a FrameLayout and four ImageViews, all
 * found by numeric id. There is no separate bind step: inflate itself inflates the layout, adds it
 * to parent if asked, and runs the lookups in order, frame first, then images one to four. The
 * root is stored twice, as rootView and as contentLayout, so both fields refer to the same object.
 * The first missing id ends the method with a NullPointerException naming that id.
 */
package app.binding2;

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

public final class ImageGridBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final ImageView imageView1;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final RelativeLayout contentLayout;

    public ImageGridBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout frameContainer,
                             @NonNull ImageView imageView1, @NonNull ImageView imageView2,
                             @NonNull ImageView imageView3, @NonNull ImageView imageView4,
                             @NonNull RelativeLayout contentLayout) {
        this.rootView = rootView;
        this.frameContainer = frameContainer;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageGridBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater receives parent only to build layout params. Attaching happens through
        // addView when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(2131427600, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        // Every lookup updates id first, so a break from any check carries the failing id to the
        // shared throw after the block.
        missingId: {
            id = 2131231007;
            FrameLayout frameContainer = ViewBindings.findChildViewById(root, id);
            if (frameContainer == null) {
                break missingId;
            }

            id = 2131231077;
            ImageView imageView1 = ViewBindings.findChildViewById(root, id);
            if (imageView1 == null) {
                break missingId;
            }

            id = 2131231078;
            ImageView imageView2 = ViewBindings.findChildViewById(root, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = 2131231082;
            ImageView imageView3 = ViewBindings.findChildViewById(root, id);
            if (imageView3 == null) {
                break missingId;
            }

            id = 2131231083;
            ImageView imageView4 = ViewBindings.findChildViewById(root, id);
            if (imageView4 == null) {
                break missingId;
            }

            // the root view itself serves as the content layout
            RelativeLayout contentLayout = (RelativeLayout) root;
            return new ImageGridBinding(contentLayout, frameContainer, imageView1,
                    imageView2, imageView3, imageView4, contentLayout);
        }
        // getResourceName turns the failing numeric id back into its resource name for the
        // message. It throws Resources.NotFoundException if the id is not a resource.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
