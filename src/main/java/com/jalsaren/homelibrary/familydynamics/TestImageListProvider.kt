/*
 * Builds a fixed list of nine ImageBean entries with indexes 0 to 8, each holding a hardcoded
 * image URL. The list serves as ready-made sample image data.
 */
package com.jalsaren.homelibrary.familydynamics

import com.jalsaren.homelibrary.familydynamics.createdynamics.ImageBean

internal object TestImageListProvider : () -> ArrayList<ImageBean> {

    override fun invoke(): ArrayList<ImageBean> {
        // A new ArrayList is built on every invoke, so a caller can change the returned list
        // without affecting later calls.
        val testImageList = ArrayList<ImageBean>()
        // Each index matches the entry's position in the list. This holds only while the entries
        // are added in this order.
        testImageList.add(
            ImageBean(
                index = 0,
                url = "https://inews.gtimg.com/newsapp_bt/0/12312896997/1000"
            )
        )
        testImageList.add(
            ImageBean(
                index = 1,
                url = "https://inews.gtimg.com/newsapp_bt/0/12312896998/1000"
            )
        )
        testImageList.add(
            ImageBean(
                index = 2,
                url = "https://inews.gtimg.com/newsapp_bt/0/12312896999/1000"
            )
        )
        testImageList.add(
            ImageBean(
                index = 3,
                url = "https://inews.gtimg.com/newsapp_bt/0/12312897000/1000"
            )
        )
        testImageList.add(
            ImageBean(
                index = 4,
                url = "https://inews.gtimg.com/newsapp_bt/0/12312897437/1000"
            )
        )
        testImageList.add(
            ImageBean(
                index = 5,
                url = "https://inews.gtimg.com/newsapp_bt/0/12312897441/1000"
            )
        )
        testImageList.add(
            ImageBean(
                index = 6,
                url = "https://inews.gtimg.com/newsapp_bt/0/12312897442/1000"
            )
        )
        testImageList.add(
            ImageBean(
                index = 7,
                url = "https://inews.gtimg.com/newsapp_bt/0/12312898075/1000"
            )
        )
        testImageList.add(
            ImageBean(
                index = 8,
                url = "https://inews.gtimg.com/newsapp_bt/0/12312898076/1000"
            )
        )
        // The returned list always holds exactly nine entries.
        return testImageList

    }

}
