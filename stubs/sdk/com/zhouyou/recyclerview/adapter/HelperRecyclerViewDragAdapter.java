/* Small working replacement for the zhouyou RecyclerView helper library (not served here): only the members this app calls. */
package com.zhouyou.recyclerview.adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zhouyou.recyclerview.listener.OnItemDragListener;

import java.util.Collections;
import java.util.List;

/**
 * HelperRecyclerViewAdapter whose rows can be reordered by dragging. enableDragItem names the
 * ItemTouchHelper (built with an ItemDragListener) and the view that starts the drag.
 */
public abstract class HelperRecyclerViewDragAdapter<T> extends HelperRecyclerViewAdapter<T> {
    private ItemTouchHelper itemTouchHelper;
    private int toggleViewId;
    private boolean dragOnLongPress = true;
    private boolean dragEnabled;
    private OnItemDragListener onItemDragListener;

    public HelperRecyclerViewDragAdapter(Context context, int... layoutIds) {
        super(context, layoutIds);
    }

    public HelperRecyclerViewDragAdapter(List<T> list, Context context, int... layoutIds) {
        super(list, context, layoutIds);
    }

    /**
     * Turns dragging on. A drag starts from the view with toggleViewId (the whole row when 0),
     * on long press when dragOnLongPress is true, otherwise as soon as it is touched.
     */
    public void enableDragItem(ItemTouchHelper itemTouchHelper, int toggleViewId, boolean dragOnLongPress) {
        this.itemTouchHelper = itemTouchHelper;
        this.toggleViewId = toggleViewId;
        this.dragOnLongPress = dragOnLongPress;
        this.dragEnabled = itemTouchHelper != null;
    }

    public void setOnItemDragListener(OnItemDragListener onItemDragListener) {
        this.onItemDragListener = onItemDragListener;
    }

    /** Used by ItemDragListener: whole-row long press starts a drag when no toggle view is set. */
    public boolean isWholeItemLongPressDrag() {
        return dragEnabled && toggleViewId == 0 && dragOnLongPress;
    }

    @Override
    public void onBindViewHolder(HelperRecyclerViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (!dragEnabled || toggleViewId == 0) {
            return;
        }
        View toggle = holder.getView(toggleViewId);
        if (toggle == null) {
            return;
        }
        if (dragOnLongPress) {
            toggle.setOnLongClickListener(v -> {
                itemTouchHelper.startDrag(holder);
                return true;
            });
        } else {
            toggle.setOnTouchListener((v, event) -> {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    itemTouchHelper.startDrag(holder);
                }
                return false;
            });
        }
    }

    /** Called by ItemDragListener when a drag begins. */
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder) {
        if (onItemDragListener != null) {
            onItemDragListener.onItemDragStart(viewHolder, viewHolder.getBindingAdapterPosition());
        }
    }

    /** Called by ItemDragListener while dragging: moves the item in the list and the row on screen. */
    public boolean onItemDragMoving(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int from = source.getBindingAdapterPosition();
        int to = target.getBindingAdapterPosition();
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION
                || from >= mList.size() || to >= mList.size()) {
            return false;
        }
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(mList, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(mList, i, i - 1);
            }
        }
        notifyItemMoved(from, to);
        if (onItemDragListener != null) {
            onItemDragListener.onItemDragMoving(source, from, target, to);
        }
        return true;
    }

    /** Called by ItemDragListener when the dragged row is released. */
    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder) {
        if (onItemDragListener != null) {
            onItemDragListener.onItemDragEnd(viewHolder, viewHolder.getBindingAdapterPosition());
        }
    }
}
