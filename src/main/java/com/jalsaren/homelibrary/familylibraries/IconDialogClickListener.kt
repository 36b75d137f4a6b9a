/*
 * Click handler for the icon dialog that dismisses it on any view click it receives.
 */
package com.jalsaren.homelibrary.familylibraries

import android.view.View
import com.timmy.tdialog.TDialog
import com.timmy.tdialog.base.BindViewHolder
import com.timmy.tdialog.listener.OnViewClickListener

class IconDialogClickListener : OnViewClickListener {
    override fun onViewClick(viewHolder: BindViewHolder, view: View, tDialog: TDialog) {
        tDialog.dismiss()
    }

}
