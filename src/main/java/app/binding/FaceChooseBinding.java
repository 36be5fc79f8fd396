package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.cf.awevfx.ui.transform.TransformFaceChooseOptionListView;

/**
 * Face chooser panel binding. headerContainer and headerText are accepted but not kept.
 */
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

    public FaceChooseBinding(@NonNull RelativeLayout rootLayout,
            @NonNull RelativeLayout headerContainer, @NonNull ImageView headerIcon,
            @NonNull LinearLayout headerText, @NonNull TransformFaceChooseOptionListView optionList,
            @NonNull LinearLayout loadingLayout, @NonNull TextView titleText,
            @NonNull TextView subtitleText) {
        this.rootLayout = rootLayout;
        // iconImage holds the view passed as headerIcon.
        this.iconImage = headerIcon;
        this.optionList = optionList;
        // optionsContainer holds the view passed as loadingLayout.
        this.optionsContainer = loadingLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
