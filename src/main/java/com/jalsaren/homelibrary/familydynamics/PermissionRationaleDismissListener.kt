/*
 * Adapts a Kotlin callback to DialogInterface.OnDismissListener, running the callback each time
 * the dialog is dismissed.
 */
package com.jalsaren.homelibrary.familydynamics

import android.content.DialogInterface

internal class PermissionRationaleDismissListener(
        private val onDismiss: () -> Unit
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        onDismiss()
    }

}
