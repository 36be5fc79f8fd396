/*
 * View binding for a share sheet whose root is a LinearLayout holding a blank area and seven text
 * buttons. bind looks up each child by id in a fixed order and builds the binding only if all are
 * found; otherwise it throws naming the first missing id. inflate builds the view tree and passes
 * its root to bind.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cf.awevfx.R;

/**
 * Binding for the share sheet (layout share_bottom_dialog).
 */
public final class ShareBottomDialogBinding implements ViewBinding {
    /**
     * The root view handed to bind, not looked up by id.
     */
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Typed as View, so any kind of view with this id is accepted.
     */
    @NonNull
    public final View blankArea;

    @NonNull
    public final TextView backButton;

    @NonNull
    public final TextView qqButton;

    @NonNull
    public final TextView qzoneButton;

    @NonNull
    public final TextView weiboButton;

    @NonNull
    public final TextView dialogOptionButton;

    @NonNull
    public final TextView wechatMomentButton;

    @NonNull
    public final TextView moreButton;

    /**
     * Public, so a caller already holding the views can build the binding without bind; no
     * argument is checked here.
     */
    public ShareBottomDialogBinding(@NonNull LinearLayout rootLayout, @NonNull View blankArea, @NonNull TextView backButton, @NonNull TextView qqButton, @NonNull TextView qzoneButton, @NonNull TextView weiboButton, @NonNull TextView dialogOptionButton, @NonNull TextView wechatMomentButton, @NonNull TextView moreButton) {
        this.rootLayout = rootLayout;
        this.blankArea = blankArea;
        this.backButton = backButton;
        this.qqButton = qqButton;
        this.qzoneButton = qzoneButton;
        this.weiboButton = weiboButton;
        this.dialogOptionButton = dialogOptionButton;
        this.wechatMomentButton = wechatMomentButton;
        this.moreButton = moreButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ShareBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Not attached to any parent; the caller adds getRoot() where it is needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShareBottomDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is false here and the view is added below, so bind always gets the layout's own
        // root rather than the parent.
        View root = inflater.inflate(R.layout.share_bottom_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShareBottomDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still set to that view, skipping the
        // return. Example: if qqButton and moreButton are both absent, the search stops at
        // qqButton and only its name is reported.
        missingId: {
            id = R.id.blankArea;
            View blankArea = ViewBindings.findChildViewById(rootView, id);
            if (blankArea == null) {
                break missingId;
            }
            id = R.id.backButton;
            // The typed lookup casts for this assignment, so a view with this id that is not a
            // TextView throws a ClassCastException.
            TextView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.qqButton;
            TextView qqButton = ViewBindings.findChildViewById(rootView, id);
            if (qqButton == null) {
                break missingId;
            }
            id = R.id.qzoneButton;
            TextView qzoneButton = ViewBindings.findChildViewById(rootView, id);
            if (qzoneButton == null) {
                break missingId;
            }
            id = R.id.weiboButton;
            TextView weiboButton = ViewBindings.findChildViewById(rootView, id);
            if (weiboButton == null) {
                break missingId;
            }
            id = R.id.dialogOptionButton;
            TextView dialogOptionButton = ViewBindings.findChildViewById(rootView, id);
            if (dialogOptionButton == null) {
                break missingId;
            }
            id = R.id.wechatMomentButton;
            TextView wechatMomentButton = ViewBindings.findChildViewById(rootView, id);
            if (wechatMomentButton == null) {
                break missingId;
            }
            id = R.id.moreButton;
            TextView moreButton = ViewBindings.findChildViewById(rootView, id);
            if (moreButton == null) {
                break missingId;
            }
            // The root itself must be a LinearLayout or this cast throws.
            return new ShareBottomDialogBinding((LinearLayout) rootView, blankArea, backButton, qqButton, qzoneButton, weiboButton, dialogOptionButton, wechatMomentButton, moreButton);
        }
        // getResourceName gives the package-qualified name of the id, used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
