package com.jalsaren.homelibrary.util;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical LinearLayoutManager that stops scrolling while its list is being refreshed and
 * survives the "inconsistency detected" crash when the data changes under a layout pass.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    private boolean isRefresh = false;

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    @Override
    public boolean canScrollVertically() {
        return !isRefresh && super.canScrollVertically();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("WrapContentLinearLayout", "onLayoutChildren", e);
        }
    }
}
