/*
 * Supplies an OnBindViewListener that leaves the dialog's views untouched.
 */
package com.jalsaren.homelibrary.familydynamics

import com.timmy.tdialog.base.BindViewHolder
import com.timmy.tdialog.listener.OnBindViewListener

internal object DelDialogBinder : OnBindViewListener {

    override fun bindView(holder: BindViewHolder?) {
    }

}
