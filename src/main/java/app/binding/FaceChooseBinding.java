/*
 * Gives typed access to the views of a face-selection panel with a header, an option list, title
 * texts and a bottom action area. bind checks eleven child ids in order and throws on the first
 * one not found; the constructor then keeps nine of the found views plus the root, dropping the
 * header container and the header text layout. PlayerBinding calls bind on a view nested in its
 * own layout, so a failure here also ends binding of that enclosing layout.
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

import com.cf.awevfx.ui.transform.TransformFaceChooseOptionListView;

public final class FaceChooseBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final LinearLayout optionsContainer;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TransformFaceChooseOptionListView optionList;

    @NonNull
    public final LinearLayout backButton;

    @NonNull
    public final TextView produceLabel;

    @NonNull
    public final TextView payHint;

    @NonNull
    public final TextView produceButton;

    /**
     * Several arguments land in fields with other names: headerIcon becomes iconImage and
     * loadingLayout becomes optionsContainer, while headerContainer and headerText are not stored.
     */
    public FaceChooseBinding(@NonNull RelativeLayout rootLayout,
            @NonNull RelativeLayout headerContainer, @NonNull ImageView headerIcon,
            @NonNull LinearLayout headerText, @NonNull TransformFaceChooseOptionListView optionList,
            @NonNull LinearLayout loadingLayout, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull LinearLayout backButton,
            @NonNull TextView produceLabel, @NonNull TextView payHint,
            @NonNull TextView produceButton) {
        this.rootLayout = rootLayout;
        this.iconImage = headerIcon;
        this.optionList = optionList;
        this.optionsContainer = loadingLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        // backButton holds the LinearLayout found under produce_layout, not a view with a back id.
        this.backButton = backButton;
        this.produceLabel = produceLabel;
        this.payHint = payHint;
        // produceButton holds the TextView found under unlock_button.
        this.produceButton = produceButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the view bind received, which for a nested panel is the view PlayerBinding found
        // under face_chooser.
        return rootLayout;
    }

    @NonNull
    public static FaceChooseBinding bind(@NonNull View rootView) {
        // Keeps the id of the current lookup so the error path can name the one that failed.
        int id;
        // Each null result breaks out of this block before the constructor is reached. Example: if
        // the first three ids resolve but face_option_list does not, id is R.id.face_option_list
        // at the break and the exception names it.
        missingId: {
            id = R.id.face_header;
            RelativeLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
            if (headerContainer == null) {
                break missingId;
            }
            id = R.id.face_header_icon;
            ImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
            if (headerIcon == null) {
                break missingId;
            }
            id = R.id.face_header_text;
            LinearLayout headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }
            id = R.id.face_option_list;
            // The found view is cast on assignment to the custom list type, so a view of another
            // class under this id throws ClassCastException instead of breaking.
            TransformFaceChooseOptionListView optionList = ViewBindings.findChildViewById(rootView, id);
            if (optionList == null) {
                break missingId;
            }
            id = R.id.face_options_container;
            LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }
            id = R.id.face_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.face_subtitle;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.produce_layout;
            LinearLayout backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.produce_label;
            TextView produceLabel = ViewBindings.findChildViewById(rootView, id);
            if (produceLabel == null) {
                break missingId;
            }
            id = R.id.pay_hint;
            TextView payHint = ViewBindings.findChildViewById(rootView, id);
            if (payHint == null) {
                break missingId;
            }
            id = R.id.unlock_button;
            TextView produceButton = ViewBindings.findChildViewById(rootView, id);
            if (produceButton == null) {
                break missingId;
            }
            // A root that is not a RelativeLayout fails this cast after all eleven lookups have
            // succeeded.
            return new FaceChooseBinding((RelativeLayout) rootView, headerContainer, headerIcon, headerText, optionList, loadingLayout, titleText, subtitleText, backButton, produceLabel, payHint, produceButton);
        }
        // Converts the failed id to its resource name for the message; an id unknown to the
        // resources throws Resources.NotFoundException here instead.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception replaces any return value, so a caller never receives a partly bound
        // panel.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
