/*
 * Failure callback for video compression that switches to the main thread and only ends the
 * activity's loading state.
 */
package com.jalsaren.homelibrary.familylibraries

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class CompressVideoFailure(private val activity: PlusEditActivity) : () -> Unit {
    override fun invoke() {
        GlobalScope.launch(Dispatchers.Main) {
            activity.endLoading()
        }



    }

}
