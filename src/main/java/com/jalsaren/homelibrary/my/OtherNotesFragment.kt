/*
 * Shows a paged list of another user's book notes, loading pages from the user/get_user_book_marks
 * endpoint through the presenter's model and feeding them into NotesAdapter. A pull to refresh
 * resets to page 0 and replaces the list, while load-more asks for the next page and appends it.
 * Each row fills in the book's author from an MMKV cache, or fetches it from user/get_book_detail
 * and caches it. A row's share button opens a popup that first posts the note as a public article;
 * after the post succeeds, the chosen share target sends a link to that article.
 */
package com.jalsaren.homelibrary.my

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.base.BaseFragment
import com.jalsaren.homelibrary.base.MyCallBack
import com.jalsaren.homelibrary.bean.CreatedymicsBean
import com.jalsaren.homelibrary.bean.OtherNotesData
import com.jalsaren.homelibrary.bean.TheBookDetailsBean
import com.jalsaren.homelibrary.familylibraries.MoreNotesActivity
import com.jalsaren.homelibrary.util.JudgeAppIsExistUtils
import com.jalsaren.homelibrary.util.ToastUtil
import com.jalsaren.homelibrary.util.getDataMap
import com.jalsaren.homelibrary.util.getPageMap
import com.jalsaren.homelibrary.util.loadImg
import com.jalsaren.homelibrary.util.onSuccess
import com.jalsaren.homelibrary.util.safeLet
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.mmkv.MMKV
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder

import razerdp.basepopup.QuickPopupBuilder
import razerdp.basepopup.QuickPopupConfig

/**
 * Everything is wired up inside initView, once the view is laid out; initData does nothing.
 */
class OtherNotesFragment : BaseFragment() {
    /**
     * Built lazily from activity!!, so the fragment must be attached when the adapter is first
     * used; that first use is inside the posted runnable in initView.
     */
    private val adapter by lazy {
        NotesAdapter(activity!!)
    }
    /**
     * Zero-based page index. It goes up by one before each load-more request and back down when
     * one fails. For example, if page is 2 and loading page 3 fails, it drops back to 2, so the
     * next pull asks for page 3 again.
     */
    var page = 0
    override fun getLayoutId(): Int {
        return R.layout.fragment_other_notes
    }

    /**
     * Comes from the "user_id" argument; it is an empty string when there are no arguments or no
     * such key. It is sent with every page request and passed to MoreNotesActivity.
     */
    private val userId by lazy {
        arguments?.getString("user_id", "") ?: ""
    }

    override fun initView(view: View?) {
        // Posting defers the setup until the view is attached. Inside the runnable, the fragment's
        // own view is read with !!, so the view must still exist when it runs.
        view?.post {
            this@OtherNotesFragment.view!!.findViewById<RecyclerView>(R.id.recyclerView).run {
                layoutManager = LinearLayoutManager(activity)
                adapter = this@OtherNotesFragment.adapter
            }
            this@OtherNotesFragment.view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).run {
                setEnableRefresh(true)

                setOnLoadMoreListener {
                    page += 1
                    val pageMap = this@OtherNotesFragment.getPageMap(page, "user_id" to userId)
                    try {
                        mIPresenterImplement?.let {
                            it.mIModelImplement.onPosts(
                                "user/get_user_book_marks",
                                pageMap,
                                OtherNotesData::class.java,
                                object : MyCallBack {
                                    override fun onSuccess(data: Any) {
                                        val notes = data as OtherNotesData
                                        this@OtherNotesFragment.onSuccess(notes.code, notes.message) {
                                            // An empty page marks the list as having no more data,
                                            // which stops further load-more calls. A non-empty
                                            // page is appended after the items already shown.
                                            if (notes.response.isEmpty()) {
                                                finishLoadMoreWithNoMoreData()
                                            } else {
                                                finishLoadMore()
                                                adapter.addItemsToLast(notes.response)
                                            }
                                        }
                                    }

                                    override fun onFailed(s: String?) {
                                        // Undoes the increment from the load-more listener so a
                                        // retry asks for the same page. The guard keeps the index
                                        // from going below 0.
                                        if (page > 0) page -= 1
                                        finishLoadMore(false)
                                    }
                                })
                        }
                    } catch (e: Exception) {
                    }
                }

                setOnRefreshListener {
                    // The refresh indicator is closed straight away, before the request is sent,
                    // rather than when the response arrives.
                    finishRefresh()
                    // Going back to page 0 means the next load-more will ask for page 1.
                    page = 0
                    val pageMap = this@OtherNotesFragment.getPageMap(page, "user_id" to userId)
                    try {
                        mIPresenterImplement?.let {
                            it.mIModelImplement.onPosts(
                                "user/get_user_book_marks",
                                pageMap,
                                OtherNotesData::class.java,
                                object : MyCallBack {
                                    override fun onSuccess(data: Any) {
                                        val notes = data as OtherNotesData
                                        this@OtherNotesFragment.onSuccess(notes.code, notes.message) {
                                            if (notes.response.isEmpty()) {
                                                // An empty first page clears the adapter's items
                                                // and shows the placeholder views.
                                                adapter.setListAll(notes.response)
                                                this@OtherNotesFragment.view!!.findViewById<ImageView>(R.id.emptyIv).visibility = View.VISIBLE
                                                this@OtherNotesFragment.view!!.findViewById<TextView>(R.id.emptyTv).visibility = View.VISIBLE
                                            } else {
                                                // isShown is true only when the view and all its
                                                // ancestors are visible, so both placeholders are
                                                // hidden only if they are currently on screen.
                                                this@OtherNotesFragment.view!!.findViewById<TextView>(R.id.emptyTv).run {
                                                    if (isShown) {
                                                        this@OtherNotesFragment.view!!.findViewById<ImageView>(R.id.emptyIv).visibility = View.GONE
                                                        this@OtherNotesFragment.view!!.findViewById<TextView>(R.id.emptyTv).visibility = View.GONE
                                                    }
                                                }
                                                // Replaces all existing items with the first page
                                                // rather than appending.
                                                adapter.setListAll(notes.response)
                                            }
                                        }
                                    }

                                    override fun onFailed(s: String?) {
                                    }
                                })
                        }
                    } catch (e: Exception) {
                    }
                }
                // Triggers the refresh listener, so the first page loads as soon as the list is
                // set up.
                autoRefresh()
            }
        }
    }

    override fun initData() {
    }

    /**
     * An inner class, so rows can use the fragment's userId, bookKV and mIPresenterImplement.
     */
    inner class NotesAdapter(context: Context, layoutId: Int = R.layout.fragment_other_notes_item) :
        HelperRecyclerViewAdapter<OtherNotesData.OtherNotesBean>(context, layoutId) {
        override fun HelperBindData(
            viewHolder: HelperRecyclerViewHolder?,
            position: Int,
            item: OtherNotesData.OtherNotesBean?
        ) {
            safeLet(viewHolder, item) { vh, b ->
                vh.setText(R.id.created_at, b.created_at)
                    .setText(R.id.mark_body, b.mark_body)
                    .setText(R.id.chaptertitle, "章节：" + b.chaptertitle)
                    .setText(R.id.cntname, b.cntname)
                    .setOnClickListener(R.id.share, View.OnClickListener {
                        sharepopup(b)
                    })
                // Tapping a row opens MoreNotesActivity for this book, passing the viewed user's
                // id and the book's cntindex.
                vh.itemView.setOnClickListener {
                    val pairs = arrayOf<Pair<String, Any?>>(
                        "user_id" to userId,
                        "cntindex" to b.cntindex
                    )
                    val intent = Intent(activity, MoreNotesActivity::class.java)
                    // Put each extra according to the runtime type of its value
                    for (pair in pairs) {
                        // A null value matches none of the branches, so no extra is put for that
                        // key.
                        when (pair.second) {
                            is Int -> intent.putExtra(pair.first, pair.second as Int)
                            is String -> intent.putExtra(pair.first, pair.second as String)
                            is Boolean -> intent.putExtra(pair.first, pair.second as Boolean)
                            is Long -> intent.putExtra(pair.first, pair.second as Long)
                            is Float -> intent.putExtra(pair.first, pair.second as Float)
                            is Double -> intent.putExtra(pair.first, pair.second as Double)
                            is Parcelable -> intent.putExtra(pair.first, pair.second as Parcelable)
                            is ArrayList<*> -> when (pair.first) {
                                "data_list", "data_parcelable_list" ->
                                    intent.putParcelableArrayListExtra(pair.first, pair.second as ArrayList<Parcelable>)
                                else ->
                                    intent.putStringArrayListExtra(pair.first, pair.second as ArrayList<String>)
                            }
                        }
                    }
                    activity?.startActivity(intent)
                }
                this@OtherNotesFragment.loadImg(b.icon_file, vh.getView(R.id.icon_file))
                // The tag records which book this recycled row is showing. The async author lookup
                // below checks it before writing the result.
                vh.getView<TextView>(R.id.author).tag = b.cntindex
                // Looks in the "book" MMKV store under "cntindex" followed by the index; for
                // cntindex 12 the key is "cntindex12". It yields null when nothing has been stored
                // yet.
                val bean = bookKV.decodeParcelable(
                    "cntindex" + b.cntindex,
                    TheBookDetailsBean.ResponseBean::class.java,
                    null
                )
                // A cached detail fills in the author at once. Otherwise the detail is requested
                // from the server.
                bean?.run {
                    vh.setText(R.id.author, authorname)
                } ?: run {
                    val dataMap = this@OtherNotesFragment.getDataMap("cntindex" to b.cntindex)
                    try {
                        mIPresenterImplement?.let {
                            it.mIModelImplement.onPosts(
                                "user/get_book_detail",
                                dataMap,
                                TheBookDetailsBean::class.java,
                                object : MyCallBack {
                                    override fun onSuccess(data: Any) {
                                        val detail = data as TheBookDetailsBean
                                        this@OtherNotesFragment.onSuccess(detail.code, detail.message) {
                                            // If the row has since been rebound to another book,
                                            // its tag no longer matches, so the late author name
                                            // is not written into it.
                                            if (vh.getView<TextView>(R.id.author).tag == b.cntindex) {
                                                vh.setText(R.id.author, detail.response.authorname)
                                            }
                                            // The result is cached even when the row has moved on,
                                            // so later binds of this book skip the request.
                                            bookKV.encode("cntindex" + b.cntindex, detail.response)
                                        }
                                    }

                                    override fun onFailed(s: String?) {
                                    }
                                })
                        }
                    } catch (e: Exception) {
                    }
                    Unit
                }
            }
        }

        /**
         * The share target picked in the popup: 1 is WEIXIN, 2 is WEIXIN_CIRCLE, 3 is QQ, 4 is
         * SINA, and 0 means post only. A single value is shared by all rows. It is read inside the
         * article-creation callback, not when the request is sent.
         */
        var shareType = 0
        private fun sharepopup(response: OtherNotesData.OtherNotesBean) {
            // A popup anchored to the bottom centre. Every button posts the note as an article,
            // except where a check finds the needed app missing; in that case only a toast is
            // shown and nothing is posted.
            QuickPopupBuilder.with(activity)
                .contentView(R.layout.popup3)
                .config(
                    QuickPopupConfig()
                        .gravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
                        .withClick(R.id.wechat, View.OnClickListener {
                            if (JudgeAppIsExistUtils.isWeixinAvilible(activity)) {
                                bookmarkcreatejiashiArticle(response)
                                shareType = 1
                            } else {
                                ToastUtil.showToast_long(activity, "您未安装微信")
                            }
                        }, true)
                        .withClick(R.id.sharejiashi, View.OnClickListener {
                            // The toast is shown at once, before the post's result is known, and
                            // shareType 0 means nothing is sent to another platform afterwards.
                            shareType = 0
                            bookmarkcreatejiashiArticle(response)
                            ToastUtil.showToast(activity, "分享到家时成功")
                        }, true)
                        .withClick(R.id.circle_of_friends, View.OnClickListener {
                            if (JudgeAppIsExistUtils.isWeixinAvilible(activity)) {
                                bookmarkcreatejiashiArticle(response)
                                shareType = 2
                            } else {
                                ToastUtil.showToast_long(activity, "您未安装微信")
                            }
                        }, true)
                        .withClick(R.id.qq, View.OnClickListener {
                            if (JudgeAppIsExistUtils.isQQClientAvailable(activity)) {
                                bookmarkcreatejiashiArticle(response)
                                shareType = 3
                            } else {
                                ToastUtil.showToast_long(activity, "您未安装QQ")
                            }
                        }, true)
                        .withClick(R.id.sina, View.OnClickListener {
                            if (JudgeAppIsExistUtils.isWeiboIAvilible(activity)) {
                                bookmarkcreatejiashiArticle(response)
                                shareType = 4
                            } else {
                                ToastUtil.showToast_long(activity, "您未安装微博")
                            }
                        }, true)
                )
                .show()
        }

        /**
         * The article body joins the note text, the literal "markid" and the note id. For example,
         * mark_body "Good" with id 7 gives "Goodmarkid7". The note's book icon becomes the article
         * image, and is_public is 1.
         */
        private fun bookmarkcreatejiashiArticle(response: OtherNotesData.OtherNotesBean) {
            val dataMap = this@OtherNotesFragment.getDataMap(
                "article_body" to response.mark_body + "markid" + response.id,
                "article_title" to "",
                "article_img" to response.icon_file,
                "is_public" to 1
            )
            try {
                mIPresenterImplement?.let {
                    it.mIModelImplement.onPosts(
                        "user/create_jiashi_article",
                        dataMap,
                        CreatedymicsBean::class.java,
                        object : MyCallBack {
                            override fun onSuccess(data: Any) {
                                val bean = data as CreatedymicsBean
                                this@OtherNotesFragment.onSuccess(bean.code, bean.message) {
                                    // Only after the article is created is its new id known for
                                    // the share link. Any other shareType, including 0, shares
                                    // nothing.
                                    when (shareType) {
                                        1 -> share(SHARE_MEDIA.WEIXIN, bean.response.id, response)
                                        2 -> share(SHARE_MEDIA.WEIXIN_CIRCLE, bean.response.id, response)
                                        3 -> share(SHARE_MEDIA.QQ, bean.response.id, response)
                                        4 -> share(SHARE_MEDIA.SINA, bean.response.id, response)
                                    }
                                }
                            }

                            override fun onFailed(s: String?) {
                            }

                        })
                }
            } catch (e: Exception) {
            }
        }

        /**
         * Shares a web link whose query carries the created article's id. The book name in 《》 is
         * the title, and the book icon is the thumbnail. The link goes to the platform given by
         * type.
         */
        private fun share(type: SHARE_MEDIA, id: Int, response: OtherNotesData.OtherNotesBean) {
            val web = UMWeb("http://app.example/share.html?article_id=$id").apply {
                title = "《${response.cntname}》"
                description = "一本值得家人共读的好书"
                setThumb(UMImage(activity, response.icon_file))
            }
            ShareAction(activity)
                .setPlatform(type)
                .withText("我正在用家时，等你来！").withMedia(web).share()
        }
    }

    /**
     * Opened on first use by a row bind. It caches each book's TheBookDetailsBean.ResponseBean
     * under "cntindex" plus its index, and entries persist across list refreshes.
     */
    private val bookKV by lazy {
        MMKV.mmkvWithID("book")
    }
}
