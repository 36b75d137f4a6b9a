/*
 * When a RecyclerView that scrolls horizontally comes to rest, the listener looks for the visible
 * child whose screen span covers centerX. It reports that child's position, minus 2, to the
 * selection listener. Then it smooth-scrolls horizontally so the child's centre lands on centerX.
 */
package com.jalsaren.homelibrary.util;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsaren.homelibrary.my.ItemAdapter;

/**
 * Must be attached to a RecyclerView whose layout manager is a LinearLayoutManager, or the cast in
 * onScrollStateChanged fails.
 */
public class ItemScroller extends RecyclerView.OnScrollListener {

    private ItemAdapter.OnItemSelectedListener listener;
    private LinearLayoutManager manager;
    /** 设定recycler为占满的屏幕中识别为selected的中心位置（x轴的坐标） */
    int centerX;

    public ItemScroller(ItemAdapter.OnItemSelectedListener listener, int centerX) {
        this.listener = listener;
        this.centerX = centerX;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // The manager is cached from the first idle event, so a layout manager swapped in
            // later is not picked up.
            if (manager == null) manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // 当前可见item中position最小的position
            int firstVisibleItemPosition = manager.findFirstVisibleItemPosition();
            // 当前可见item中position最大的position
            int lastVisibleItemPosition = manager.findLastVisibleItemPosition();
            int left = 0, right = 0;
            // Every visible position is tested. If no child straddles centerX, the last
            // child checked is centred and no callback fires.
            for (int i = firstVisibleItemPosition; i != RecyclerView.NO_POSITION && i <= lastVisibleItemPosition; ++i) {
                View child = manager.findViewByPosition(i);
                int[] location = new int[2];
                // The bounds are screen coordinates, so centerX must also be given in screen
                // pixels.
                child.getLocationOnScreen(location);
                left = location[0];
                // The width comes from the layout params, so children need a fixed pixel width;
                // MATCH_PARENT or WRAP_CONTENT would give a negative value.
                right = left + child.getLayoutParams().width;
                if (left < centerX && right > centerX) {
                    // 回调的索引为 position - 2
                    listener.onSelected(i-2);
                    break;
                }
            }
            // 把找到的item滚动到中心位置
            recyclerView.smoothScrollBy(left + (right - left) / 2 - centerX, 0);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
