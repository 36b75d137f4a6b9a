/*
 * Lays items out as a vertical list but reports that it can't scroll vertically, so a RecyclerView
 * that uses it won't scroll vertically by itself.
 */
package com.jalsaren.homelibrary.familylibraries.randombook

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

import com.jalsaren.homelibrary.bean.LibraryRecommendItem

//禁止纵向滚动的线性布局管理器
class NonScrollLinearLayoutManager(
    context: Context,
    private val fragment: LibraryChildRecommendFragment,
    private val item: LibraryRecommendItem
) : LinearLayoutManager(context) {

    override fun canScrollVertically(): Boolean {
        return false
    }
}
