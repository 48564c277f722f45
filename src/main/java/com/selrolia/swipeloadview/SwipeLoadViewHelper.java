/*
 * Couples a SwipeRefreshLayout's pull-to-refresh with load-more at the list's end, and reports
 * both to one OnRefreshLoadListener. The constructor adds a footer row and registers itself as
 * both listeners, which replaces any scroll listener the list had. onScroll starts a load when the
 * last row is visible, and the loading flag blocks another load until the caller runs
 * completeLoadmore.
 */
package com.selrolia.swipeloadview;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

/**
 * 下拉刷新 + 滑到底加载更多：包住一个 SwipeRefreshLayout 和它里面的列表，列表底部有一行加载提示
 */
public class SwipeLoadViewHelper<T extends ListView> implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {

    public interface OnRefreshLoadListener {
        void onRefresh();

        void onLoad();
    }

    private final SwipeRefreshLayout swipeRefreshLayout;
    private final T listView;
    private final View footerContent;
    private OnRefreshLoadListener listener;
    private boolean hasMoreData = true;
    private boolean loading;

    public SwipeLoadViewHelper(SwipeRefreshLayout swipeRefreshLayout, T listView) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.listView = listView;
        View footer = View.inflate(listView.getContext(), R.layout.view_loadmore_footer, null);
        footerContent = footer.findViewById(R.id.pull_to_load_footer_content);
        footerContent.setVisibility(View.GONE);
        // Passing isSelectable false means the footer cannot be clicked or selected. It is added
        // here, before any adapter is set.
        listView.addFooterView(footer, null, false);
        swipeRefreshLayout.setOnRefreshListener(this);
        listView.setOnScrollListener(this);
    }

    public void setAdapter(BaseAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setOnRefreshLoadListener(OnRefreshLoadListener listener) {
        this.listener = listener;
    }

    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
    }

    public boolean isLoading() {
        return loading;
    }

    public void completeRefresh() {
        swipeRefreshLayout.setRefreshing(false);
    }

    public void completeLoadmore() {
        loading = false;
        footerContent.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        // A refresh starts from the first page again, so the end-of-data flag is cleared.
        hasMoreData = true;
        if (listener != null) {
            listener.onRefresh();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Counts only real rows. With one footer and no header, an empty list has totalItemCount
        // 1, which is not above 1, so no load fires. With 10 rows plus the footer the total is 11,
        // and a load fires once first plus visible reaches 11.
        boolean atEnd = totalItemCount > listView.getFooterViewsCount() + listView.getHeaderViewsCount()
                && firstVisibleItem + visibleItemCount >= totalItemCount;
        // No load starts while a refresh runs, so the two never overlap.
        if (atEnd && hasMoreData && !loading && !swipeRefreshLayout.isRefreshing() && listener != null) {
            loading = true;
            footerContent.setVisibility(View.VISIBLE);
            listener.onLoad();
        }
    }
}
