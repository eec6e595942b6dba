// Stand-in for the pull-to-refresh library's listener.
package com.jwenfeng.library.pulltorefresh;

public interface BaseRefreshListener {
    void refresh();

    void loadMore();
}
