// Stand-in for com.scwang.smartrefresh.layout.api.RefreshLayout (SmartRefreshLayout 1.0.5): the
// layout handed to OnLoadMoreListener.onLoadMore; the app only receives it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
