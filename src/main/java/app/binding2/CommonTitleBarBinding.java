package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixlador.framework.widget.alpha.AlphaImageView;

/**
 * Holds the title bar's four icon views and title text. The constructor takes all of them
 * non-null, and getRoot returns the ConstraintLayout passed in.
 */
public final class CommonTitleBarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AlphaImageView icon1;

    @NonNull
    public final AlphaImageView icon2;

    @NonNull
    public final AlphaImageView icon3;

    @NonNull
    public final AlphaImageView icon4;

    @NonNull
    public final TextView titleView;

    public CommonTitleBarBinding(@NonNull ConstraintLayout rootView, @NonNull AlphaImageView icon1,
                                  @NonNull AlphaImageView icon2, @NonNull AlphaImageView icon3, @NonNull AlphaImageView icon4,
                                  @NonNull TextView titleView) {
        this.rootView = rootView;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
