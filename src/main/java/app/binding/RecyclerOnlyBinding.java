package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Only the root is kept. The RecyclerView and its container are accepted but unreachable through
 * this binding.
 */
public final class RecyclerOnlyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    public RecyclerOnlyBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout recyclerRoot, @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
