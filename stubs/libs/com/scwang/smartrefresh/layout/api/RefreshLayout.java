// Stand-in for SmartRefreshLayout's com.scwang.smartrefresh.layout.api.RefreshLayout (1.1.x): what a listener may
// call on the layout that is refreshing or loading.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** delayed 毫秒后结束刷新 */
    RefreshLayout finishRefresh(int delayed);

    /** delayed 毫秒后结束加载更多 */
    RefreshLayout finishLoadMore(int delayed);
}
