/*
 * Shows a three-column grid of all topics beneath a header of hot-topic chips, refreshed by
 * pull-to-refresh. initView sets up the list in a posted block and requests the latest topics.
 * netSuccess turns a NewTopicBean reply into coloured chips and only then requests every topic.
 * The AllTopicData reply is marked hot by matching names before it fills the adapter. Tapping a
 * chip or a grid cell opens TopicActivity with the topic id, but only when checkLogin passes.
 */
package com.jalsaren.homelibrary.discover

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.base.BaseFragment
import com.jalsaren.homelibrary.bean.AllTopicData
import com.jalsaren.homelibrary.bean.NewTopicBean
import com.jalsaren.homelibrary.bean.TopicBean
import com.jalsaren.homelibrary.util.getDataMap
import com.jalsaren.homelibrary.util.loadImg
import com.jalsaren.homelibrary.util.safeLet
import com.google.android.flexbox.FlexboxLayout
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder
import kotlinx.android.synthetic.main.fragment_topic_list.*

/**
 * 话题列表
 */
class TopicListFragment : BaseFragment() {

    // Built on first access, which happens inside the posted block of initView, so the fragment
    // must be attached to an activity by then or activity!! throws.
    private val adapter by lazy {
        TopicListAdapter(activity!!)
    }
    // Assigned only inside the posted block; netSuccess uses it without a check, which holds
    // because every request is issued from that same block or later.
    private lateinit var flHotTopic: FlexboxLayout
    // Kept so the later AllTopicData reply can mark matching topics as hot; it is lateinit because
    // that reply is checked with isInitialized.
    private lateinit var hotTopicList: ArrayList<TopicBean>

    override fun getLayoutId() = R.layout.fragment_topic_list

    override fun initView(view: View?) {
        view?.post {
            val head = LayoutInflater.from(activity!!).inflate(
                R.layout.fragment_topic_list_head,
                null
            )
            flHotTopic = head.findViewById<FlexboxLayout>(R.id.flHotTopic)
            recyclerView.addHeaderView(head)

            // The list's own refresh header is hidden and shrunk to 10 pixels because pulling is
            // handled by smartRefreshLayout instead.
            recyclerView.refreshHeader.headerView.run {
                visibility = View.GONE
                layoutParams.height = 10
            }
            recyclerView.run {
                setLoadingMoreEnabled(false)
                layoutManager = GridLayoutManager(activity!!, 3)
                adapter = this@TopicListFragment.adapter
            }

            smartRefreshLayout.setOnRefreshListener {
                doPostDatas(
                    "user/get_latest_article_topic",
                    getDataMap(),
                    NewTopicBean::class.java
                )
            }
            // The first load runs outside a refresh, so netSuccess keeps the colour state from
            // before.
            doPostDatas(
                "user/get_latest_article_topic",
                getDataMap(),
                NewTopicBean::class.java
            )
        }
    }

    override fun initData() {

    }

    inner class TopicListAdapter(context: Context, layoutId: Int = R.layout.fragment_topic_list_item) :
        HelperRecyclerViewAdapter<TopicBean>(context, layoutId) {
        override fun setListener(vh: HelperRecyclerViewHolder?, type: Int, bean: TopicBean?) {
            vh.safeLet(bean) { viewHolder, beanNN ->
                viewHolder.itemView.setOnClickListener {
                    startTopicActivity("topic_id" to beanNN.id)
                }
            }

        }

        override fun HelperBindData(
            vh: HelperRecyclerViewHolder?,
            type: Int,
            bean: TopicBean?
        ) {
            // The block receives the holder and the bean as viewHolder and beanNN.
            vh.safeLet(bean) { viewHolder, beanNN ->
                viewHolder.setText(R.id.text, beanNN.topic_name) //关键词
                    .setText(R.id.count, "${beanNN.articles_count}条热评")
                    .setVisible(R.id.hot, beanNN.isHot)//是否是热门
                this@TopicListFragment.loadImg(beanNN.img_link, viewHolder.getView<ImageView>(R.id.img))
            }
        }
    }

    override fun netSuccess(bean: Any?) {
        bean.run {
            // On a refresh the colour rotation restarts, so a fresh set of chips gets a new full
            // round of colours.
            if (smartRefreshLayout.isRefreshing) {
                set.clear()
                lastIndex = -1
                smartRefreshLayout.finishRefresh()
            }
            when (this) {
                is NewTopicBean -> {
                    // Old chips are removed first so that repeated replies do not stack duplicates
                    // in the header.
                    flHotTopic.removeAllViews()
                    hotTopicList = response.hot_topics
                    hotTopicList.forEach {
                        addHotTopicView(it)
                    }
                    // The second request is chained here, so the grid always loads after the hot
                    // list is stored.
                    doPostDatas(
                        "user/get_all_topics",
                        getDataMap(),
                        AllTopicData::class.java
                    )
                }
                is AllTopicData -> {
                    val allList = response
                    // Names are compared pairwise, with every topic against every hot topic; a
                    // topic stays unmarked when no hot name equals its name.
                    if (::hotTopicList.isInitialized) {
                        allList.forEach { all ->
                            hotTopicList.forEach { hot ->
                                if (all.topic_name == hot.topic_name) {
                                    all.isHot = true
                                }
                            }
                        }
                    }

                    adapter.setListAll(allList)
                }
            }
        }

    }

    override fun netFailed(s: Any?) {
        if (smartRefreshLayout.isRefreshing) {
            smartRefreshLayout.finishRefresh()
        }
    }

    /**
     * 添加热点话题
     */
    private fun addHotTopicView(bean: TopicBean) {

        val view = LayoutInflater.from(activity!!).inflate(
            R.layout.fragment_topic_list_head_item,
            null
        )
        val text = view.findViewById<TextView>(R.id.text)
        val img = view.findViewById<ImageView>(R.id.img)
        text.text = "# ${bean.topic_name}"
        // The same colour tints both the text background and the icon, so a chip's parts always
        // match.
        val color = getRandomColor()
        text.backgroundTintList = ColorStateList.valueOf(color)
        img.imageTintList = ColorStateList.valueOf(color)
        text.setOnClickListener {
            startTopicActivity("topic_id" to bean.id)
        }
        flHotTopic.addView(view)
    }

    /**
     * 已登录时携带参数打开话题页
     */
    @Suppress("UNCHECKED_CAST")
    private fun startTopicActivity(vararg pairs: Pair<String, Any?>) {
        if (checkLogin()) {
            val intent = Intent(activity, TopicActivity::class.java)
            for (pair in pairs) {
                // A null value matches no branch and is skipped, as is any type that is not
                // listed; for an ArrayList, only the keys data_list and data_parcelable_list are
                // sent as Parcelable lists, and every other key is cast to a String list.
                when (val value = pair.second) {
                    is Int -> intent.putExtra(pair.first, value)
                    is String -> intent.putExtra(pair.first, value)
                    is Boolean -> intent.putExtra(pair.first, value)
                    is Long -> intent.putExtra(pair.first, value)
                    is Float -> intent.putExtra(pair.first, value)
                    is Double -> intent.putExtra(pair.first, value)
                    is Parcelable -> intent.putExtra(pair.first, value)
                    is ArrayList<*> -> when (pair.first) {
                        "data_list", "data_parcelable_list" ->
                            intent.putParcelableArrayListExtra(pair.first, value as ArrayList<Parcelable>)
                        else -> intent.putStringArrayListExtra(pair.first, value as ArrayList<String>)
                    }
                }
            }
            activity?.startActivity(intent)
        }
    }


    // These are five ARGB colour values stored as Long because literals with the 0xff prefix
    // exceed Int, and toInt narrows them back to colour ints.
    private val colorList = mutableListOf<Long>(
        0xff4e81ec,
        0xfff4766c,
        0xff3ac1e8,
        0xff32d9b9,
        0xffae5fea
    )

    // Holds the indices already used in the current round of five colours.
    private val set: MutableSet<Int> = mutableSetOf()
    // Holds the last index of the previous round, so the next round cannot start with the same
    // colour.
    private var lastIndex = -1
    // Each call picks an unused index by retrying; after all five are used, the set clears. For
    // example, if a round ends on index 3, lastIndex becomes 3, and the next call, with an empty
    // set, rejects 3 and draws again, so the same colour never appears twice in a row.
    private fun getRandomColor(): Int {
        val nextInt = (0..4).random()
        if (set.size == 0 && nextInt == lastIndex) return getRandomColor()
        if (set.add(nextInt)) {
            if (set.size == 5) {
                lastIndex = nextInt
                set.clear()
            }
            return colorList[nextInt].toInt()
        } else {
            return getRandomColor()
        }
    }
}
