/*
 * Forwards each load-more event to the recycler view as requestData(true, false, false) and
 * ignores both callback arguments; the refresh listener differs only in passing false first.
 */
package com.ixlador.framework.base.list;

import com.ixlador.framework.base.list.loadmore.LoadMoreRecyclerView;

/**
 *加载更多实现
 */
public final class RecyclerLoadMoreListener implements LoadMoreRecyclerView.OnLoadMoreListener {

    public final FrameworkRecyclerView recyclerView;

    public RecyclerLoadMoreListener(FrameworkRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onLoadMore(int recyclerViewState, int output) {
        recyclerView.requestData(true, false, false);
    }

}
