package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixlador.framework.base.list.loadmore.LoadMoreRecyclerView;
import com.ixlador.framework.base.list.pullrefresh.PullRefreshLayout;
import com.ixlador.framework.widget.PromptLayout;

/**
 * Holds the list, prompt and refresh views of one layout. All four references are non-null, and
 * getRoot returns the ConstraintLayout.
 */
public final class FrameworkRecyclerViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LoadMoreRecyclerView recyclerView;

    @NonNull
    public final PromptLayout promptLayout;

    @NonNull
    public final PullRefreshLayout refreshLayout;

    public FrameworkRecyclerViewBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull LoadMoreRecyclerView recyclerView, @NonNull PromptLayout promptLayout,
                                         @NonNull PullRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.promptLayout = promptLayout;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
