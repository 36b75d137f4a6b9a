/*
 * Shows a paged feed of articles and topics from the user's follows, above a horizontal strip of
 * followed topics that is added only when the server returns some. initView defers setup with
 * post: it attaches the adapter, shows a cached first page from MMKV and wires pull-to-refresh,
 * load-more and a LiveEventBus refresh trigger. initData asks for the followed topics to build or
 * drop the header, then calls getListData. getListData fetches the page held in the shared page
 * field: page 0 replaces the list, overwrites the cache and compares the first item's id with
 * cacheFirstId to toggle a point on the linked DiscoverTitleFragment, and later pages are
 * appended. Load-more raises page before the request, and a failed request lowers it again.
 */
package com.jalsaren.homelibrary.discover

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.base.BaseActivity
import com.jalsaren.homelibrary.base.BaseFragment
import com.jalsaren.homelibrary.base.MyCallBack
import com.jalsaren.homelibrary.bean.DicoverBean
import com.jalsaren.homelibrary.bean.DiscoverListCache
import com.jalsaren.homelibrary.bean.HttpResult
import com.jalsaren.homelibrary.bean.LikeBean
import com.jalsaren.homelibrary.bean.SearchTopicBean
import com.jalsaren.homelibrary.bean.ShareData
import com.jalsaren.homelibrary.bean.TheBookDetailsBean
import com.jalsaren.homelibrary.bean.TopicBean
import com.jalsaren.homelibrary.familydynamics.ParticularsActivity
import com.jalsaren.homelibrary.login.LoginActivity
import com.jalsaren.homelibrary.login.OauthActivity
import com.jalsaren.homelibrary.my.SetMessage
import com.jalsaren.homelibrary.util.DialogUtil
import com.jalsaren.homelibrary.util.ImgUtil
import com.jalsaren.homelibrary.util.ParamsUtils
import com.jalsaren.homelibrary.util.WrapContentLinearLayoutManager
import com.jalsaren.homelibrary.util.getDataMap
import com.jalsaren.homelibrary.util.getPageMap
import com.jalsaren.homelibrary.util.getUrl
import com.jalsaren.homelibrary.util.loadImg
import com.jalsaren.homelibrary.util.safeLet
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mmkv.MMKV
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder
import kotlinx.android.synthetic.main.fragment_discover_follow.*

/**
 * 发现-关注
 */
class DiscoverFollowFragment : BaseFragment() {

    // Inflated once, without a parent, on first use; the same instance is added and removed as the
    // list header, and recyclerView.headersCount tells initData whether it is attached.
    private val headerView: View by lazy {
        LayoutInflater.from(activity).inflate(R.layout.fragment_discover_follow_head, null)
    }

    // Created with an empty list on first access; getListData fills it with setAll for page 0 and
    // addAll for later pages.
    internal val adapter: DiscoverAdapter by lazy { DiscoverAdapter(ArrayList(), activity) }
    // Assigned only when the header is first built in initData; later topic responses reuse its
    // HeadViewAdapter instead of building a new one.
    private var headRv: RecyclerView? = null
    // Page index passed to getPageMap. 0 means the first page, which replaces the list and is
    // cached. Load-more increments it and a failed request decrements it, never below 0.
    var page = 0
    // Replaced in initView only when the RecyclerView has no layout manager yet; setRefresh(true)
    // is called on pull-to-refresh and setRefresh(false) when page 0 arrives.
    var layoutManager = WrapContentLinearLayoutManager(activity)
    // MMKV store named "cache" that holds the last first page under the key
    // "fragment_discover_follow_cache".
    val cacheKV = MMKV.mmkvWithID("cache")
    // Id of the first item of the last first page shown. It stays 0 until the cache or a response
    // sets it, and a change in it turns on the title fragment's point.
    var cacheFirstId = 0
    // Set from outside through setDiscoverFragment; every call on it is null-safe, so point
    // updates are skipped while it is unset.
    private var discoverTitleFragment: DiscoverTitleFragment? = null

    override fun initView(mView: View?) {

        // All setup, including listeners and click callbacks, runs in a posted Runnable, so it
        // happens after initView has returned.
        mView?.post {
            // The RecyclerView's own load-more is turned off because paging is driven by
            // refreshLayout's load-more listener.
            recyclerView.setLoadingMoreEnabled(false)

            //禁用刷新头
            recyclerView.refreshHeader.headerView.visibility = View.GONE
            // Besides hiding it, the built-in refresh header is shrunk to a height of 10 so it
            // takes almost no space; refreshLayout supplies the refresh gesture.
            recyclerView.refreshHeader.headerView.layoutParams.height = 10

            // An existing layout manager is left in place; only a RecyclerView without one gets a
            // new WrapContentLinearLayoutManager.
            if (recyclerView.layoutManager == null) {
                layoutManager = WrapContentLinearLayoutManager(context)
                recyclerView.layoutManager = layoutManager
            }

            recyclerView.adapter = adapter

            // Decodes the cached first page so the list has content before the network answers;
            // null comes back when nothing is stored.
            val cache: DiscoverListCache? = cacheKV.decodeParcelable(
                "fragment_discover_follow_cache",
                DiscoverListCache::class.java,
                null
            )

            // An empty cached list is ignored, so cacheFirstId stays 0 and the first network page
            // will count as new.
            if (cache != null && cache.newList.isNotEmpty()) {
                adapter.setAll(cache.newList)

                // Example: if the cache starts with id 42 and the fresh page 0 also starts with
                // 42, getListData hides the point rather than showing it.
                cacheFirstId = cache.newList[0].id
            }

            refreshLayout.setEnableRefresh(true)
            refreshLayout.setEnableLoadMore(true)
            refreshLayout.setEnableAutoLoadMore(true)

            // Pull-to-refresh goes back to page 0, re-enables load-more and reloads both the
            // header and the list. finishRefresh is called at once, without waiting for either
            // response.
            refreshLayout.setOnRefreshListener {
                page = 0
                refreshLayout.setNoMoreData(false)
                layoutManager.setRefresh(true)
                initData()
                refreshLayout.finishRefresh()
            }

            // The load-more spinner is closed before the request, and page is raised first so
            // getListData asks for the next page. Example: at page 2 a load-more requests page 3,
            // and a failure sets it back to 2.
            refreshLayout.setOnLoadMoreListener {
                refreshLayout.finishLoadMore()
                page++
                getListData()
            }

            //刷新数据
            LiveEventBus.get("fragment_discover_follow_update", String::class.java)
                .observe(this) { refreshLayout.autoRefresh() }

            // Click callbacks are registered once, inside the posted setup, after the adapter is
            // attached.
            setAdapterClicks()
        }

    }

    // Wires the adapter's four callbacks. The "login" preference is read once here, so the login
    // checks below see its value from when this ran.
    private fun setAdapterClicks() {
        // 话题标签点击回调
        adapter.setOnTopicClick(object : DiscoverAdapter.OnTopicClick {
            // A tapped topic tag opens TopicActivity with that row's topic_id, which differs from
            // the row id used by the item click.
            override fun onTopicListener(i: Int, response: MutableList<DicoverBean.ResponseBean>) {
                val intent = Intent(activity, TopicActivity::class.java)
                intent.putExtra("topic_id", response[i].topic_id)
                activity?.startActivity(intent)
            }
        })
        //话题 文章 点击回调
        val login = activity!!.getSharedPreferences("user", Context.MODE_PRIVATE)
            .getString("login", "")
        // itemType 0 marks an article; any other value is treated as a topic and opened by its row
        // id.
        adapter.setOnItemClick(object : DiscoverAdapter.OnItemClick {
            override fun onClickListener(i: Int, response: MutableList<DicoverBean.ResponseBean>) {
                //文章
                if (response[i].itemType == 0) {
                    // With an empty token the user is sent to OauthActivity when hasSim is true
                    // and the stored login is non-empty, otherwise to LoginActivity; the like and
                    // share callbacks repeat this check.
                    if (token == "") {
                        if (hasSim(activity) && login != "") {
                            startActivity(Intent(context, OauthActivity::class.java))
                        } else {
                            startActivity(Intent(context, LoginActivity::class.java))
                        }
                    } else {
                        val intent = Intent(context, ParticularsActivity::class.java)
                        intent.putExtra("article_id", response[i].id)
                        intent.putExtra("position", i)
                        startActivityForResult(intent, 100)
                    }
                } else {
                    //话题
                    if (checkLogin()) {
                        // A topic opens only when checkLogin returns true.
                        val intent = Intent(context, TopicActivity::class.java)
                        intent.putExtra("topic_id", response[i].id)
                        startActivity(intent)
                    }
                }
            }
        })

        // 文章 点赞 回调
        adapter.setOnLikeListener(object : DiscoverAdapter.OnLikeListener {
            // Toggles the like on article i, sending the status that matches the current
            // zan_status.
            override fun onLikeClick(i: Int, response: MutableList<DicoverBean.ResponseBean>, like: Int) {
                if (token == "") {
                    if (hasSim(context) && login != "") {
                        startActivity(Intent(context, OauthActivity::class.java))
                    } else {
                        startActivity(Intent(context, LoginActivity::class.java))
                    }
                } else {
                    // The sign is computed after all other fields are in the map, so it covers
                    // status, token, article_id and timestamp. Any zan_status other than "1" or
                    // "0" sends no request.
                    val map = HashMap<String, Any>()
                    map["status"] = 1
                    map["token"] = token
                    map["article_id"] = response[i].id
                    map["timestamp"] = ParamsUtils.getTimeStamp()
                    if (response[i].zan_status == "1") {
                        map["sign"] = ParamsUtils.getSign(map)
                        doPostDatas("user/zan_jiashi_article_comment", map, HttpResult::class.java)
                    } else if (response[i].zan_status == "0") {
                        // For zan_status "0" the status is overwritten to 0 before signing, so the
                        // signature matches the value sent.
                        map["status"] = 0
                        map["sign"] = ParamsUtils.getSign(map)
                        doPostDatas("user/zan_jiashi_article_comment", map, LikeBean::class.java)
                    }
                }
            }
        })

        // 分享 回调
        val bookKV = MMKV.mmkvWithID("book")
        // Builds a ShareData from row i and hands it to DialogUtil's share view.
        adapter.setOnShareClick(object : DiscoverAdapter.OnShareClick {
            override fun onShareListener(i: Int, response: MutableList<DicoverBean.ResponseBean>) {
                if (token == "") {
                    if (hasSim(context) && login != "") {
                        startActivity(Intent(context, OauthActivity::class.java))
                    } else {
                        startActivity(Intent(context, LoginActivity::class.java))
                    }
                } else {
                    val shareData = ShareData()
                    response[i].apply {
                        shareData.title = article_body
                        shareData.body = article_body
                        shareData.user_id = user_id
                        shareData.article_body = article_body
                        shareData.nickname = nickname
                        shareData.meta_article_id = ""
                        shareData.share_info = share_info
                        shareData.article_id = id.toString()

                        //分享的图片(含多张图 处理)
                        if (article_img.isNotEmpty()) {
                            if (article_img.contains(",")) {
                                val split = article_img.split(",".toRegex())
                                shareData.img = ImgUtil.getUrl(split[0])
                            } else {
                                shareData.img = article_img
                            }
                        }

                        // 处理书籍 cntindex 字段
                        if (article_body.contains("cntindex") || (fav != null && fav.cntindex != null
                                        && fav.cntindex != "" && fav.cntindex != "0")
                        ) {
                            // Takes the text after the first "cntindex" in the body, or
                            // fav.cntindex when the body lacks it. Example: body "xcntindex123"
                            // gives "123"; a second "cntindex" would cut the value at that point.
                            val cntindex =
                                if (article_body.contains("cntindex")) {
                                    article_body.split("cntindex".toRegex())[1]
                                } else {
                                    fav.cntindex
                                }
                            shareData.cntindex = cntindex
                            // Book details are looked up in the "book" MMKV store under "cntindex"
                            // plus the value; when nothing is stored the book fields stay unset.
                            val bookDetail: TheBookDetailsBean.ResponseBean? =
                                bookKV.decodeParcelable(
                                    "cntindex$cntindex",
                                    TheBookDetailsBean.ResponseBean::class.java,
                                    null
                                )
                            if (bookDetail != null) {
                                shareData.cntname = bookDetail.cntname
                                shareData.authorname = bookDetail.authorname
                                shareData.shortdesc = bookDetail.shortdesc
                                shareData.icon_file = bookDetail.icon_file
                            }
                        }

                        // The share link carries only the article id.
                        shareData.url = "http://share.example/share.html?article_id=$id"
                        shareData.avatar = avatar_img
                        shareData.created_at = created_at
                        shareData.from = "院子"

                        // Requires the host activity to be a BaseActivity, since the cast is
                        // unchecked.
                        DialogUtil.showShareView(activity as BaseActivity, shareData)
                    }
                }
            }
        })

    }

    // Builds a UMWeb for row i and shares it to the given platform. The checks on article_body run
    // in order, and the first match wins: "cntindex" (book), "link" (article), "markid" (excerpt),
    // otherwise a plain post.
    fun share(
        type: SHARE_MEDIA?,
        response: List<DicoverBean.ResponseBean>,
        i: Int
    ) {

        val web = UMWeb("http://share.example/share.html?article_id=" + response[i].id)
        if (response[i].article_body.contains("cntindex")) { //分享书籍
            web.setTitle(response[i].article_title)
            web.setDescription("一本值得家人共读的好书")
            web.setThumb(UMImage(context, response[i].article_img))
        } else {
            if (response[i].article_body.contains("link")) { //分享好文
                web.setTitle(response[i].article_title)
                web.setDescription("一篇值得家人共享的好文")
                web.setThumb(UMImage(context, response[i].article_img))
            } else {
                if (response[i].article_body.contains("markid")) { //如果是书摘
                    // For an excerpt the title is the body text before the first "markid".
                    val split = response[i].article_body.split("markid".toRegex())
                    web.setTitle(split[0])
                    web.setDescription(
                        "这本书这一章很有意思，大家有很多想法~快来看看吧！"
                    )
                    web.setThumb(UMImage(context, response[i].article_img))

                } else {
                    // A title is set only when body or title is empty. If both have text, no title
                    // is set; if both are empty, the title is the empty article_title.
                    if (response[i].article_body == "") {
                        web.setTitle(response[i].article_title)
                    } else if (response[i].article_title == "") {
                        web.setTitle(response[i].article_body)
                    }
                    web.setDescription(
                        "${response[i].nickname} " +
                                "一条精彩的家时分享给你，" +
                                "这一刻，只愿和你分享"
                    )
                    // The thumbnail always comes from the first comma-separated image, with spaces
                    // removed.
                    val img = response[i].article_img
                    val split = img.split(",".toRegex())
                    for (j in split.indices) {
                        var imgs = split[0]
                        imgs = imgs.replace(" ", "")
                        web.setThumb(UMImage(context, imgs))
                    }
                }
            }
        }

        //分享
        ShareAction(activity).setPlatform(type)
            .withMedia(web).setCallback(
                SetMessage()
                    .umshare(context)
            ).share()
    }

    // Requests the followed topics for the header and then calls getListData right after sending
    // that request, not from its callback, so the two requests do not wait on each other.
    override fun initData() {
        //获取关注的专辑话题
        val map: MutableMap<String, Any> = getDataMap()
        try {
            mIPresenterImplement?.mIModelImplement?.onPosts(
                "user/get_follow_topics",
                map, SearchTopicBean::class.java, object : MyCallBack {
                    override fun onSuccess(data: Any) {
                        val searchTopicBean = data as SearchTopicBean
                        // The header is removed when there are no followed topics or the fragment
                        // has no activity, which keeps an outdated strip from staying on screen.
                        if (searchTopicBean.response.isNullOrEmpty() || activity == null) {
                            if (recyclerView.headersCount > 0) {
                                recyclerView.removeHeaderView(headerView)
                            }
                        } else {
                            // A header count above zero means the header is already attached, so
                            // only its adapter's data is replaced. Otherwise the horizontal list
                            // is built once and the header is added.
                            if (recyclerView.headersCount > 0) {
                                (headRv?.adapter as HeadViewAdapter).setListAll(searchTopicBean.response)
                            } else {
                                headRv = headerView.findViewById(R.id.headRv)
                                headRv!!.layoutManager = LinearLayoutManager(
                                    activity, RecyclerView.HORIZONTAL, false
                                )
                                headRv!!.adapter = HeadViewAdapter(activity!!).apply {
                                    setListAll(searchTopicBean.response)
                                }
                                recyclerView.addHeaderView(headerView)
                            }
                        }
                    }

                    override fun onFailed(msg: String?) {

                    }
                })
        } catch (e: Exception) {
        }

        getListData()
    }


    private fun getListData() {
        // Page parameters come from getPageMap for the current page value, so the page must be set
        // before this is called.
        val pageMap = getPageMap(this, page)

        try {
            mIPresenterImplement?.mIModelImplement?.onPosts(
                "user/get_follow_public_articles",
                pageMap, DicoverBean::class.java, object : MyCallBack {
                    override fun onSuccess(data: Any) {
                        val pCurrentBean = data as DicoverBean
                        // An empty response marks no more data. On page 0 this also leaves the
                        // shown list and the cache unchanged, and page is not lowered.
                        if (!pCurrentBean.response.isNullOrEmpty()) {
                            //开启布局动画
                            TransitionManager.beginDelayedTransition(recyclerView)
                            // Only page 0 resets the layout manager's refresh flag, replaces the
                            // list and overwrites the cache, so the cache always holds a first
                            // page.
                            if (page == 0) {
                                layoutManager.setRefresh(false)
                                adapter.setAll(pCurrentBean.response)

                                cacheKV.encode(
                                    "fragment_discover_follow_cache",
                                    DiscoverListCache(pCurrentBean.response, null)
                                )

                                // A first id that differs from the cached or last one means new
                                // content, so the title fragment's point is shown; the same id
                                // hides it.
                                if (cacheFirstId != pCurrentBean.response[0].id) {
                                    cacheFirstId = pCurrentBean.response[0].id

                                    discoverTitleFragment?.setPointVisibility(true)
                                } else {
                                    discoverTitleFragment?.setPointVisibility(false)
                                }
                            } else {
                                // Later pages are appended after the existing items.
                                adapter.addAll(pCurrentBean.response)
                            }
                        } else {
                            refreshLayout.setNoMoreData(true)
                        }
                    }

                    // A failed list request leaves the list as it is and steps back the page bumped
                    // by load-more.
                    override fun onFailed(msg: String?) {
                        if (page > 0) page--
                    }
                })

        } catch (e: Exception) {
            // A request that throws before a callback also steps back the page raised by
            // load-more.
            if (page > 0) page--
        }
    }


    // An inner class, so click handlers can start TopicActivity from the fragment's activity.
    inner class HeadViewAdapter(
        context: Context,
        layoutId: Int = R.layout.fragment_discover_follow_head_item
    ) : HelperRecyclerViewAdapter<TopicBean>(context, layoutId) {

        override fun HelperBindData(
            viewHolder: HelperRecyclerViewHolder?,
            position: Int,
            item: TopicBean?
        ) {
            // Rows with an empty img_link show the bundled topic_bg image; otherwise the link is
            // resolved with getUrl and loaded into the same view.
            safeLet(viewHolder, item) { vh, b ->
                if (b.img_link.isEmpty()) {
                    vh.setImageResource(R.id.bg, R.mipmap.topic_bg)
                } else {
                    loadImg(b.img_link.getUrl(), vh.getView<ImageView>(R.id.bg))
                }
                // The topic name is shown with a leading "#", and a tap on the background opens
                // that topic by its id.
                vh.setText(R.id.r_topic, "#" + b.topic_name)
                    .setOnClickListener(R.id.bg) {
                        val intent = Intent(activity, TopicActivity::class.java)
                        intent.putExtra("topic_id", b.id)
                        activity?.startActivity(intent)
                    }
            }
        }
    }

    // Links the title fragment whose point getListData toggles; until this is called, point
    // updates do nothing.
    fun setDiscoverFragment(fragment: DiscoverTitleFragment) {
        this.discoverTitleFragment = fragment
    }

    // Layout that provides the synthetic recyclerView and refreshLayout used above.
    override fun getLayoutId(): Int {
        return R.layout.fragment_discover_follow
    }


}
