/* Stand-in for SmartRefreshLayout 1.x (not served; the served 2.x lives in another package):
   pull-to-refresh handed on to androidx SwipeRefreshLayout, load-more when the list scrolls to its end. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Hosts one content child (normally a RecyclerView, or a scrolling view holding one) inside a
 * SwipeRefreshLayout. Pulling down calls onRefresh; scrolling the list to its end calls onLoadMore,
 * once per load and never while "no more data" is set.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private final SwipeRefreshLayout swipe;
    private View scrollTarget;
    private OnRefreshLoadMoreListener listener;
    private boolean enableLoadMore = true;
    private boolean loading;
    private boolean noMoreData;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Pull-to-refresh shows SwipeRefreshLayout's spinner rather than the library's header
        // view.
        swipe = new SwipeRefreshLayout(context);
        swipe.setOnRefreshListener(() -> {
            if (listener != null) {
                listener.onRefresh(this);
            } else {
                swipe.setRefreshing(false);
            }
        });
        swipe.setOnChildScrollUpCallback((parent, child) -> {
            View target = scrollTarget != null ? scrollTarget : child;
            return target != null && target.canScrollVertically(-1);
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first XML child is kept as content, and any other children are dropped. The
        // real layout can take header and footer views as further children.
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        removeAllViews();
        if (content != null) {
            swipe.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            watch(content);
        }
        addView(swipe, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Watches the content (or the RecyclerView inside it) for reaching its end. */
    private void watch(View content) {
        RecyclerView list = findList(content);
        if (list != null) {
            list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // Load-more starts only when the list is scrolled to its end. There is no
                    // pull-up and no footer view.
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        loadMore();
                    }
                }
            });
        }
        if (content != list) {
            content.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
                if (y > oldY && !v.canScrollVertically(1)) {
                    loadMore();
                }
            });
        }
        boolean scrolls = content instanceof RecyclerView || content instanceof ScrollView || content instanceof NestedScrollView;
        scrollTarget = scrolls || list == null ? content : list;
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void loadMore() {
        if (enableLoadMore && !loading && !noMoreData && !swipe.isRefreshing() && listener != null) {
            loading = true;
            listener.onLoadMore(this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int padW = getPaddingLeft() + getPaddingRight();
        int padH = getPaddingTop() + getPaddingBottom();
        measureChild(swipe, widthMeasureSpec, heightMeasureSpec);
        int width = resolveSize(swipe.getMeasuredWidth() + padW, widthMeasureSpec);
        int height = resolveSize(swipe.getMeasuredHeight() + padH, heightMeasureSpec);
        setMeasuredDimension(width, height);
        swipe.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width - padW), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.max(0, height - padH), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        swipe.layout(getPaddingLeft(), getPaddingTop(),
                getPaddingLeft() + swipe.getMeasuredWidth(), getPaddingTop() + swipe.getMeasuredHeight());
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        swipe.setEnabled(enabled);
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        swipe.setRefreshing(false);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefreshWithNoMoreData() {
        finishRefresh();
        return setNoMoreData(true);
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        return setNoMoreData(true);
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        // The flag only blocks further load-more calls and shows no "no more data" footer.
        this.noMoreData = noMoreData;
        return this;
    }
}
