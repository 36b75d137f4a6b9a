/*
 * Binds the icon picker dialog's layout by filling its RecyclerView with a six-column grid of the
 * activity's icons, using the activity's IconAdapter.
 */
package com.jalsaren.homelibrary.familylibraries

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalsaren.homelibrary.R
import com.timmy.tdialog.base.BindViewHolder
import com.timmy.tdialog.listener.OnBindViewListener

class IconDialogBinder(private val activity: PlusEditActivity) : OnBindViewListener  {
    override fun bindView(holder: BindViewHolder) {
        val recyclerView =
            holder.getView<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = GridLayoutManager(
            activity,
            6
        )
        val adapter =
            activity.IconAdapter(activity)
        // The grid shows whatever iconList holds at the moment the dialog view is bound.
        adapter.setListAll(activity.iconList)
        recyclerView.adapter = adapter
    }

}
