/*
 * Carries a discover feed list and an optional banner list across a Parcel. writeToParcel writes
 * the feed count and each item, then a presence flag and the banners. Creator.createFromParcel
 * must read them back in exactly that order.
 */
package com.jalsaren.homelibrary.bean

import android.os.Parcel
import android.os.Parcelable

data class DiscoverListCache(
    var newList: MutableList<DicoverBean.ResponseBean>,
    var bannerList: MutableList<TopicTopData.TopicTopBean>?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // The count goes first so the reader knows how many parcelables to read; an empty list
            // writes just 0.
            writeInt(newList.size)
            newList.forEach {
                writeParcelable(it, flags)
            }
            // 1 marks a present banner list, 0 a missing one
            bannerList?.run {
                writeInt(1)
                writeInt(size)
                forEach {
                    // Banners are written inline through their own writeToParcel, so the reader
                    // must rebuild them with TopicTopData.TopicTopBean.CREATOR directly.
                    it.writeToParcel(parcel, 0)
                }
            } ?: writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<DiscoverListCache> {
        override fun createFromParcel(`in`: Parcel): DiscoverListCache {
            var tempNewList = `in`.run {
                val size = readInt()
                val temp = mutableListOf<DicoverBean.ResponseBean>()
                repeat(size) {
                    // Each item is read with this class's loader; a null result throws at the !!
                    // assertion.
                    temp.add(readParcelable(DiscoverListCache::class.java.classLoader)!!)
                }
                temp
            }
            var tempBannerList = `in`.run {
                // A zero flag gives a null banner list, not an empty one.
                if (readInt() != 0) {
                    val size = readInt()
                    val temp = mutableListOf<TopicTopData.TopicTopBean>()
                    repeat(size) {
                        temp.add(
                            TopicTopData.TopicTopBean.CREATOR.createFromParcel(
                                `in`
                            ) as TopicTopData.TopicTopBean
                        )
                    }
                    temp
                } else null
            }
            return DiscoverListCache(tempNewList, tempBannerList)
        }

        override fun newArray(size: Int): Array<DiscoverListCache?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiscoverListCache> = Creator()
    }
}
