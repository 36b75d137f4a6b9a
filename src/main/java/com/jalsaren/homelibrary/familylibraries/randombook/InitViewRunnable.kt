/*
 * Runs once to set up a recommendation fragment's screen: it binds the view model, configures the
 * banner and indicators, and wires the three sort images and pull-to-refresh. It then shows any
 * cached recommendations and requests fresh ones, which RecommendCallBack receives. Each `view!!`
 * throws if the fragment has no view yet, so this must run after the view is created.
 */
package com.jalsaren.homelibrary.familylibraries.randombook

import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.bean.LibraryRecommendBean
import com.jalsaren.homelibrary.util.RoundImageView8dp
import com.jalsaren.homelibrary.util.getDataMap
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zhouwei.mzbanner.MZBannerView

import java.util.ArrayList

internal class InitViewRunnable(val fragment: LibraryChildRecommendFragment) :
    Runnable {
    override fun run() {
        fragment.dataBinding.vm = fragment.vm
        fragment.view!!.findViewById<MZBannerView>(R.id.banner)
            .setIndicatorVisible(true)
        fragment.view!!.findViewById<MZBannerView>(R.id.banner)
            .setIndicatorRes(R.drawable.banner_indicator_unselected, R.drawable.banner_indicator_selected)
        // The banner gets a one-item list holding a single local image resource id.
        val list: ArrayList<Int> = ArrayList()
        list.add(R.mipmap.librarics_child_recommend_banner)
        fragment.setBanner(fragment.view!!.findViewById(R.id.banner), BannerHolderCreator(this), list)
        fragment.view!!.findViewById<RoundImageView8dp>(R.id.imgSort1).setOnClickListener(
            ImgSort1ClickListener(this)
        )
        fragment.view!!.findViewById<RoundImageView8dp>(R.id.imgSort2).setOnClickListener(
            ImgSort2ClickListener(this)
        )
        // Unlike the other two sort images, this one opens RandomBookActivity through an inline
        // lambda.
        fragment.view!!.findViewById<RoundImageView8dp>(R.id.imgSort3)!!.setOnClickListener {
            fragment.startActivity(android.content.Intent(fragment.activity, RandomBookActivity::class.java))
        }
        fragment.view!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener(
            RefreshListener(this)
        )
        // Show cached recommendations before the request returns
        val tmpBean: LibraryRecommendBean? =
            fragment.cacheKV.decodeParcelable("child_recommend_cache", LibraryRecommendBean::class.java, null)
        if (tmpBean != null) fragment.updateLinearLayout(tmpBean)
        // If the presenter or its model is null, no request is sent and only the cached data, if
        // any, is shown.
        fragment.mIPresenterImplement?.mIModelImplement?.onPosts(
            "user/get_recommend_list", fragment.getDataMap() as MutableMap<String, Any>?,
            LibraryRecommendBean::class.java, RecommendCallBack(this)
        )
    }

}
