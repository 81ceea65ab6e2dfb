/* Stand-in for SmartRefreshLayout 1.x (not served; the served 2.x lives in another package):
   the refresh layout as seen by its listeners. */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/** Pull-to-refresh and load-more container; the listener ends each operation with a finish call. */
public interface RefreshLayout {
    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout finishRefreshWithNoMoreData();

    RefreshLayout finishLoadMoreWithNoMoreData();

    /** true stops load-more until it is called again with false. */
    RefreshLayout setNoMoreData(boolean noMoreData);
}
