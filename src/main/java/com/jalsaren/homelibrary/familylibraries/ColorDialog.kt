/*
 * Builds the bottom-sheet colour picker. Eight fixed hex colours go into the activity's inner
 * ColorAdapter, shown in a four-column grid. Picking a colour is handled by the adapter's
 * listener, and the back button dismisses the dialog.
 */
package com.jalsaren.homelibrary.familylibraries

import android.view.Gravity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalsaren.homelibrary.R
import com.timmy.tdialog.TDialog

class ColorDialog(private val activity: PlusEditActivity) : () -> TDialog {

    override fun invoke(): TDialog = TDialog.Builder(activity.supportFragmentManager)
        .setLayoutRes(R.layout.activity_plus_edit_dialog_color)
        .setGravity(Gravity.BOTTOM)
        .setScreenWidthAspect(activity, 1f)
        .setDialogAnimationRes(R.style.animate_dialog)
        .setOnBindViewListener { viewHolder ->
            val rv = viewHolder.getView<RecyclerView>(R.id.colorRv)
            // With four columns, the eight colours fill exactly two rows.
            rv.layoutManager = GridLayoutManager(activity, 4)
            // ColorAdapter is an inner class of the activity, so it is built through an activity
            // instance and keeps that activity for its click handling.
            val colorAdapter = activity.ColorAdapter(activity)
            colorAdapter.setListAll(
                mutableListOf(
                    "#18c4d3", "#f35858", "#b96ed3", "#4f9ae0",
                    "#f1a72b", "#4ab9a4", "#807ad7", "#9cb3fd"
                )
            )
            rv.adapter = colorAdapter
        }
        .addOnClickListener(R.id.back)
        .setOnViewClickListener { _, _, tDialog ->
            tDialog.dismiss()
        }
        .create()
}
