/*
 * Gives the banner a new BannerViewHolder for each page it asks for. BannerViewHolder is an inner
 * class, so each holder is bound to the fragment held by owner.
 */
package com.jalsaren.homelibrary.familylibraries.randombook

import com.zhouwei.mzbanner.holder.MZHolderCreator

/**
 * Makes the recommend page's banner pages.
 */
internal class BannerHolderCreator(private val owner: InitViewRunnable) :
    MZHolderCreator<LibraryChildRecommendFragment.BannerViewHolder> {
    override fun createViewHolder() = owner.fragment.BannerViewHolder()
}
