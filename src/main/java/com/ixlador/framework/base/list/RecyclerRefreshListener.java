/*
 * Turns a pull-to-refresh into requestData(false, false, false), which is the load-more listener's
 * call with the first flag cleared.
 */
package com.ixlador.framework.base.list;

import com.ixlador.framework.base.list.pullrefresh.PullRefreshLayout;

/**
 * 下拉刷新实现
 */
public final class RecyclerRefreshListener implements PullRefreshLayout.OnPullRefreshListener {

    public final FrameworkRecyclerView recyclerView;

    public RecyclerRefreshListener(FrameworkRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onPullRefresh() {
        recyclerView.requestData(false, false, false);
    }
}
