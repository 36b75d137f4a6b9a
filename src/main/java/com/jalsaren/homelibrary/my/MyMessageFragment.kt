/*
 * Shows a paged list of notification messages of one type (remind, like or comment) loaded from
 * "user/get_notify_messages", with pull-to-refresh and load-more both driving the shared page
 * counter that initData reads. The first page replaces the list and its unread counts go to the
 * host MyMessageActivity through setTopPoint; later pages are appended, and an empty later page
 * stops further loading. Each row fetches its article detail once and caches it on the MsgBean.
 * Tapping a non-note article opens ParticularsActivity and reports the message as read, lowering
 * the matching unread count; when all three counts reach zero, a "fragment_my_message_point_clear"
 * event is posted.
 */
package com.jalsaren.homelibrary.my

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.base.BaseFragment
import com.jalsaren.homelibrary.base.MyCallBack
import com.jalsaren.homelibrary.bean.BaseData
import com.jalsaren.homelibrary.bean.MsgBean
import com.jalsaren.homelibrary.bean.MsgData
import com.jalsaren.homelibrary.bean.ParticularsBean
import com.jalsaren.homelibrary.familydynamics.ParticularsActivity
import com.jalsaren.homelibrary.util.getDataMap
import com.jalsaren.homelibrary.util.getPageMap
import com.jalsaren.homelibrary.util.loadImg
import com.jalsaren.homelibrary.util.onSuccess
import com.jalsaren.homelibrary.util.safeLet
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder
import kotlinx.android.synthetic.main.fragment_my_message.*

/**
 * 我的消息列表
 */
class MyMessageFragment : BaseFragment() {
    companion object {
        private const val SHOW_TYPE = "show_type"

        const val TYPE_REMIND = 0
        const val TYPE_LIKE = 1
        const val TYPE_COMMENT = 2


        /**
         * The type is stored in the arguments bundle and read back lazily by showType, so it must
         * be set before the fragment is used.
         */
        fun newInstance(type: Int): MyMessageFragment {
            val fragment = MyMessageFragment()
            val args = Bundle()
            args.putInt(SHOW_TYPE, type)
            fragment.arguments = args
            return fragment
        }
    }

    // Lazy, and it dereferences activity with !!, so it must first be touched while the fragment
    // is attached.
    private val adapter by lazy { MyMessageAdapter(activity!!) }

    // Local copies of the unread counts, taken from the first page and lowered by one as messages
    // are marked read.
    private var notifyCount = 0
    private var zanCount = 0
    private var commentCount = 0

    // Falls back to TYPE_COMMENT when the key is missing, but to 0 (TYPE_REMIND) when there is no
    // arguments bundle at all.
    private val showType: Int by lazy {
        arguments?.getInt(SHOW_TYPE, TYPE_COMMENT) ?: 0
    }

    // Zero-based page index: 0 means replace the list, anything higher means append.
    private var page = 0

    override fun getLayoutId(): Int {
        return R.layout.fragment_my_message
    }

    override fun netFailed(data: Any?) {
    }

    override fun netSuccess(data: Any?) {
    }

    override fun initView(v: View?) {
        // Setup is posted to the view's queue, so it runs after initView returns rather than
        // immediately.
        v?.post {
            recyclerView.layoutManager = LinearLayoutManager(activity)
            recyclerView.adapter = adapter

            refreshLayout.setEnableRefresh(true)//启用刷新
            refreshLayout.setEnableLoadMore(true)//启用加载
            refreshLayout.setEnableAutoLoadMore(true)//开启自动加载功能
            refreshLayout.setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // A refresh restarts from the first page, so the response replaces the whole
                    // list.
                    page = 0
                    initData()
                    refreshLayout.finishRefresh()
                }
            })

            refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // The indicator is closed at once, and page is advanced before the request;
                    // onFailed moves it back.
                    refreshLayout.finishLoadMore()
                    page++
                    initData()
                }
            })
        }
    }

    override fun initData() {
        // The request carries the page index plus notify_type, so each tab only gets its own kind
        // of message.
        val param = getPageMap(this, page, "notify_type" to showType)
        try {
            mIPresenterImplement?.mIModelImplement?.onPosts("user/get_notify_messages", param, MsgData::class.java, object : MyCallBack {
                override fun onSuccess(data: Any) {
                    val response = data as MsgData
                    onSuccess(this@MyMessageFragment, response.code, response.message) {
                        // Counts are updated only from a non-empty first page, so an empty first
                        // page keeps the previous counts and badges.
                        if (page == 0) {
                            if (response.response.isNotEmpty()) {
                                notifyCount = response.count_notify
                                zanCount = response.count_zan
                                commentCount = response.count_comment
                                recyclerView.post {
                                    (activity as MyMessageActivity).setTopPoint(response.count_notify, response.count_zan, response.count_comment)
                                }
                            }
                        }
                        if (response.response.isEmpty()) {//无更多数据
                            if (page == 0) {//第一页就无数据
                                // Setting an empty list clears rows left from an earlier load
                                // before the empty-state text is shown.
                                adapter.setListAll(response.response)
                                emptyLayout.visibility = View.VISIBLE
                                emptyTv.text = when (showType) {
                                    TYPE_REMIND -> "暂无提醒"
                                    TYPE_LIKE -> "暂无点赞"
                                    TYPE_COMMENT -> "暂无评论"
                                    else -> "暂无评论"
                                }
                            } else {

                                // An empty later page marks the end, which stops automatic
                                // load-more until the next refresh.
                                refreshLayout.finishLoadMoreWithNoMoreData()
                            }
                        } else {//有数据
                            if (page == 0) {
                                if (emptyLayout.isShown) {
                                    emptyLayout.visibility = View.GONE
                                }
                            }
                            if (page == 0) {
                                adapter.setListAll(response.response)
                            } else {
                                adapter.addItemsToLast(response.response)
                            }
                        }
                    }
                }

                override fun onFailed(response: String) {
                    // Rolls back the load-more increment so the next attempt asks for the same
                    // page again; for example, page 3 fails, page returns to 2, and the next
                    // load-more asks for 3 again.
                    if (page > 0) page--
                }
            })
        } catch (e: Exception) {
        }
    }

    // Inner class, so it can use the fragment's presenter, showType and the unread counters.
    inner class MyMessageAdapter(context: Context, @LayoutRes layoutId: Int = R.layout.fragment_my_message_item) : HelperRecyclerViewAdapter<MsgBean>(context, layoutId) {

        override fun setListener(viewHolder: HelperRecyclerViewHolder?, position: Int, data: MsgBean?) {
            viewHolder.safeLet(data) { vh, b ->

            }
        }

        override fun HelperBindData(viewHolder: HelperRecyclerViewHolder?, position: Int, data: MsgBean?) {
            // safeLet runs the block with both the holder and the item.
            viewHolder.safeLet(data) { vh, b ->
                loadImg(this@MyMessageFragment, b.avatar_img, vh.getView<ImageView>(R.id.avatar))
                // The time shows only the first 10 characters of created_at, and the top view is
                // visible only on the first row.
                vh.setText(R.id.nickname, b.nickname)
                        .setText(R.id.time, b.created_at.substring(0, 10))
                        .setImageResource(R.id.sex, if (b.sex == "1") R.mipmap.nv else R.mipmap.nan)
                        .setVisible(R.id.top, position == 0)

                // A cached detail is reused, so each message's article is requested at most once
                // after a successful fetch.
                if (b.particulars != null) {
                    setContentView(b.particulars!!.response,vh,b,position)
                } else {
                    try {
                        mIPresenterImplement?.mIModelImplement?.onPosts("user/get_jiashi_article_detail", getDataMap(this@MyMessageFragment, "article_id" to b.article_id), ParticularsBean::class.java, object : MyCallBack {
                            override fun onSuccess(data: Any) {
                                val response = data as ParticularsBean
                                // The holder may have been rebound to another row before the reply
                                // arrives, so the view is filled only if it still shows this exact
                                // item.
                                if (vh.adapterPosition == position && list.getOrNull(position) === b) {
                                    setContentView(response.response,vh,b,position)
                                }
                                // Cached even when the view was not updated, so the next bind
                                // takes the cached branch.
                                b.particulars = response
                            }

                            override fun onFailed(response: String) {
                            }
                        })
                    } catch (e: Exception) {
                    }
                }
                //判断是否是评论消息
                if (b.comment_id > 0) {
                    // A positive comment_id marks a comment message and shows the iv_huifu icon.
                    vh.setVisible(R.id.iv_huifu, true)
                } else {
                    vh.setVisible(R.id.iv_huifu, false)
                }
            }
        }

        /**
         * The content layout depends on the article body: a body containing "markid" is shown as a
         * reading note, with no article card and no click handler.
         */
        private fun setContentView(it: ParticularsBean.ResponseBean, vh: HelperRecyclerViewHolder, b: MsgBean, position: Int) {
            val contain = it.article_body.contains("markid")

            // Remind and like tabs use fixed text, and the like text names the note or article
            // form; every other type shows the message's own content.
            vh.setText(R.id.message, when (showType) {
                TYPE_REMIND -> "我提醒了你"
                TYPE_LIKE -> "我点赞了你的" + if (contain) "读书进度" else "家时"
                else -> b.content
            })

            if (contain) {
                //是读书笔记
                vh.setVisible(R.id.content, false)
                        .setVisible(R.id.notes, true)
            } else {
                // content_point is visible only while the message status is 0, which is the unread
                // state that a tap clears.
                vh.setVisible(R.id.content, true)
                        .setVisible(R.id.content_point, b.status == 0)
                        .setVisible(R.id.notes, false)
                        .setText(R.id.content_title, it.article_body)
                        .setText(R.id.content_time, it.created_at)
                        .setOnClickListener(R.id.content, object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                // The detail screen opens before the read request, so navigation
                                // does not wait on the network.
                                val intent = Intent(activity, ParticularsActivity::class.java)
                                intent.putExtra("article_id", b.article_id)
                                activity?.startActivity(intent)
                                try {
                                    mIPresenterImplement?.mIModelImplement?.onPosts("user/read_message", getDataMap(this@MyMessageFragment, "message_id" to b.id), BaseData::class.java, object : MyCallBack {
                                        override fun onSuccess(data: Any) {
                                            val response = data as BaseData
                                            // Read before status is overwritten, so tapping an
                                            // already-read message never lowers a count a second
                                            // time.
                                            val wasUnread = b.status == 0
                                            // Uses the item this row was bound to.
                                            b.status = 1//标记已读
                                            // Rebinding hides the content_point dot for this row.
                                            notifyDataSetChanged()
                                            onSuccess(this@MyMessageFragment, response.code, response.message) {
                                                // Only the counter for this fragment's type is
                                                // lowered; the other two keep their values from the
                                                // first page.
                                                if (wasUnread) when (showType) {
                                                    TYPE_REMIND -> notifyCount--
                                                    TYPE_LIKE -> zanCount--
                                                    TYPE_COMMENT -> commentCount--
                                                }
                                                (activity as MyMessageActivity).setTopPoint(notifyCount, zanCount, commentCount)
                                                // When all three counters reach zero, the event is
                                                // posted for listeners to clear the message badge.
                                                if (notifyCount == 0 && zanCount == 0 && commentCount == 0) {
                                                    //都没有了
                                                    LiveEventBus.get<String>("fragment_my_message_point_clear").post("0")
                                                }
                                            }
                                        }

                                        override fun onFailed(response: String) {
                                            // On failure the row is still shown as read, but no
                                            // counter is changed.
                                            b.status = 1//标记已读
                                            notifyDataSetChanged()
                                        }
                                    })
                                } catch (e: Exception) {
                                }
                            }
                        })

                if (it.article_img.isEmpty()) {
                    vh.setVisible(R.id.content_img, false)
                } else {
                    vh.setVisible(R.id.content_img, true)
                    // With a comma-separated list only the first image is shown; for example,
                    // "a.jpg,b.jpg" loads "a.jpg".
                    if (it.article_img.contains(",")) {
                        loadImg(this@MyMessageFragment, it.article_img.split(",")[0], vh.getView<ImageView>(R.id.content_img))
                    } else {
                        loadImg(this@MyMessageFragment, it.article_img, vh.getView<ImageView>(R.id.content_img))
                    }
                }

            }
        }

    }
}
