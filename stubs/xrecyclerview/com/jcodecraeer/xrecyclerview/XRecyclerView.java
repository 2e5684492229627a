package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for the XRecyclerView library (not served by the registry), written from the app's
 * calls: a working RecyclerView with pull-to-refresh and load-more.
 * <p>
 * The adapter given to setAdapter is wrapped: position 0 is always the refresh header (0 px high
 * until pulled), then the adapter's items, then the load-more footer while loading more is
 * enabled. So an item's adapter position is its index plus 1, and child 0 is the refresh header
 * while the top is shown.
 * <p>
 * Pulling down at the top past the header height and letting go shows "正在刷新" and calls
 * LoadingListener.onRefresh until refreshComplete. Coming to rest with the last item shown calls
 * onLoadMore (footer "正在加载") until loadMoreComplete. Every progress style shows the platform's
 * spinner.
 */
public class XRecyclerView extends RecyclerView {

    /** View types of the rows that the wrapper adds; the wrapped adapter's types are left alone. */
    private static final int TYPE_REFRESH_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;
    /** Rows before the wrapped adapter's items: the refresh header. */
    private static final int HEADERS = 1;

    private final LinearLayout refreshHeader;
    private final ProgressBar refreshProgress;
    private final TextView refreshText;
    private final LinearLayout footer;
    /** Height the header must be pulled to before letting go refreshes, and keeps while refreshing. */
    private final int refreshHeight;

    private WrapAdapter wrapAdapter;
    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private float lastY = -1;

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHeight = dp(60);
        refreshProgress = new ProgressBar(context);
        refreshText = new TextView(context);
        refreshHeader = row(context, refreshProgress, refreshText);
        refreshHeader.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        TextView footerText = new TextView(context);
        footerText.setText("正在加载...");
        footer = row(context, new ProgressBar(context), footerText);
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50)));
        showFooter();
    }

    private LinearLayout row(Context context, ProgressBar progress, TextView text) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        int size = dp(24);
        row.addView(progress, new LinearLayout.LayoutParams(size, size));
        text.setPadding(dp(8), 0, 0, 0);
        row.addView(text);
        return row;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
        if (!enabled) {
            setHeaderHeight(0);
        }
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        if (loadingMoreEnabled == enabled) {
            return;
        }
        loadingMoreEnabled = enabled;
        if (!enabled) {
            loadingMore = false;
            showFooter();
        }
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /** The stand-in draws the platform's spinner for every style. */
    public void setRefreshProgressStyle(int style) {
    }

    /** The stand-in draws the platform's spinner for every style. */
    public void setLoadingMoreProgressStyle(int style) {
    }

    /** Ends a refresh: the header closes. */
    public void refreshComplete() {
        refreshing = false;
        setHeaderHeight(0);
    }

    /** Ends a load-more: the footer goes away. */
    public void loadMoreComplete() {
        loadingMore = false;
        showFooter();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (wrapAdapter != null) {
            wrapAdapter.detach();
        }
        wrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = refreshHeader.getLayoutParams();
        lp.height = Math.max(0, height);
        refreshHeader.setLayoutParams(lp);
        if (refreshing) {
            refreshProgress.setVisibility(VISIBLE);
            refreshText.setText("正在刷新...");
        } else {
            refreshProgress.setVisibility(GONE);
            refreshText.setText(lp.height >= refreshHeight ? "释放立即刷新" : "下拉刷新");
        }
    }

    private void showFooter() {
        footer.setVisibility(loadingMore ? VISIBLE : GONE);
    }

    /** The refresh header is attached only while the top of the list is shown. */
    private boolean isOnTop() {
        return refreshHeader.getParent() != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY == -1 ? 0 : e.getRawY() - lastY;
                lastY = e.getRawY();
                int height = refreshHeader.getLayoutParams().height;
                if (pullRefreshEnabled && !refreshing && isOnTop() && (dy > 0 || height > 0)) {
                    // The header follows the finger at half speed; the list does not scroll meanwhile.
                    setHeaderHeight(height + (int) (dy / 2));
                    if (refreshHeader.getLayoutParams().height > 0) {
                        return false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (pullRefreshEnabled && !refreshing && refreshHeader.getLayoutParams().height > 0) {
                    if (refreshHeader.getLayoutParams().height >= refreshHeight) {
                        refreshing = true;
                        setHeaderHeight(refreshHeight);
                        if (loadingListener != null) {
                            loadingListener.onRefresh();
                        }
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || loadingListener == null || wrapAdapter == null
                || !loadingMoreEnabled || loadingMore || refreshing
                || wrapAdapter.inner.getItemCount() == 0 || getChildCount() == 0) {
            return;
        }
        int lastShown = getChildAdapterPosition(getChildAt(getChildCount() - 1));
        // The footer is the last row, so the last item is shown when the footer or the row before it is.
        if (lastShown >= wrapAdapter.getItemCount() - 2) {
            loadingMore = true;
            showFooter();
            loadingListener.onLoadMore();
        }
    }

    /** Draws the divider between two items (not around the refresh header or the footer), vertical lists. */
    public class DividerItemDecoration extends RecyclerView.ItemDecoration {
        private final Drawable divider;

        public DividerItemDecoration(Drawable divider) {
            this.divider = divider;
        }

        /** true for an item that has an item above it. */
        private boolean below(View child, RecyclerView parent) {
            if (wrapAdapter == null) {
                return false;
            }
            int index = parent.getChildAdapterPosition(child) - HEADERS;
            return index > 0 && index < wrapAdapter.inner.getItemCount();
        }

        @Override
        public void getItemOffsets(android.graphics.Rect outRect, View view, RecyclerView parent, State state) {
            if (below(view, parent)) {
                outRect.top = divider.getIntrinsicHeight();
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, State state) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (below(child, parent)) {
                    int bottom = child.getTop() - ((RecyclerView.LayoutParams) child.getLayoutParams()).topMargin;
                    divider.setBounds(left, bottom - divider.getIntrinsicHeight(), right, bottom);
                    divider.draw(c);
                }
            }
        }
    }

    /** The refresh header, the given adapter's items and the footer, in this order. */
    private class WrapAdapter extends Adapter<ViewHolder> {
        final Adapter inner;
        private final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + HEADERS, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + HEADERS, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + HEADERS, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + HEADERS, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyItemMoved(fromPosition + HEADERS, toPosition + HEADERS);
            }
        };

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(observer);
        }

        void detach() {
            inner.unregisterAdapterDataObserver(observer);
        }

        @Override
        public int getItemCount() {
            return HEADERS + inner.getItemCount() + (loadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            int index = position - HEADERS;
            if (index >= inner.getItemCount()) {
                return TYPE_FOOTER;
            }
            return inner.getItemViewType(index);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                return new RowHolder(refreshHeader);
            }
            if (viewType == TYPE_FOOTER) {
                return new RowHolder(footer);
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            int index = position - HEADERS;
            if (index >= 0 && index < inner.getItemCount()) {
                inner.onBindViewHolder(holder, index);
            }
        }
    }

    private static class RowHolder extends ViewHolder {
        RowHolder(View itemView) {
            super(itemView);
        }
    }
}
