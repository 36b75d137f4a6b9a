/*
 * Shows the signed-in user's favorites as a paged list with pull-to-refresh and load-more. The
 * activity keeps the current page number, and every fetch goes through initData, which posts it to
 * "user/get_my_favorites". Items with a zero target_article_id are dropped. Page 0 replaces the
 * list and other pages append to it. An empty response shows the empty view on page 0 or ends
 * paging on later pages. FavoritesListAdapter binds each item's title, comment, date with weekday,
 * and avatar. A tap fills the shared routerData and opens CalendarDetailActivity with the whole
 * list.
 */
package com.jalsaren.homelibrary.my

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.base.BaseActivity
import com.jalsaren.homelibrary.base.MyCallBack
import com.jalsaren.homelibrary.bean.CalendarItemBean
import com.jalsaren.homelibrary.bean.CalendarListData
import com.jalsaren.homelibrary.bean.CalendarListToDetailBean
import com.jalsaren.homelibrary.bean.UrlData
import com.jalsaren.homelibrary.familydynamics.CalendarDetailActivity
import com.jalsaren.homelibrary.util.dp2px
import com.jalsaren.homelibrary.util.loadImg
import com.jalsaren.homelibrary.util.onSuccess
import com.jalsaren.homelibrary.util.safeLet
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder
import kotlinx.android.synthetic.main.activity_favorites.*
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

class FavoritesActivity : BaseActivity() {
    /**
     * Zero-based page index sent with each request; refresh resets it and load-more increments it
     * before fetching.
     */
    var page: Int = 0
    val adapter by lazy { FavoritesListAdapter(this) }
    val textMinHeight: Int by lazy { dp2px(this, 14) } //一行
    val textMaxHeight: Int by lazy { dp2px(this, 38) } //两行
    /**
     * One instance is reused across all clicks and overwritten with the tapped item's values each
     * time.
     */
    val routerData = CalendarListToDetailBean()

    override fun getLayoutId(): Int {
        return R.layout.activity_favorites
    }

    override fun initView() {
        setStatusAndNavigationBar(this)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter

        back.setOnClickListener { finish() }

        refreshLayout.apply {
            setEnableRefresh(true)
            setEnableLoadMore(true)
            setEnableAutoLoadMore(true)

            setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Refresh restarts at page 0, and setNoMoreData(false) lets load-more work
                    // again after an earlier end of list.
                    page = 0
                    setNoMoreData(false)
                    initData()
                    finishRefresh()
                }
            })

            setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // The load-more indicator is closed before the request, so the next page is
                    // fetched in the background.
                    finishLoadMore()
                    page++
                    initData()
                }

            })
        }
    }

    override fun initData() {
        val map = getPageMap(page)

        // The response is cast to CalendarListData, and the list is only handled when onSuccess
        // accepts its code.
        mIPresenterImplements?.mIModelImplement?.onPosts("user/get_my_favorites", map, CalendarListData::class.java, object : MyCallBack {
            override fun onSuccess(data: Any) {
                (data as CalendarListData).apply {
                    onSuccess(this@FavoritesActivity, code, message) {
                        val list = ArrayList<CalendarItemBean>()
                        if (response.isNotEmpty()) {
                            for (i in 0 until response.size) {
                                // Only entries that point to an article (non-zero
                                // target_article_id) are kept. If a page has entries but none
                                // pass, page 0 shows an empty list with the empty view hidden, and
                                // a later page appends nothing.
                                if (response[i].target_article_id != 0) {
                                    list.add(response[i])
                                }
                            }
                            // The first page replaces the adapter contents and hides the empty
                            // view left from an earlier empty result.
                            if (page == 0) {
                                if (emptyLayout.isShown) {
                                    emptyLayout.visibility = View.GONE
                                }
                                adapter.setListAll(list)
                            } else {
                                adapter.addItemsToLast(list)
                            }
                        } else {
                            // An empty first page shows the empty view and clears the list. An
                            // empty later page tells the refresh layout that no more data exists.
                            if (page == 0) {
                                emptyLayout.visibility = View.VISIBLE
                                adapter.setListAll(list)
                            } else {
                                refreshLayout.setNoMoreData(true)
                            }
                        }
                    }
                }
            }

            override fun onFailed(s: String?) {
                // Rolls back the increment from load-more, so retrying asks for the same page
                // again; page 0 stays at 0.
                if (page > 0) page--
            }
        }
        )
    }

    //收藏列表适配器
    inner class FavoritesListAdapter @JvmOverloads constructor(context: Context, layoutId: Int = R.layout.activity_favorites_list_item) :
        HelperRecyclerViewAdapter<CalendarItemBean>(context, layoutId) {
        /**
         * Parses the "yyyy-MM-dd" day prefix taken from created_at in setIntersection.
         */
        val format = SimpleDateFormat("yyyy-MM-dd")

        override fun HelperBindData(holder: HelperRecyclerViewHolder, position: Int, item: CalendarItemBean) {
            safeLet(holder, item) { vh, b ->
                if (b.favorite_link.length > 0) {
                    vh.setText(com.sdk.R.id.title, b.favorite_title)
                } else {
                    if (b.cntname.length > 0) {
                        vh.setText(com.sdk.R.id.title, "《${b.cntname}》")
                    } else {
                        vh.setText(com.sdk.R.id.title, b.article_body)
                    }
                }

                vh.setText(com.lihang.R.id.content, b.fav_comment)
                //无评论时用最小高度
                val textView = vh.getView<TextView>(com.lihang.R.id.content)
                // The height is set explicitly, so recycled rows do not keep the height of the
                // item bound before them.
                textView.height = if (b.fav_comment.isEmpty()) textMinHeight else textMaxHeight

                // The image strip in the shared item layout is always hidden in this list.
                vh.setVisible(R.id.imgScroll, false)

                setIntersection(vh, b)
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun setListener(viewHolder: HelperRecyclerViewHolder, position: Int, item: CalendarItemBean) {
            super.setListener(viewHolder, position, item)
            safeLet(viewHolder, item) { vh, b ->
                vh.itemView.setOnClickListener {
                    // The tapped position and the activity's current page are stored so the detail
                    // screen can locate the item within the loaded pages.
                    routerData.apply {
                        user_id = b.user_id
                        fold_id = -1
                        index = position
                        page = this@FavoritesActivity.page
                        type = 3
                    }
                    // The typed pairs are turned into Intent extras by the loop below, which picks
                    // the putExtra overload for each value's runtime type.
                    val pairs = arrayOf<Pair<String, Any?>>(
                        "is_push" to false,
                        "data_list" to adapter.list, "data_parcelable" to routerData
                    )
                    //登录后才跳转详情
                    if (this@FavoritesActivity.checkLogin()) {
                        val intent = Intent(this@FavoritesActivity, CalendarDetailActivity::class.java)
                        //按类型放入参数
                        for (pair in pairs) {
                            val value = pair.second
                            when (value) {
                                is Int -> intent.putExtra(pair.first, value)
                                is String -> intent.putExtra(pair.first, value)
                                is Boolean -> intent.putExtra(pair.first, value)
                                is Long -> intent.putExtra(pair.first, value)
                                is Float -> intent.putExtra(pair.first, value)
                                is Double -> intent.putExtra(pair.first, value)
                                is Parcelable -> intent.putExtra(pair.first, value)
                                is ArrayList<*> -> intent.putStringArrayListExtra(pair.first, value as ArrayList<String>)
                            }
                        }
                        this@FavoritesActivity.startActivity(intent)
                    }
                }
            }
        }

        //设置时间、昵称和头像
        fun setIntersection(vh: HelperRecyclerViewHolder, b: CalendarItemBean) {
            // Takes the first 10 characters, the "yyyy-MM-dd" part; a created_at shorter than that
            // throws StringIndexOutOfBoundsException.
            val day = b.created_at.substring(0, 10)
            vh.setText(R.id.time, getDateAndWeek(day))
                .setText(com.jalsaren.homelibrary.R.id.tv_name, b.nickname)
            // Two known server avatar paths map to bundled drawables; any other value is passed to
            // loadImg as an image address.
            when (b.avatar_img) {
                "/default_avatar.png" -> loadImg(this@FavoritesActivity, R.mipmap.default_minerva, vh.getView<ImageView>(R.id.avatar))
                "/xiaoshi.png" -> loadImg(this@FavoritesActivity, R.mipmap.xiaoshi, vh.getView<ImageView>(R.id.avatar))
                else -> loadImg(this@FavoritesActivity, b.avatar_img, vh.getView<ImageView>(R.id.avatar))
            }
        }

        private fun getDateAndWeek(date: String): String {
            val cal = Calendar.getInstance()
            cal.time = format.parse(date)
            // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). For example, 2 gives
            // "<date> 星期一", and the else branch covers 7.
            val dayOfWeek = cal.get(Calendar.DAY_OF_WEEK)

            return when (dayOfWeek) {
                2 -> {
                    "${date} 星期一"
                }
                3 -> {
                    "${date} 星期二"
                }
                4 -> {
                    "${date} 星期三"
                }
                5 -> {
                    "${date} 星期四"
                }
                6 -> {
                    "${date} 星期五"
                }
                1 -> {
                    "${date} 星期日"
                }
                else -> {
                    "${date} 星期六"
                }
            }
        }
    }

    //图片滑动适配器
    inner class ImgScrollAdapter @JvmOverloads constructor(context: Context, layoutId: Int = R.layout.fragment_calendar_list_item_img) :
        HelperRecyclerViewAdapter<UrlData>(context, layoutId) {
        /**
         * Loads one image per UrlData into the item's ImageView.
         */
        override fun HelperBindData(holder: HelperRecyclerViewHolder, position: Int, item: UrlData) {
            safeLet(holder, item) { vh, b ->
                loadImg(this@FavoritesActivity, b.url, vh.getView<ImageView>(R.id.img))
            }
        }
    }
}
