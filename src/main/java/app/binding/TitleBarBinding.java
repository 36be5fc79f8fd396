/*
 * Binds a row layout whose root is a ConstraintLayout. inflate creates the root detached,
 * optionally adds it to parent, and calls bind. bind checks five ids in the order back, options,
 * title, subtitle, right button and throws for the first one not found, so the layout must contain
 * all five.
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
 * The root, the title and the right function button are kept. The back and options buttons and the
 * subtitle are accepted but dropped.
 */
public final class TitleBarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView rightFuncButton;

    public TitleBarBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView backButton,
            @NonNull ImageView optionsButton, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull TextView rightFuncButton) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.rightFuncButton = rightFuncButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating without attaching returns the new root, which bind needs; parent, when given,
        // supplies its layout params.
        View root = inflater.inflate(R.layout.setting_item_layout, parent, false);
        // When attachToParent is true, parent must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TitleBarBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup breaks out here with id still set. Example: if backButton and
        // optionsButton are found but titleText is not, the exception names R.id.titleText.
        missingId: {
            id = R.id.backButton;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.optionsButton;
            ImageView optionsButton = ViewBindings.findChildViewById(rootView, id);
            if (optionsButton == null) {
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
            id = R.id.rightFuncButton;
            TextView rightFuncButton = ViewBindings.findChildViewById(rootView, id);
            if (rightFuncButton == null) {
                break missingId;
            }
            // bind accepts only a ConstraintLayout root; another class fails this cast.
            return new TitleBarBinding((ConstraintLayout) rootView, backButton, optionsButton, titleText, subtitleText, rightFuncButton);
        }
        // Names the id that was not found, using its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
