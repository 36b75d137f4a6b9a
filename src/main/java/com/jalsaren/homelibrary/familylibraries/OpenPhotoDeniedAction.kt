/*
 * A permission-denied action that ignores the denied permission list entirely.
 */
package com.jalsaren.homelibrary.familylibraries

import com.yanzhenjie.permission.Action

object OpenPhotoDeniedAction :Action<List<String>> {
    override fun onAction(data: List<String>?) {
    }
}
