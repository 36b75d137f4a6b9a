/*
 * Permission callback that ignores the permission list it receives.
 */
package com.jalsaren.homelibrary.familylibraries

import com.yanzhenjie.permission.Action

object EmptyPermissionAction : Action<List<String>>  {
    override fun onAction(permissions: List<String>?) {
    }

}
