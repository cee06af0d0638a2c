// Stand-in for SmartRefreshLayout 1.0.x's com.scwang.smartrefresh.layout.api.RefreshLayout:
// the served 2.0.5 interface plus the old "Loadmore" spellings the app calls.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {

    RefreshLayout setLoadmoreFinished(boolean finished);

    RefreshLayout finishLoadmore();

    RefreshLayout finishLoadmore(boolean success);
}
