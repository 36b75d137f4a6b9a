/*
 * Adapts a lambda to a dialog dismiss listener and runs it on every dismiss.
 */
package com.jalsaren.homelibrary.familylibraries

import android.content.DialogInterface

class DismissCallbackListener( private val onDismiss: () -> Unit) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface) {
        onDismiss.invoke()
    }
}
