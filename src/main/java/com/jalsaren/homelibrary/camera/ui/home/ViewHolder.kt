/*
 * Base holder pairing a content view with a data-binding hook.
 */
package com.jalsaren.homelibrary.camera.ui.home

import android.view.View

abstract class ViewHolder<T>(var contentView: View) {
    abstract fun updateData(data: T)
}
