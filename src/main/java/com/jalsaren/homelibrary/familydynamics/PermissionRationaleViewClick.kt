/*
 * Stateless TDialog click handler that dismisses the dialog for whichever registered view was
 * clicked; as an object, one instance can serve any number of dialogs.
 */
package com.jalsaren.homelibrary.familydynamics

import android.view.View
import com.timmy.tdialog.TDialog
import com.timmy.tdialog.base.BindViewHolder
import com.timmy.tdialog.listener.OnViewClickListener

internal object PermissionRationaleViewClick : OnViewClickListener {
    override fun onViewClick(viewHolder: BindViewHolder, view: View, tDialog: TDialog) {
        tDialog.dismiss()
    }
}
