/* Small working replacement for the zhouyou RecyclerView helper library (not served here): only the members this app calls. */
package com.zhouyou.recyclerview.listener;

import androidx.recyclerview.widget.RecyclerView;

/** Told when a row drag starts, each time the dragged row moves, and when the drag ends. */
public interface OnItemDragListener {
    void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to);

    void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos);
}
