/*
 * Binds the navigation title bar layout: a ConstraintLayout root with three ImageView buttons and
 * three TextViews. Only the three-argument inflate exists, so callers always pass parent and
 * attachToParent. bind checks six ids in a fixed order and builds the binding only when every one
 * resolves; the first missing id is named in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cf.awevfx.R;

/**
 * Binding for the title bar of com.cf.awevfx.widget.NavigationLayout.
 */
public final class NavigationLayoutBinding implements ViewBinding {
    /**
     * Here the root is a public field, readable as rootLayout as well as through getRoot.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView forwardButton;

    @NonNull
    public final ImageView cleanCacheButton;

    @NonNull
    public final TextView rightActionButton;

    @NonNull
    public final TextView centerTitle;

    @NonNull
    public final TextView leftTitle;

    public NavigationLayoutBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView backButton,
            @NonNull ImageView forwardButton, @NonNull ImageView cleanCacheButton,
            @NonNull TextView rightActionButton, @NonNull TextView centerTitle, @NonNull TextView leftTitle) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.forwardButton = forwardButton;
        this.cleanCacheButton = cleanCacheButton;
        this.rightActionButton = rightActionButton;
        this.centerTitle = centerTitle;
        this.leftTitle = leftTitle;
    }

    /**
     * getRoot is declared to return View, so callers that need the ConstraintLayout read
     * rootLayout instead of casting.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static NavigationLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated with attachToRoot false; when attachToParent is true, parent must
        // be non-null for addView to run.
        View root = inflater.inflate(R.layout.navigation_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NavigationLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run backButton, forwardButton, cleanCacheButton, rightActionButton, centerTitle,
        // leftTitle. If forwardButton and leftTitle are both absent, the break at forwardButton
        // ends the search and the message names forwardButton.
        missingId: {
            id = R.id.backButton;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.forwardButton;
            ImageView forwardButton = ViewBindings.findChildViewById(rootView, id);
            if (forwardButton == null) {
                break missingId;
            }
            id = R.id.cleanCacheButton;
            ImageView cleanCacheButton = ViewBindings.findChildViewById(rootView, id);
            if (cleanCacheButton == null) {
                break missingId;
            }
            id = R.id.rightActionButton;
            TextView rightActionButton = ViewBindings.findChildViewById(rootView, id);
            if (rightActionButton == null) {
                break missingId;
            }
            id = R.id.centerTitle;
            TextView centerTitle = ViewBindings.findChildViewById(rootView, id);
            if (centerTitle == null) {
                break missingId;
            }
            id = R.id.leftTitle;
            TextView leftTitle = ViewBindings.findChildViewById(rootView, id);
            if (leftTitle == null) {
                break missingId;
            }
            // The root cast needs a ConstraintLayout; another root type throws ClassCastException
            // even after all six children were found.
            return new NavigationLayoutBinding((ConstraintLayout) rootView, backButton, forwardButton, cleanCacheButton, rightActionButton, centerTitle, leftTitle);
        }
        // id holds the failed lookup's id, because each step assigns it before searching.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
