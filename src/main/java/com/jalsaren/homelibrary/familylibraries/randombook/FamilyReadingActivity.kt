/*
 * Shows a paged list of family reading entries loaded from "user/get_family_read_book".
 * Pull-to-refresh reloads page 0 and load-more moves to the next page, both through initData.
 * initData records which page it asked for, so its callback can tell a first page, which replaces
 * the list, from a later page, which is appended. The inner adapter binds each FamilyReadBean to a
 * row and sends taps to book details or a user's page through startActivityWithExtras. The only
 * state the listeners and callbacks share is page.
 */
package com.jalsaren.homelibrary.familylibraries.randombook

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionManager
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.base.BaseActivity
import com.jalsaren.homelibrary.base.MyCallBack
import com.jalsaren.homelibrary.bean.FamilyReadBean
import com.jalsaren.homelibrary.bean.FamilyReadData
import com.jalsaren.homelibrary.familylibraries.RankingListActivity
import com.jalsaren.homelibrary.familylibraries.TheBookDetailsActivity
import com.jalsaren.homelibrary.my.OtherActivity
import com.jalsaren.homelibrary.util.loadImg
import com.jalsaren.homelibrary.util.safeLet
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder
import kotlinx.android.synthetic.main.activity_family_reding.*

class FamilyReadingActivity : BaseActivity() {
    // Zero-based page index sent with each request. Load-more increments it, refresh resets it,
    // and a failed later-page request rolls it back.
    private var page = 0
    private val adapter by lazy {
        FamilyReadingAdapter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_family_reding
    }

    // Left empty because results are handled by the callback passed in initData.
    override fun netFailed(obj: Any?) {

    }

    override fun netSuccess(obj: Any?) {

    }

    override fun initView() {
        setStatusAndNavigationBar(this)
        shadow.setOnClickListener { finish() }
        back.setOnClickListener { finish() }

        ranking.setOnClickListener { startActivity(Intent(this, RankingListActivity::class.java)) }

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter

        refreshLayout.setEnableLoadMore(true)
        refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshlayout: RefreshLayout) {
                // finishLoadMore runs right after initData starts the request, so the footer stops
                // before the response arrives.
                page += 1
                initData()
                refreshLayout.finishLoadMore()
            }
        })
        refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                page = 0
                initData()
                refreshLayout.finishRefresh()
            }
        })
    }

    override fun initData() {
        val map = getDataMap(getPageMap(page))
        // Snapshot of page taken when the request is made, because a refresh or load-more can
        // change page before the response returns.
        val requestPage = page
        mIPresenterImplements?.let {
            it.mIModelImplement.onPosts("user/get_family_read_book", map, FamilyReadData::class.java, object : MyCallBack {
                override fun onSuccess(obj: Any) {
                    obj as FamilyReadData
                    TransitionManager.beginDelayedTransition(recyclerView)
                    // Page 0 replaces the whole list. If a first page has fewer than 10 rows, for
                    // example 7, no-more-data is set and load-more stops.
                    if (requestPage == 0) {
                        adapter.setListAll(obj.response)
                        if (obj.response.size < 10) {
                            refreshLayout.setNoMoreData(true)
                        }
                    } else {
                        // An empty later page ends paging. page stays at the value that returned
                        // nothing.
                        if (obj.response.isNullOrEmpty()) {
                            refreshLayout.setNoMoreData(true)
                        } else {
                            adapter.addItemsToLast(obj.response)
                        }
                    }
                }

                override fun onFailed(str: String?) {
                    // Undoes the increment only if page still equals this request's page. For
                    // example, if load-more to page 3 fails, page returns to 2 and the next
                    // load-more asks for 3 again. If a refresh reset page to 0 in the meantime,
                    // page is left alone.
                    if (requestPage > 0 && page == requestPage) {
                        page = requestPage - 1
                    }
                }

            })
        }
    }

    /** Starts [target] with the given extras; values of unsupported types are skipped. */
    @Suppress("UNCHECKED_CAST")
    private fun startActivityWithExtras(target: Class<out Activity>, vararg pairs: Pair<String, Any?>) {
        val intent = Intent(this, target)
        for (pair in pairs) {
            // A value of any other type, or null, matches no branch, so its key is not put. An
            // ArrayList is always put as a string list.
            when (pair.second) {
                is Int -> intent.putExtra(pair.first, pair.second as Int)
                is String -> intent.putExtra(pair.first, pair.second as String)
                is Boolean -> intent.putExtra(pair.first, pair.second as Boolean)
                is Long -> intent.putExtra(pair.first, pair.second as Long)
                is Float -> intent.putExtra(pair.first, pair.second as Float)
                is Double -> intent.putExtra(pair.first, pair.second as Double)
                is Parcelable -> intent.putExtra(pair.first, pair.second as Parcelable)
                is ArrayList<*> -> intent.putStringArrayListExtra(pair.first, pair.second as ArrayList<String>)
            }
        }
        startActivity(intent)
    }

    // Row adapter for the item layout. It is inner because it calls the activity's
    // startActivityWithExtras and uses the activity as the image-loading context.
    inner class FamilyReadingAdapter(mContext: Context, mLayoutId: Int = R.layout.activity_family_reding_item2) : HelperRecyclerViewAdapter<FamilyReadBean>(mContext, mLayoutId) {
        override fun HelperBindData(viewHolder: HelperRecyclerViewHolder?, position: Int, item: FamilyReadBean?) {
            // Rows bind only when both the holder and the item are present.
            safeLet(viewHolder, item) { vh, b ->
                if (b.avatar_img == "/default_avatar.png") {
                    vh.setImageResource(R.id.iv_headimage, R.mipmap.not_network_icon)
                } else {
                    loadImg(this@FamilyReadingActivity, b.avatar_img, vh.getView<ImageView>(R.id.iv_headimage))
                }
                vh.setText(R.id.nikename, b.nickname)
                        .setText(R.id.person_desc, b.person_desc)
                        .setText(R.id.tvPopularTitle, b.cntname)
                        .setText(R.id.tvPopularAuthor, b.authorname)
                        .setText(R.id.tvPopularDesc, b.shortdesc)
                        .setVisible(R.id.tvJing, b.cnttype == 5)
                loadImg(this@FamilyReadingActivity, b.icon_file, vh.getView<ImageView>(R.id.ivPopular))
            }
        }

        /**
         * A tap on the row opens TheBookDetailsActivity with the item's cntindex. A tap on the
         * avatar opens OtherActivity with the item's user_id.
         */
        override fun setListener(viewHolder: HelperRecyclerViewHolder?, position: Int, item: FamilyReadBean?) {
            safeLet(viewHolder, item) { vh, b ->
                vh.itemView.setOnClickListener { startActivityWithExtras(TheBookDetailsActivity::class.java, "cntindex" to b.cntindex) }
                vh.setOnClickListener(R.id.iv_headimage) { startActivityWithExtras(OtherActivity::class.java, "user_id" to b.user_id) }
            }
        }

    }

}
