/*
 * Shows one topic: a collapsing header filled from a topic-detail request and a paged list of the
 * topic's articles filled from a second request. initData sends both requests, and netSuccess
 * tells the results apart by type. Paging state lives in page and detailMap: load-more raises
 * both, an empty page stops paging, and a failed load-more rolls them back. The inner TopicAdapter
 * picks each row's layout from markers found in article_body and wires the like button and a
 * full-screen options popup. While that popup is open, isInterceptKeyBack routes the back key to
 * closing the popup, and the dicoverView overlay covers the list behind it.
 */
package com.jalsaren.homelibrary.discover

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionManager

import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.base.BaseActivity
import com.jalsaren.homelibrary.bean.DicoverBean
import com.jalsaren.homelibrary.bean.HttpResult
import com.jalsaren.homelibrary.bean.LikeBean
import com.jalsaren.homelibrary.bean.ShareData
import com.jalsaren.homelibrary.bean.TheBookDetailsBean
import com.jalsaren.homelibrary.bean.TopicInfoBean
import com.jalsaren.homelibrary.familydynamics.ParticularsActivity
import com.jalsaren.homelibrary.familylibraries.PlusEditActivity
import com.jalsaren.homelibrary.my.SetMessage
import com.jalsaren.homelibrary.util.DialogUtil
import com.jalsaren.homelibrary.util.getUrl
import com.jalsaren.homelibrary.util.isLogin
import com.jalsaren.homelibrary.util.safeLet
import com.jalsaren.homelibrary.util.ImgUtil
import com.tencent.mmkv.MMKV
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder
import kotlinx.android.synthetic.main.activity_topic.*

/**
 * 话题详情页
 */
class TopicActivity : BaseActivity() {
    // Lazy, so the adapter is built on first use in initView; the activity is fully created by
    // then and the inner class can reach its views.
    private val adapter by lazy { TopicAdapter(this) }
    override fun getLayoutId(): Int = R.layout.activity_topic

    override fun initView() {
        setStatusAndNavigationBar(this)
        toolbarLayout.setCollapsedTitleGravity(Gravity.CENTER_VERTICAL)

        toolbarLayout.setExpandedTitleGravity(Gravity.BOTTOM)
        toolbarLayout.setCollapsedTitleTextAppearance(R.style.TopicTitleCollapsedStyle)
        toolbarLayout.setExpandedTitleTextAppearance(R.style.TopicTitleExpandedStyle)
        toolbarLayout.setExpandedTitleTypeface(Typeface.DEFAULT_BOLD)
        toolbarLayout.setCollapsedTitleTypeface(Typeface.DEFAULT_BOLD)
        topBgImgView.post {
            // Posted so it runs after layout, when the width is measured; the header is kept at
            // 0.65 of its width, so a 1080 px wide image gets a height of 702 px, and the mask is
            // given the same height.
            topBgImgView.layoutParams.height = (topBgImgView.width * 0.65F).toInt()
            topBgMaskImgView.layoutParams.height = topBgImgView.layoutParams.height
        }

        close.setOnClickListener {
            finish()
        }
        // Only a logged-in user can start a post; the current toolbar title goes along as the
        // topic name, so this works only after the detail response has set it.
        ivSend.setOnClickListener { _ ->
            if (isLogin(this)) {
                try {
                    // The pairs are copied into the extras by value type; both values here are
                    // Strings, so only the String branch runs, and a type not listed in the when
                    // is silently skipped.
                    val pairs = arrayOf<Pair<String, Any>>("show_type" to "activity_plus_edit_courtyard"
                            , "topic_name" to toolBar.title.toString())
                    val intent = Intent(this, PlusEditActivity::class.java)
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
                    // Any exception while building or starting the intent is swallowed, so a
                    // failed launch leaves the user on this page with no message.
                    startActivity(intent)
                } catch (e: Exception) {
                }
            }
        }
        // Stored in the lateinit field before it is registered, so the same listener instance
        // stays reachable from the field.
        onGlobalLayoutListener = TopicGlobalLayoutListener(this@TopicActivity)
        topBgImgView.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)

        smartRefreshLayout.apply {
            setEnableRefresh(true)
            setEnableLoadMore(true)
            setOnLoadMoreListener {  // 加载更多
                // Prefix increment, so the first load-more after page 0 asks for page 1; detailMap
                // is the same map initData filled, so limit and topic_id travel along unchanged.
                detailMap["page"] = ++page
                doPostDatas("user/get_topic_jiashi_articles", getDataMap(detailMap)
                        , DicoverBean::class.java)
            }
            // The refresh listener gets the layout and this activity; what it resets is up to that
            // class.
            setOnRefreshListener(TopicRefreshListener(smartRefreshLayout,this@TopicActivity))
        }
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter

        // Article details are opened for result with request code 100; onActivityResult expects
        // result code 200 with the zan, position and comment extras to patch the row in place.
        adapter.setOnItemClickListener { _, item, position ->
            if (isLogin(this)) {
                val intent = Intent(this, ParticularsActivity::class.java)
                intent.putExtra("article_id", (item as DicoverBean.ResponseBean).id)
                intent.putExtra("position", position)
                startActivityForResult(intent, 100)
            }
        }
    }

    // Shared request parameters for the article list: page, limit and topic_id. initData fills it
    // once, and load-more and netFailed then change only page.
    internal val detailMap = HashMap<String, Any>()
    // Read once on first access; a missing extra gives 0, which is then sent as the topic id.
    internal val topicId by lazy { intent.getIntExtra("topic_id", 0) }
    override fun initData() {
        // Both requests go out back to back with no ordering between them; netSuccess handles each
        // by its result type, so either may arrive first.
        doPostDatas("user/get_article_topic_detail", getDataMap(hashMapOf<String,Any>("topic_id" to topicId)), TopicInfoBean::class.java)
        // Paging is zero-based with 20 articles per request, matching the page field's starting
        // value.
        detailMap["page"] = 0
        detailMap["limit"] = 20
        detailMap["topic_id"] = topicId
        doPostDatas("user/get_topic_jiashi_articles", getDataMap(detailMap), DicoverBean::class.java)
    }

    // Every successful response, including like and delete results, passes through here, but only
    // TopicInfoBean and DicoverBean change the screen.
    override fun netSuccess(obj: Any?) {
        // The loading view is hidden by whichever response comes first; later responses find it
        // hidden and skip this.
        if (loadingView.isShown){
            endLoading()
            loadingView.visibility = View.GONE
        }
        if (obj is TopicInfoBean) {
            // Animates the header changes made below instead of letting them snap into place.
            TransitionManager.beginDelayedTransition(clBlurryView)
            val topic = obj.response
            // An empty link keeps whatever the header image already shows.
            if (topic.img_link.isNotEmpty()) {
                ImgUtil.loadImg(this@TopicActivity, topic.img_link, topBgImgView)
            }
            toolBar.title = topic.topic_name
            // When there is no summary, the count is prefixed with a line break, and the summary
            // text below is set to that empty name.
            if (topic.topic_second_name.isEmpty()){
                tvCommentNum.text = "\n" + topic.articles_count + "热评"
            }else{
                tvCommentNum.text = topic.articles_count.toString() + "热评"
            }

            tvCommentSummary.text = topic.topic_second_name
            if (topic.is_following) {
                follow.text = "已关注"
                followBg.setBackgroundResource(R.drawable.news_page_fff_transparent_20)
                followBg.alpha=0.2f

            } else {
                follow.text = "关注"
                followBg.setBackgroundResource(R.drawable.news_page_18c4d3_28)
                followBg.alpha=1f
            }
            // A new follow listener is attached on each detail response and holds the topic just
            // received.
            follow.setOnClickListener (TopicFollowClickListener(this,topic))
        } else if (obj is DicoverBean) {
            TransitionManager.beginDelayedTransition(recyclerView)
            // Page 0 replaces the whole list and scrolls to the top; later pages append. For
            // example, page 2 returning 20 items adds them at the end and ends the load-more
            // normally.
            if (page == 0) {
                adapter.setListAll(obj.response)
                recyclerView.post {
                    recyclerView.scrollToPosition(0)
                }

            } else {
                // An empty later page marks the end of the list; page stays at the value just
                // requested.
                if (obj.response.isEmpty()) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    adapter.addItemsToLast(obj.response)
                    smartRefreshLayout.finishLoadMore()
                }
            }
        }
    }

    // Runs for a failure of any request, but only a pending load-more is rolled back.
    override fun netFailed(s: Any?) {
        if (loadingView.isShown){
            endLoading()
            loadingView.visibility = View.GONE
        }
        // The failed page is taken back so the next load-more asks for it again: a failure while
        // loading page 2 resets page and detailMap to 1, and the retry raises both to 2 again.
        if (smartRefreshLayout.isLoading) {
            detailMap["page"] = --page
            smartRefreshLayout.finishLoadMore(false)
        }
    }

    // True only while the item popup is shown; the popup's open path sets it, and every close path
    // clears it.
    var isInterceptKeyBack = false

    // Book details cached under keys of the form "cntindex<id>", read by shareClick.
    val bookKV: MMKV = MMKV.mmkvWithID("book")


    // Builds a web share for one article and sends it to the chosen platform. The kind of article
    // is taken from markers in article_body, checked in a fixed order: cntindex, then link, then
    // markid, then plain posts. The first match wins, so a body holding both cntindex and markid
    // is shared as a book.
    fun share(type: SHARE_MEDIA, bean: DicoverBean.ResponseBean) {
        val url = "http://share.example/share.html?article_id=" + bean.id
        val web = UMWeb(url)
        if (bean.article_body.indexOf("cntindex") != -1) {   //分享书籍
            web.title = bean.article_title //标题
            web.description = "一本值得家人共读的好书"
            web.setThumb(UMImage(this, bean.article_img)); //缩略图
        } else if (bean.article_body.indexOf("link") != -1) {   //分享外链
            web.title = bean.article_title //标题
            web.description = "一篇值得家人共享的好文"
            web.setThumb(UMImage(this, bean.article_img)); //缩略图
        } else if (bean.article_body.indexOf("markid") != -1) {   //分享书摘
            // Text before the first marker becomes the title; a trailing empty part, such as after
            // a body ending in the marker, is dropped.
            val split = bean.article_body.split("markid".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray() //分割书摘，例：书名markid书摘
            web.title = split[0] //标题
            web.description = "这本书这一章很有意思，大家有很多想法~快来看看吧！"
            web.setThumb(UMImage(this, bean.article_img)); //缩略图
        } else {
            // For plain posts the title is set only when one of body and title is empty; when both
            // have text, no title is set here.
            if (bean.article_body == "") {
                web.title = bean.article_title //标题
            } else if (bean.article_title == "") {
                web.title = bean.article_body //标题
            }
            web.description = bean.nickname + " 一条精彩的家时分享给你，这一刻，只愿和你分享"
            // An empty article_img gives no entries after the trailing empty part is dropped, so
            // the loop does not run and no thumbnail is set; otherwise the thumbnail comes from
            // the first comma-separated entry with spaces removed, passed through getUrl.
            val imgs = bean.article_img.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (i in imgs.indices) {
                val cur = imgs[0].replace(" ", "")
                web.setThumb(UMImage(this, getUrl(cur)))
            }


        }
        // The share result goes to the callback that SetMessage().umshare returns for this
        // activity.
        ShareAction(this).setPlatform(type).withMedia(web)
                .setCallback(SetMessage().umshare(this)).share()
    }

    // Copies one article into a ShareData and opens the share dialog with it; nothing happens when
    // the user is not logged in.
    fun shareClick(viewHolder: HelperRecyclerViewHolder, position: Int, bean: DicoverBean.ResponseBean) {
        if (isLogin(this)) {
            val data = ShareData()
            data.title = bean.article_body
            data.body = bean.article_body
            data.user_id = bean.user_id
            data.article_body = bean.article_body
            data.nickname = bean.nickname
            data.meta_article_id = ""
            data.share_info = bean.share_info
            data.article_id = bean.id.toString()
            // A list such as "a.jpg,b.jpg" gives ImgUtil.getUrl("a.jpg"); a single entry is used
            // as stored, without getUrl.
            if (bean.article_img.isNotEmpty()) {
                if (bean.article_img.contains(",")) {
                    val item = bean.article_img.split(",".toRegex()).toTypedArray()
                    val url = ImgUtil.getUrl(item[0])
                    data.img = url
                } else {
                    data.img = bean.article_img
                }
            }
            // An article counts as a book when its body carries the cntindex marker, or when fav
            // has a cntindex that is neither empty nor "0".
            if (bean.article_body.indexOf("cntindex") != -1
                || bean.fav != null && bean.fav.cntindex != null && bean.fav.cntindex != "" && bean.fav.cntindex != "0") {   //分享书籍
                // The marker in the body wins over fav: a body "cntindex123" splits into "" and
                // "123", so the id is "123" and the store key is "cntindex123".
                val cntindex = if (bean.article_body.indexOf("cntindex") != -1) {   //分享书籍
                    bean.article_body.split("cntindex".toRegex()).toTypedArray()[1]
                } else {
                    bean.fav.cntindex
                }
                data.cntindex = cntindex
                // Book details are read from the "book" MMKV store under "cntindex<id>". When no
                // entry is cached there, the book fields are left unset.
                val bookDetail: TheBookDetailsBean.ResponseBean? = bookKV.decodeParcelable(
                    "cntindex$cntindex",
                    TheBookDetailsBean.ResponseBean::class.java,
                    null
                )
                if (bookDetail != null) {
                    data.cntname = bookDetail.cntname
                    data.authorname = bookDetail.authorname
                    data.shortdesc = bookDetail.shortdesc
                    data.icon_file = bookDetail.icon_file
                }
            }
            // Same share link format as in share(), keyed by the article id.
            data.url = "http://share.example/share.html?article_id=" + bean.id
            data.avatar = bean.avatar_img
            data.created_at = bean.created_at
            data.from = "院子"
            DialogUtil.showShareView(this, data)
        }
    }

    // Flips an article's like state. The count shown and stored changes before the request goes
    // out, with no rollback. Status "0" lowers the count and posts status 1; status "1" raises it
    // and posts status 0; any other status still raises the count but sends nothing.
    fun likeIvClick(viewHolder: HelperRecyclerViewHolder, position: Int, item: DicoverBean.ResponseBean) {
        val loggedIn = isLogin(this)
        if (!loggedIn) return
        if (item.zan_status == "0") {
            viewHolder.setText(R.id.iv_hodeimge, (item.zan_count - 1).toString())
            item.zan_count = item.zan_count - 1
        } else {
            viewHolder.setText(R.id.iv_hodeimge, (item.zan_count + 1).toString())
            item.zan_count = item.zan_count + 1
        }
        // Always true here because of the early return above.
        if (loggedIn) {
            val data = HashMap<String, Any>()
            data["article_id"] = item.id
            if (item.zan_status == "0") {
                data["status"] = 1
                // The reply type only decides how the result is parsed; netSuccess ignores both
                // HttpResult and LikeBean.
                doPostDatas("user/zan_jiashi_article_comment", getDataMap(data), HttpResult::class.java)
                item.zan_status = "1"
                viewHolder.setImageResource(R.id.like_iv, R.mipmap.no_like)
                        .setTextColorRes(R.id.iv_hodeimge, R.color.color_7c)
                // Rebinding every row is safe here because HelperBindData redraws the icon and
                // count from zan_status, which has just been updated.
                adapter.notifyDataSetChanged()
            } else if (item.zan_status == "1") {
                data["status"] = 0
                doPostDatas("user/zan_jiashi_article_comment", getDataMap(data), LikeBean::class.java)
                item.zan_status = "0"
                viewHolder.setImageResource(R.id.like_iv, R.mipmap.like)
                        .setTextColorRes(R.id.iv_hodeimge, R.color.color_9f)
                adapter.notifyDataSetChanged()
            }
        }
    }

    // Set in initView before first use and added to the header image's view tree observer.
    lateinit var onGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener

    /**
     * Dims the page behind an item popup with the dicoverView overlay rather than the window's
     * alpha (cancel, delete and back hide the overlay again).
     */
    fun removeAlphaWindowManager() {
        // Puts the window alpha back at fully opaque before the overlay is shown, so only the
        // overlay dims the page.
        val lp = window.attributes
        lp.alpha = 1f
        window.attributes = lp
        dicoverView.visibility = View.VISIBLE
    }

    // Zero-based page of the article list, kept equal to detailMap["page"]; 0 means the next list
    // response replaces the list instead of appending.
    var page = 0
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // While the popup is open, back closes it through the adapter. The flag is cleared first,
        // and super is skipped so the activity is not finished.
        if (keyCode == KeyEvent.KEYCODE_BACK && isInterceptKeyBack) {
            isInterceptKeyBack = false
            adapter.onkeyDown()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the details page's result code 200 is handled; any other code leaves the list
        // unchanged.
        if (requestCode == 100 && resultCode == 200) {
            try {
                // A null intent makes !! throw, and the exception is caught and printed below. A
                // missing position extra gives 0, so the first row would be changed.
                val zan = data!!.getIntExtra("zan", 0)
                val position = data.getIntExtra("position", 0)
                val comment = data.getIntExtra("comment", 0)

                // A missing zan extra defaults to 0 and takes the second branch; values other than
                // 0 and 1 leave the like state alone.
                if (zan == 1) {
                    adapter.getList()[position].zan_status = "1"
                    adapter.getList()[position].zan_count =
                        adapter.getList()[position].zan_count - 1
                } else if(zan == 0){
                    adapter.getList()[position].zan_status = "0"
                    adapter.getList()[position].zan_count =
                        adapter.getList()[position].zan_count + 1
                }
                // Likewise, a missing comment extra counts as 0 and lowers the count: a row with 5
                // comments and comment 1 becomes 6, while a missing extra makes it 4.
                if (comment == 1) {
                    adapter.getList()[position].comment_count =
                        adapter.getList()[position].comment_count + 1
                } else if (comment == 0) {
                    adapter.getList()[position].comment_count =
                        adapter.getList()[position].comment_count - 1
                }
                adapter.notifyDataSetChanged()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // An inner adapter, so bind code can reach the activity's views, its request helpers and
    // isInterceptKeyBack directly. Rows use discover_item1 unless another layout is passed.
    inner class TopicAdapter(context: Context, layoutId: Int = R.layout.discover_item1) :
        HelperRecyclerViewAdapter<DicoverBean.ResponseBean>(context, layoutId) {
        /**
         * Replaced by a new popup on each options click; onkeyDown dismisses the most recent one.
         */
        lateinit var popupWindow: PopupWindow
        /**
         * The adapter's own handle on the "book" store, separate from the activity's bookKV but
         * with the same id.
         */
        val bookKV: MMKV by lazy { MMKV.mmkvWithID("book") }
        /**
         * Default store, read for the current user's "id" and "uuid" when the popup decides
         * whether to offer delete.
         */
        private var kv = MMKV.defaultMMKV()
        val activity: TopicActivity get() = this@TopicActivity

        /**
         * Called only while isInterceptKeyBack is true, and that flag is set only after
         * popupWindow has been assigned, so the lateinit field is always ready here.
         */
        fun onkeyDown() {
            popupWindow.dismiss()
            dicoverView.visibility = View.GONE
        }

        /**
         * The like button goes to the activity's likeIvClick with this row's holder, position and
         * item; the rest is applied by a LikeShareBinder built for this adapter and position.
         */
        override fun setListener(viewHolder: HelperRecyclerViewHolder, position: Int, item: DicoverBean.ResponseBean) {
            safeLet(viewHolder,item){ _, _ ->
                viewHolder.getView<ImageView>(R.id.like_iv).setOnClickListener {
                    likeIvClick(viewHolder, position, item)
                }
                LikeShareBinder(this, position)(viewHolder, item)
            }
        }

        /**
         * Fills one row. Common fields come first; then one of five layouts is picked by markers
         * in article_body, checked in order: cntindex (book), background (word card), markid
         * (excerpt), an HTML link or image, and plain posts. Each branch hides the frames the
         * others use, because views are reused across rows.
         */
        override fun HelperBindData(viewHolder: HelperRecyclerViewHolder, position: Int, item: DicoverBean.ResponseBean) {
            safeLet(viewHolder,item){ _, _ ->
                viewHolder.setText(R.id.tv_nickname, item.nickname)
                        .setText(R.id.dy_content, TextUtils.htmlDecoder(item.article_title.ifEmpty { item.article_body }))
                        .setText(R.id.time_tv, item.created_at)
                        .setText(R.id.discover_comment_text, item.comment_count.toString())
                // Without kuid the source label comes from fromarr.gk_title1, and only when
                // icon_id is not empty; with a kuid it shows the fixed label.
                if (item.fromarr.kuid.isNullOrEmpty()) {
                    if (item.fromarr.icon_id!!.isNotEmpty()) viewHolder.setText(R.id.sort_tv, item.fromarr.gk_title1)
                } else viewHolder.setText(R.id.sort_tv, "院子")
                // A literal "null" string is treated like an empty tag.
                if (item.tag_title != "null" && item.tag_title.isNotEmpty()) {
                    viewHolder.setText(R.id.tag_tv, item.tag_title)
                    viewHolder.setVisible(R.id.tag_tv, true)
                } else {
                    viewHolder.setGone(R.id.tag_tv, true)
                }
                // Status "0" draws the like icon with color_9f; any other status draws no_like
                // with color_7c.
                viewHolder.setImageResource(R.id.like_iv, if (item.zan_status == "0") R.mipmap.like else R.mipmap.no_like)
                        .setTextColorRes(
                            R.id.iv_hodeimge,
                            if (item.zan_status == "0") R.color.color_9f else R.color.color_7c
                        )
                        .setText(R.id.iv_hodeimge, item.zan_count.toString())
                        .setGlideImageView(R.id.headportrait_iv, item.avatar_img)
                val img_links = item.img_links
                if (img_links != null && img_links.isNotEmpty()) {
                    viewHolder.getView<PhotoViewBox>(R.id.photoView).visibility = View.VISIBLE
                    // The image links are copied into a fresh list before being handed to the
                    // photo box.
                    val listData1 = ArrayList<String>()
                    for (i in img_links.indices) {
                        listData1.add(img_links[i])
                    }
                    viewHolder.getView<PhotoViewBox>(R.id.photoView)
                        .setAdapter(mContext, listData1)
                } else {
                    viewHolder.getView<PhotoViewBox>(R.id.photoView).visibility = View.GONE
                }

                if (item.article_body.indexOf("cntindex") != -1) {   //thebookdetails
                    viewHolder.setVisible(R.id.ll_frame, true)
                    viewHolder.setGone(R.id.indicator_photo, true)
                    viewHolder.setGone(R.id.lin_datetime, false)
                    viewHolder.setGone(R.id.photoView, true)
                    viewHolder.setGone(R.id.ll_frame1, true)
                    viewHolder.setGone(R.id.ll_frame_collection, true)
                    // The text after the first marker is the book id, looked up under
                    // "cntindex<id>"; when nothing is cached or the name is empty, the book views
                    // keep what they showed before.
                    val cur = item.article_body.split("cntindex".toRegex()).dropLastWhile { it.isEmpty() }
                            .toTypedArray()[1]
                    val book = bookKV.decodeParcelable(
                        "cntindex$cur",
                        TheBookDetailsBean.ResponseBean::class.java
                    )
                    if (book != null && book.cntname.isNotEmpty()) {
                        viewHolder.setText(R.id.tv_book_name_thebook, book.cntname)
                                .setGlideImageView(R.id.iv_book_icon, book.icon_file)
                                .setText(R.id.cntindex, cur)
                                .setText(R.id.tv_author_thebook, book.authorname)
                    }

                } else if (item.article_body.indexOf("background") != -1) {   //word
                    viewHolder.setText(R.id.tv_nickname, item.nickname)
                            .setGlideImageView(R.id.headportrait_iv, item.avatar_img)
                            .setText(R.id.dy_content, TextUtils.htmlDecoder(item.article_title.ifEmpty { item.article_body }))
                            .setText(R.id.time_tv, item.created_at)
                            .setGone(R.id.photoView, true)
                            .setGone(R.id.indicator_photo, true)
                            .setGone(R.id.lin_datetime, false)
                            .setGone(R.id.ll_frame_collection, true)
                            .setGone(R.id.ll_frame, true)
                            .setText(R.id.tv_book_laiyuan_sort, item.article_body)
                            .setVisible(R.id.ll_frame1, true)
                } else if (item.article_body.indexOf("markid") != -1) {   //分享书摘
                    viewHolder.setText(R.id.tv_nickname, item.nickname)
                            .setGlideImageView(R.id.headportrait_iv, item.avatar_img)
                            .setText(R.id.dy_content, TextUtils.htmlDecoder(item.article_title.ifEmpty { item.article_body.split("markid")[0] }))
                            .setText(R.id.time_tv, item.created_at)
                            .setGone(R.id.photoView, true)
                            .setGone(R.id.lin_datetime, false)
                            .setGone(R.id.indicator_photo, true)
                            .setGone(R.id.ll_frame, true)
                            .setText(R.id.tv_book_laiyuan_sort_thebook, item.article_body.split("markid".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0])
                            .setText(R.id.tv_book_thebook_interprets, "'" + item.fav.read_txt + "'")
                            .setVisible(R.id.ll_frame_collection, true)
                } else if (listOf("<a href=", "<img").any { item.article_body.indexOf(it) != -1 }) {    //分享外链
                    val contents = item.article_body.split("<".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    var img = ""
                    var hrefs = ""
                    viewHolder.setText(R.id.tv_nickname, item.nickname)
                            .setGlideImageView(R.id.headportrait_iv, item.avatar_img)
                            .setText(R.id.dy_content, TextUtils.htmlDecoder(item.article_title))
                            .setText(R.id.time_tv, item.created_at)
                            .setGone(R.id.photoView, true)
                            .setGone(R.id.indicator_photo, true)
                            .setGone(R.id.lin_datetime, false)
                            .setGone(R.id.ll_frame, true)
                            .setGone(R.id.ll_frame_collection, true)

                    for (el in contents) {
                        val topicSubStart = el.indexOf(">") + 1
                        val imgIndex = el.indexOf("img")
                        val aIndex = el.indexOf("a")
                        // A part counts as an image when "img" comes before its first "a"; the
                        // text after ">" is kept and used by later link parts, not earlier ones.
                        if (imgIndex != -1 && imgIndex < aIndex) {
                            img = el.substring(topicSubStart)
                        }
                        if (aIndex != -1 && (imgIndex == -1 || aIndex < imgIndex) && el.indexOf("href=") != -1) {
                            val index1 = el.indexOf("href=")
                            hrefs = el.subSequence(index1, topicSubStart).toString()
                            viewHolder.setVisible(R.id.ll_frame1, true)
                                    .setText(R.id.item_invoke_title_tv, "自:" + el.substring(topicSubStart))
                                    .setText(R.id.item_invoke_content_tv, TextUtils.htmlDecoder(img))
                                    .setGlideImageView(R.id.item_invoke_icon_iv, img)
                        }
                    }
                    val contents1 = hrefs.split("\"")
                    val destStr = contents1.getOrNull(1) ?: ""
                    //替换“
                    val dString = destStr.replace("\"", "")
                    viewHolder.getView<LinearLayout>(R.id.ll_button_openlind).setOnClickListener {
                        AlertDialog.Builder(this@TopicActivity)
                            .setTitle("打开网页")
                            .setMessage(dString)
                            .setPositiveButton("确定", { dialogInterface, i ->
                                val uri = Uri.parse(dString)
                                // Opens the address in whatever app handles ACTION_VIEW, and only
                                // after the user confirms it in the dialog.
                                startActivity(Intent(Intent.ACTION_VIEW, uri))
                            })
                            .setNegativeButton("取消", { dialogInterface, i -> })
                            .show()
                    }
                } else {
                    // A post with images and no body shows its title; otherwise the title-or-body
                    // text set above stays.
                    if (item.article_img.isNotEmpty() && item.article_body.isEmpty()) {
                        viewHolder.setText(R.id.dy_content, TextUtils.htmlDecoder(item.article_title))
                    }
                    viewHolder.setGone(R.id.ll_frame1, true)
                            .setGone(R.id.ll_frame, true)
                            .setGone(R.id.ll_frame_collection, true)
                }

                val viewHolders = viewHolder.getView<PhotoViewBox>(R.id.ll_frame)
                // The frame is tagged with the bound position.
                viewHolders.tag = position

                // Only the first comma-separated image goes to the frame; an empty article_img
                // gives an empty list.
                val s = item.article_img.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val listData = ArrayList<String>()
                if (s.isNotEmpty()) {
                    listData.add(ImgUtil.getUrl(s[0]))
                }
                viewHolder.getView<PhotoViewBox>(R.id.ll_frame)
                        .setAdapter(mContext, listData)
                // Picks the frame's click mode: "thebook" for book rows, the parsed address with
                // "car" for bodies holding both "link" and "<a href=", and an empty mode for the
                // rest.
                if (item.article_body.indexOf("cntindex") != -1) {
                    viewHolder.getView<PhotoViewBox>(R.id.ll_frame)
                            .setOnClick("thebook")
                } else if (item.article_body.indexOf("link") != -1 && item.article_body.indexOf("<a href=") != -1) {
                    val txt = item.article_body.split("<a href=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
                    val url = txt.replace(".*?\"(.+?)\".*".toRegex(), "$1").replace("<a.*/(.+?)</a>".toRegex(), "$1")
                    viewHolder.getView<PhotoViewBox>(R.id.ll_frame)
                            .setOnClick(url, "car")
                } else {
                    viewHolder.getView<PhotoViewBox>(R.id.ll_frame)
                            .setOnClick("")
                }

                // Status "1" draws no_like with color_7c, and any other value the like icon with
                // color_9f.
                if (item.zan_status == "1") {
                    viewHolder.getView<ImageView>(R.id.like_iv).setImageResource(R.mipmap.no_like)
                    viewHolder.setTextColorRes(R.id.iv_hodeimge, R.color.color_7c)
                } else {
                    viewHolder.getView<ImageView>(R.id.like_iv).setImageResource(R.mipmap.like)
                    viewHolder.setTextColorRes(R.id.iv_hodeimge, R.color.color_9f)
                }
                    // Looked up on each bind; it is the same overlay that the popup callbacks
                    // below show and hide.
                    val dicoverView = this@TopicActivity.findViewById<View>(R.id.dicoverView)

                viewHolder.getView<ImageView>(R.id.ivDetail)
                        .setOnClickListener(object : View.OnClickListener{
                            override fun onClick(v: View) {
                                // A new focusable popup per click, so it takes key events while
                                // shown.
                                popupWindow = PopupWindow()
                                popupWindow.isFocusable = true
                                // An outside touch or the popup's own back handling closes it too.
                                popupWindow.setOnDismissListener {
                                    dicoverView.visibility = View.GONE
                                    isInterceptKeyBack = false
                                }
                                // The transparent background with outside touch is applied only
                                // from API 26 on; older versions get an empty BitmapDrawable
                                // background and need the input method.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    popupWindow.isTouchable = true
                                    popupWindow.isOutsideTouchable = true
                                    popupWindow.setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))
                                } else {
                                    popupWindow.setBackgroundDrawable(BitmapDrawable())
                                    popupWindow.isFocusable = true
                                    popupWindow.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
                                }
                                val inflate = LayoutInflater.from(mContext).inflate(R.layout.popup_dynamic_delete, null)
                                popupWindow.contentView = inflate
                                val delete = inflate.findViewById<TextView>(R.id.delete)
                                val cancle = inflate.findViewById<TextView>(R.id.cancle)

                                // Delete is offered only for the current user's own items: user_id
                                // matches the stored id (LoginActivity's "id"), or uuid matches the
                                // stored uuid.
                                if (item.user_id == kv.decodeString("id") || item.uuid == kv.decodeString("uuid")){
                                    delete.visibility = View.VISIBLE
                                }else{
                                    delete.visibility = View.GONE
                                }

                                // Cancel, report and delete each dismiss the popup and also hide
                                // the overlay and clear the back flag themselves.
                                cancle.setOnClickListener(object : View.OnClickListener{
                                    override fun onClick(v: View) {
                                        popupWindow.dismiss()
                                        dicoverView.visibility = View.GONE
                                        isInterceptKeyBack = false
                                    }
                                })
                                inflate.findViewById<TextView>(R.id.report)!!.setOnClickListener {
                                    popupWindow.dismiss()
                                    dicoverView.visibility = View.GONE
                                    isInterceptKeyBack = false
                                    // The popup is closed before the report page opens, so it is
                                    // gone when the user comes back.
                                    startActivity(Intent(mContext, ReportActivity::class.java))
                                }
                                delete.setOnClickListener(object : View.OnClickListener{
                                    override fun onClick(v: View?) {
                                        popupWindow.dismiss()
                                        dicoverView.visibility = View.GONE
                                        isInterceptKeyBack = false
                                        // The delete request is sent and the row is removed at
                                        // once, without waiting for the reply.
                                        val data = HashMap<String, Any>()
                                        data["article_id"] = item.id
                                        doPostDatas("user/delete_jiashi_article", getDataMap(data), HttpResult::class.java)
                                        // The row is found by identity instead of the bound
                                        // position, because earlier removals may have moved it;
                                        // when it is already gone, nothing is removed.
                                        val index = adapter.getList().indexOf(item)
                                        if (index != -1) {
                                            adapter.getList().removeAt(index)
                                            adapter.notifyItemRemoved(index)
                                        }
                                    }
                                })
                                // Set before showing, so a back press from now on reaches
                                // onkeyDown instead of closing the page.
                                isInterceptKeyBack = true
                                // The popup is sized to the full display before it is shown, so the
                                // content view covers the whole screen.
                                popupWindow.width = windowManager.defaultDisplay.width
                                popupWindow.height = windowManager.defaultDisplay.height
                                popupWindow.showAtLocation(inflate, Gravity.CENTER, 0, 0)
                                popupWindow.update()
                                // Makes the window fully opaque again and shows the overlay behind
                                // the popup.
                                removeAlphaWindowManager()
                                inflate.requestFocus()
                                inflate.isFocusable = true
                            }
                        })
            }
        }

        //判断是否销毁
        fun isDestroy(mActivity: Activity?): Boolean {
            // True for a missing, finishing or destroyed activity; the destroyed check runs only
            // on API 17 and later, the first level where isDestroyed exists.
            return (mActivity == null
                    || mActivity.isFinishing
                    || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed)
        }

    }
}
