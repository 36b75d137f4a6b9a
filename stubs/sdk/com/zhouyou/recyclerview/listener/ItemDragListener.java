/* Small working replacement for the zhouyou RecyclerView helper library (not served here): only the members this app calls. */
package com.zhouyou.recyclerview.listener;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zhouyou.recyclerview.adapter.HelperRecyclerViewDragAdapter;

/** ItemTouchHelper callback that moves rows of a HelperRecyclerViewDragAdapter. */
public class ItemDragListener extends ItemTouchHelper.Callback {
    private final HelperRecyclerViewDragAdapter<?> adapter;
    private int dragMoveFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;

    public ItemDragListener(HelperRecyclerViewDragAdapter<?> adapter) {
        this.adapter = adapter;
    }

    /** Directions a row may be dragged in, as ItemTouchHelper.UP/DOWN/LEFT/RIGHT flags. */
    public void setDragMoveFlags(int dragMoveFlags) {
        this.dragMoveFlags = dragMoveFlags;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(dragMoveFlags, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return adapter.isWholeItemLongPressDrag();
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        return adapter.onItemDragMoving(source, target);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            adapter.onItemDragStart(viewHolder);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        adapter.onItemDragEnd(viewHolder);
    }
}
