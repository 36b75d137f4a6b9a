/* Small working replacement for the zhouyou RecyclerView helper library (not served here): only the members this app calls. */
package com.zhouyou.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView that puts a pull-to-refresh header and any added header views above the adapter's
 * rows and a load-more footer below them. Pulling down at the top past a threshold calls
 * LoadingListener.onRefresh; scrolling to the end calls LoadingListener.onLoadMore until
 * loadMoreComplete is called.
 */
public class XRecyclerView extends RecyclerView {

    /** Callbacks for pull-to-refresh and load-more. */
    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /** The pull-to-refresh header; its view is the first row of the list while pull refresh is on. */
    public static class RefreshHeader {
        private final LinearLayout headerView;

        RefreshHeader(Context context) {
            headerView = new LinearLayout(context);
            headerView.setGravity(Gravity.CENTER);
            TextView text = new TextView(context);
            text.setText("下拉刷新");
            headerView.addView(text, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            headerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        }

        public View getHeaderView() {
            return headerView;
        }

        void setHeight(int height) {
            ViewGroup.LayoutParams lp = headerView.getLayoutParams();
            lp.height = Math.max(0, height);
            headerView.setLayoutParams(lp);
        }

        int getHeight() {
            return headerView.getLayoutParams().height;
        }
    }

    private final RefreshHeader refreshHeader;
    private final List<View> headerViews = new ArrayList<>();
    private final ViewListAdapter headerAdapter = new ViewListAdapter();
    private final ViewListAdapter footerAdapter = new ViewListAdapter();
    private final LinearLayout footerView;
    private final ProgressBar footerProgress;
    private final TextView footerText;
    private final AdapterDataObserver innerObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateFooter();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateFooter();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateFooter();
        }
    };

    private Adapter<?> innerAdapter;
    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean loadingMore;
    private String loadingText = "正在加载...";
    private float lastY = -1;
    private final int refreshThreshold;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshThreshold = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                context.getResources().getDisplayMetrics());
        refreshHeader = new RefreshHeader(context);
        headerAdapter.views.add(refreshHeader.getHeaderView());

        footerView = new LinearLayout(context);
        footerView.setGravity(Gravity.CENTER);
        int pad = refreshThreshold / 4;
        footerView.setPadding(0, pad, 0, pad);
        footerProgress = new ProgressBar(context);
        int size = refreshThreshold / 3;
        footerView.addView(footerProgress, new LinearLayout.LayoutParams(size, size));
        footerText = new TextView(context);
        footerText.setText(loadingText);
        footerView.addView(footerText, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footerView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footerAdapter.views.add(footerView);
        updateFooter();
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void setAdapter(Adapter adapter) {
        if (innerAdapter != null) {
            innerAdapter.unregisterAdapterDataObserver(innerObserver);
        }
        innerAdapter = adapter;
        if (adapter == null) {
            super.setAdapter(null);
            return;
        }
        adapter.registerAdapterDataObserver(innerObserver);
        ConcatAdapter concat = new ConcatAdapter(headerAdapter, adapter, footerAdapter);
        super.setAdapter(concat);
        installSpanLookup(getLayoutManager());
        updateFooter();
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        installSpanLookup(layout);
    }

    /** Header and footer rows take a whole row in a grid. */
    private void installSpanLookup(LayoutManager layout) {
        if (!(layout instanceof GridLayoutManager)) {
            return;
        }
        final GridLayoutManager grid = (GridLayoutManager) layout;
        final GridLayoutManager.SpanSizeLookup original = grid.getSpanSizeLookup() instanceof WrappedLookup
                ? ((WrappedLookup) grid.getSpanSizeLookup()).original : grid.getSpanSizeLookup();
        grid.setSpanSizeLookup(new WrappedLookup(original, grid));
    }

    private final class WrappedLookup extends GridLayoutManager.SpanSizeLookup {
        final GridLayoutManager.SpanSizeLookup original;
        final GridLayoutManager grid;

        WrappedLookup(GridLayoutManager.SpanSizeLookup original, GridLayoutManager grid) {
            this.original = original;
            this.grid = grid;
        }

        @Override
        public int getSpanSize(int position) {
            int headers = headerAdapter.getItemCount();
            int inner = innerAdapter == null ? 0 : innerAdapter.getItemCount();
            if (position < headers || position >= headers + inner) {
                return grid.getSpanCount();
            }
            return original == null ? 1 : original.getSpanSize(position - headers);
        }
    }

    public void setPullRefreshEnabled(boolean enabled) {
        if (pullRefreshEnabled == enabled) {
            return;
        }
        pullRefreshEnabled = enabled;
        if (enabled) {
            headerAdapter.views.add(0, refreshHeader.getHeaderView());
            headerAdapter.notifyItemInserted(0);
        } else {
            headerAdapter.views.remove(refreshHeader.getHeaderView());
            headerAdapter.notifyItemRemoved(0);
        }
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        if (loadingMoreEnabled == enabled) {
            return;
        }
        loadingMoreEnabled = enabled;
        if (enabled) {
            footerAdapter.views.add(footerView);
            footerAdapter.notifyItemInserted(0);
        } else {
            footerAdapter.views.remove(footerView);
            footerAdapter.notifyItemRemoved(0);
        }
        loadingMore = false;
    }

    /**
     * Footer texts shown while loading and when there is nothing more to load. Only the loading
     * text is used: this app never marks a list as having no more data.
     */
    public void setFootViewText(String loading, String noMore) {
        loadingText = loading;
        updateFooter();
    }

    /** Accepted for compatibility; the footer always shows a plain ProgressBar. */
    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    /** Ends the current load-more, so scrolling to the end can load again. */
    public void loadMoreComplete() {
        loadingMore = false;
        updateFooter();
    }

    public RefreshHeader getRefreshHeader() {
        return refreshHeader;
    }

    public void addHeaderView(View view) {
        if (view == null || headerViews.contains(view)) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headerViews.add(view);
        headerAdapter.views.add(view);
        headerAdapter.notifyItemInserted(headerAdapter.views.size() - 1);
    }

    public void removeHeaderView(View view) {
        int index = headerAdapter.views.indexOf(view);
        if (index < 0 || view == refreshHeader.getHeaderView()) {
            return;
        }
        headerViews.remove(view);
        headerAdapter.views.remove(index);
        headerAdapter.notifyItemRemoved(index);
    }

    /** Number of views added with addHeaderView (the refresh header is not counted). */
    public int getHeadersCount() {
        return headerViews.size();
    }

    private void updateFooter() {
        boolean hasRows = innerAdapter != null && innerAdapter.getItemCount() > 0;
        footerView.setVisibility(hasRows && loadingMore ? View.VISIBLE : View.GONE);
        footerProgress.setVisibility(View.VISIBLE);
        footerText.setText(loadingText);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            checkLoadMore();
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0 && getScrollState() != SCROLL_STATE_DRAGGING) {
            checkLoadMore();
        }
    }

    private void checkLoadMore() {
        if (!loadingMoreEnabled || loadingMore || loadingListener == null || innerAdapter == null
                || innerAdapter.getItemCount() == 0) {
            return;
        }
        LayoutManager lm = getLayoutManager();
        if (!(lm instanceof LinearLayoutManager)) {
            return;
        }
        int last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        int lastRow = headerAdapter.getItemCount() + innerAdapter.getItemCount() - 1;
        if (last >= lastRow) {
            loadingMore = true;
            updateFooter();
            loadingListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!pullRefreshEnabled || loadingListener == null) {
            return super.onTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE: {
                if (lastY < 0) {
                    lastY = e.getRawY();
                }
                float delta = e.getRawY() - lastY;
                lastY = e.getRawY();
                if (!canScrollVertically(-1) && (delta > 0 || refreshHeader.getHeight() > 0)) {
                    refreshHeader.setHeight(refreshHeader.getHeight() + (int) (delta / 2));
                    if (refreshHeader.getHeight() > 0) {
                        return true;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // On release the header drops back to zero height at once, and onRefresh runs only
                // for ACTION_UP at 60dp or more of pull. The library behaves differently: it keeps
                // its header open in a refreshing state until refreshComplete is called. No
                // refreshing state is shown here.
                lastY = -1;
                boolean refresh = refreshHeader.getHeight() >= refreshThreshold;
                refreshHeader.setHeight(0);
                if (refresh && e.getActionMasked() == MotionEvent.ACTION_UP) {
                    loadingListener.onRefresh();
                }
                break;
            }
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    /** Adapter that shows a fixed list of views, one per row; each view has its own view type. */
    private static final class ViewListAdapter extends Adapter<ViewHolder> {
        final List<View> views = new ArrayList<>();
        private final List<View> typeViews = new ArrayList<>();

        @Override
        public int getItemViewType(int position) {
            View view = views.get(position);
            int type = typeViews.indexOf(view);
            if (type < 0) {
                typeViews.add(view);
                type = typeViews.size() - 1;
            }
            return type;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = typeViews.get(viewType);
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return new ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return views.size();
        }
    }
}
