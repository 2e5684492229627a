/*
 * Asks for the next page when a downward scroll brings the last item into view. It tracks the item
 * count at the last request and a loading flag. The flag clears only when the count changes, so
 * each page is requested once, and a count smaller than before restarts the page numbering.
 */
package com.zalvetra.customView;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 上拉加载更多：向上滑到最后一项时调用 onLoadMore(下一页页码)。
 * 发出请求后列表条数变化（新数据到了或列表被刷新）才会再次触发
 */
public abstract class EndLessOnScrollListener extends RecyclerView.OnScrollListener {

    private final LinearLayoutManager mLinearLayoutManager;
    //当前页
    private int currentPage = 1;
    //上次请求时或数据到达时的条数
    private int previousTotal = 0;
    //是否在等待数据
    private boolean loading = false;

    public EndLessOnScrollListener(LinearLayoutManager linearLayoutManager) {
        this.mLinearLayoutManager = linearLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy <= 0) {
            return;
        }
        int totalItemCount = mLinearLayoutManager.getItemCount();
        int lastVisibleItem = mLinearLayoutManager.findLastVisibleItemPosition();
        // Example: previousTotal is 30 and a refresh leaves 10 items. currentPage drops to 1,
        // previousTotal becomes 10, and reaching the end then requests page 2.
        if (totalItemCount < previousTotal) {
            currentPage = 1;
        }
        if (loading && totalItemCount != previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }
        if (!loading && totalItemCount > 0 && lastVisibleItem >= totalItemCount - 1) {
            currentPage++;
            previousTotal = totalItemCount;
            loading = true;
            onLoadMore(currentPage);
        }
    }

    public abstract void onLoadMore(int currentPage);
}
