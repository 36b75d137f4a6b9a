/*
 * A single shared click handler that dismisses the TDialog holding the clicked view, whichever
 * view was tapped.
 */
package com.jalsaren.homelibrary.familylibraries

import android.view.View
import com.timmy.tdialog.TDialog
import com.timmy.tdialog.base.BindViewHolder
import com.timmy.tdialog.listener.OnViewClickListener

object DismissDialogClickListener :OnViewClickListener {

    override fun onViewClick(viewHolder: BindViewHolder, view: View, tDialog: TDialog) {
        tDialog.dismiss()
    }
}
