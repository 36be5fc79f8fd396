/*
 * Turns an inflated view into typed references for a layout holding a RecyclerView. No inflate
 * method exists, so callers inflate the layout and call bind, which checks recyclerRoot and then
 * recyclerView and throws with the resource name of the first id not found.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cf.awevfx.R;

/**
 * Binding for a root holding one RecyclerView; the RecyclerView's container is accepted but not
 * kept.
 */
public final class RecyclerOnlyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerView;

    public RecyclerOnlyBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout recyclerRoot, @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RecyclerOnlyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.recyclerRoot;
            // The found view is cast to ConstraintLayout on assignment, so a view of another class
            // under this id throws ClassCastException instead of breaking.
            ConstraintLayout recyclerRoot = ViewBindings.findChildViewById(rootView, id);
            if (recyclerRoot == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // bind accepts only a ConstraintLayout root; another root class fails this cast.
            return new RecyclerOnlyBinding((ConstraintLayout) rootView, recyclerRoot, recyclerView);
        }
        // The resource name of the failed id becomes part of the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
