/*
 * Builds a new dialog on each call, anchored to the bottom and as wide as the screen.
 * IconDialogBinder fills its grid, and the back view dismisses it through IconDialogClickListener.
 */
package com.jalsaren.homelibrary.familylibraries

import android.view.Gravity
import com.jalsaren.homelibrary.R
import com.timmy.tdialog.TDialog

class IconDialogFactory(private val activity: PlusEditActivity) : () -> TDialog {
    override fun invoke(): TDialog = TDialog.Builder(activity.supportFragmentManager)
        .setLayoutRes(R.layout.activity_plus_edit_dialog_icon)
        .setGravity(Gravity.BOTTOM)
        .setScreenWidthAspect(
            activity,
            1.0f
        )
        .setDialogAnimationRes(R.style.animate_dialog)
        .setOnBindViewListener(IconDialogBinder(activity))
        .addOnClickListener(R.id.back)
        .setOnViewClickListener(IconDialogClickListener())
        .create()

}
