package com.jalsaren.homelibrary.util

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.jalsaren.homelibrary.R

/**
 * Binding adapters of the data-binding layouts (the generated *BindingImpl classes call them as
 * MyDataBindingAdapterKt.x). Colours and images arrive as resource ids.
 */
@BindingAdapter("changeTextColor")
fun changeTextColor(view: TextView, colorRes: Int) {
    if (colorRes != 0) view.setTextColor(ContextCompat.getColor(view.context, colorRes))
}

@BindingAdapter("changeImage")
fun changeImage(view: ImageView, drawableRes: Int) {
    if (drawableRes != 0) view.setImageResource(drawableRes)
}

/** The record tile is highlighted while a recording is attached. */
@BindingAdapter("changeRecordBg")
fun changeRecordBg(view: View, isHasRecord: Boolean?) {
    view.setBackgroundResource(if (isHasRecord == true) R.drawable.news_page_18c4d3_12_solid else R.color.plus_edit_tile_bg)
}
