/*
 * Shows either the recommended book lists of one catalog or the books inside one book list, picked
 * by the "is_detail" intent extra, with a collapsing header above a RecyclerView. initView styles
 * the status bar and toolbar, chooses the adapter and request key by mode, and wires
 * pull-to-refresh to initData. initData posts the shared map through the presenter's model to one
 * of two endpoints and, on success, animates the swap and fills the header and adapter. Tapping a
 * book list row opens this same activity in detail mode with that list's id, and tapping a book
 * opens the book details screen by its cntindex.
 */
package com.jalsaren.homelibrary.familylibraries.randombook

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Parcelable
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionManager
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.base.BaseActivity
import com.jalsaren.homelibrary.base.MyCallBack
import com.jalsaren.homelibrary.bean.BookBean
import com.jalsaren.homelibrary.bean.BookListBean
import com.jalsaren.homelibrary.bean.BookListData
import com.jalsaren.homelibrary.bean.BookListDetailData
import com.jalsaren.homelibrary.familylibraries.TheBookDetailsActivity
import com.jalsaren.homelibrary.util.SizeUtils
import com.jalsaren.homelibrary.util.loadImg
import com.jalsaren.homelibrary.util.safeLet
import com.jalsaren.homelibrary.util.statusbar.StatusBarUtils
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder
import kotlinx.android.synthetic.main.activity_book_list.*
import kotlin.math.abs

class BookListActivity : BaseActivity() {

    /**
     * Both adapters are inner classes, so their click listeners can call startActivity and
     * intentFor on this activity; only the one matching isDetail is ever attached.
     */
    private val adapter by lazy { BookListAdapter(this) }
    private val detailAdapter by lazy { BookListDetailAdapter(this) }
    /**
     * A missing extra gives false, so a plain launch shows the catalog's book lists.
     */
    private val isDetail by lazy { intent.getBooleanExtra("is_detail", false) }
    /**
     * A missing extra gives 0, which is then sent as the request id.
     */
    private val id by lazy { intent.getIntExtra("id", 0) }
    /**
     * Request parameters; initView puts exactly one key, "booklistid" or "catalogid", and every
     * initData call passes the same map to getDataMap.
     */
    private val map = hashMapOf<String, Any>()

    override fun initView() {
        // The light status bar flag needs API 23; LAYOUT_FULLSCREEN lets the header draw behind
        // the status bar, which is why the app bar is padded by the status bar height below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            StatusBarUtils.FlymeSetStatusBarLightMode(this, true)
        }
        toolbarLayout.setCollapsedTitleGravity(Gravity.CENTER_VERTICAL)
        toolbarLayout.setExpandedTitleGravity(Gravity.CENTER_VERTICAL)
        toolbarLayout.setCollapsedTitleTextAppearance(R.style.BookListTitleCollapsedStyle)
        toolbarLayout.setExpandedTitleTextAppearance(R.style.BookListTitleExpandedStyle)
        toolbarLayout.setExpandedTitleTypeface(Typeface.DEFAULT_BOLD)
        toolbarLayout.setCollapsedTitleTypeface(Typeface.DEFAULT_BOLD)
        appBarLayout.setPadding(0, SizeUtils.getStatusBarHeight(this), 0, 0)
        // Posting defers the margin change until the view is attached; the cast requires close to
        // sit in a RelativeLayout, and assigning layoutParams back is what makes the new top
        // margin take effect.
        close.post {
            val statusBarHeight = SizeUtils.getStatusBarHeight(this)
            (close.layoutParams as RelativeLayout.LayoutParams).apply {
                setMargins(0, statusBarHeight, 0, 0)
            }.also { close.layoutParams = it }
        }

        // Wrapped once and retinted in place on each offset change, so the same drawable object is
        // reused for both colours.
        val upArrow = ContextCompat.getDrawable(this, R.mipmap.back2)
        val drawableUp = upArrow?.let {
            DrawableCompat.wrap(it)
        }
        appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // Offset 0 means fully expanded (light icon over the image); abs(offset) >=
                // totalScrollRange means fully collapsed (dark icon, small title shown). With a
                // range of 400, offset -400 collapses, while -150 falls to the last branch and
                // hides tvTitle. At offset 0 tvTitle is left as it was.
                if (verticalOffset == 0) {
                    drawableUp?.let {
                        DrawableCompat.setTint(
                            it,
                            ContextCompat.getColor(this@BookListActivity, R.color.color_fff)
                        )
                        ivClose.setImageDrawable(it)
                    }
                } else if (abs(verticalOffset) >= appBarLayout.totalScrollRange) {
                    drawableUp?.let {
                        DrawableCompat.setTint(
                            it,
                            ContextCompat.getColor(this@BookListActivity, R.color.color_33)
                        )
                        ivClose.setImageDrawable(it)
                        if (!tvTitle.isShown)
                            tvTitle.visibility = View.VISIBLE
                    }
                } else if (tvTitle.isShown)
                    tvTitle.visibility = View.GONE
            }
        })

        // The mode decides both the request key and the adapter, so the endpoint chosen in
        // initData and the adapter always agree.
        if (isDetail) {
            map["booklistid"] = id
            recyclerView.adapter = detailAdapter
        } else {
            map["catalogid"] = id
            recyclerView.adapter = adapter
        }
        recyclerView.layoutManager = LinearLayoutManager(this)
        close.setOnClickListener { finish() }
        refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                initData()
                // The refresh indicator is finished right after initData returns, not from the
                // callbacks, so it stops whatever the request result.
                refreshLayout.finishRefresh()
            }
        })
    }

    private fun refreshDetailData(it: BookListDetailData) {
        descText.text = it.response.book_list_desc
        // Blanking the toolbar title leaves titleText and tvTitle as the only visible titles.
        toolBar.title = ""
        titleText.text = it.response.book_list_title
        tvTitle.text = it.response.book_list_title
        var img = it.response.img
        // The detail header loads img as given, unlike list rows, which prefix a host.
        loadImg(this, img, topBgImgView)
        detailAdapter.setListAll(it.response.books)
    }

    private fun refreshData(it: BookListData) {
        adapter.setListAll(it.response)
        toolBar.title = ""
        // Catalog mode has no title in its response, so a fixed heading is used for both the
        // expanded and collapsed titles.
        titleText.text = "推荐书单精选"
        tvTitle.text = "推荐书单精选"
    }

    override fun getLayoutId() = R.layout.activity_book_list

    override fun initData() {
        if (isDetail) {
            val dataMap = getDataMap(map)
            // With no presenter nothing is requested and the screen stays empty.
            mIPresenterImplements?.let { presenter ->
                presenter.mIModelImplement.onPosts(
                    "user/get_recommend_book_list_detail",
                    dataMap,
                    BookListDetailData::class.java, object : MyCallBack {
                        override fun onSuccess(something: Any) {
                            val data = something as BookListDetailData
                            // Starting the transition before the views change lets the header and
                            // list updates animate.
                            TransitionManager.beginDelayedTransition(coordinator)
                            refreshDetailData(data)
                        }

                        // Failures are ignored, so any previously loaded content stays on screen.
                        override fun onFailed(something: String) {}
                    }
                )
            }
        } else {
            val dataMap = getDataMap(map)
            mIPresenterImplements?.let { presenter ->
                presenter.mIModelImplement.onPosts(
                    "user/get_recommend_book_list",
                    dataMap,
                    BookListData::class.java, object : MyCallBack {
                        override fun onSuccess(something: Any) {
                            val data = something as BookListData
                            TransitionManager.beginDelayedTransition(coordinator)
                            refreshData(data)
                        }

                        override fun onFailed(something: String) {}
                    }
                )
            }
        }

    }

    /**
     * Left empty; results arrive through the MyCallBack objects in initData instead.
     */
    override fun netSuccess(something: Any?) {
    }

    override fun netFailed(something: Any?) {
    }

    // Builds an intent for the target screen, putting each pair's value as an extra of its type
    @Suppress("UNCHECKED_CAST")
    private fun intentFor(target: Class<*>, vararg pairs: Pair<String, Any?>): Intent {
        val intent = Intent(this, target)
        // Values of any other type, and null, match no branch and are dropped without an extra.
        for (pair in pairs) {
            when (val value = pair.second) {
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
        return intent
    }

    /**
     * Binds each BookListBean to a theme card with its image, title, description and book count.
     */
    inner class BookListAdapter(context: Context, layoutId: Int = R.layout.fragment_librarics_theme_item) :
        HelperRecyclerViewAdapter<BookListBean>(context, layoutId) {
        override fun HelperBindData(
            viewHolder: HelperRecyclerViewHolder?,
            position: Int,
            item: BookListBean?
        ) {
            viewHolder.safeLet(item) { vh, b ->
                loadImg(
                    this@BookListActivity,
                    "http://images.example${b.img}",
                    vh.getView<ImageView>(R.id.ivTheme)
                )
                vh.setText(R.id.tvThemeTitle, b.book_list_title)
                    .setText(R.id.tvThemeDesc, b.book_list_desc)
                    .setText(R.id.tvThemeCount, "${b.book_count}本好书")
            }
        }

        override fun setListener(
            viewHolder: HelperRecyclerViewHolder?,
            position: Int,
            item: BookListBean?
        ) {
            viewHolder.safeLet(item) { vh, b ->
                vh.itemView.setOnClickListener {
                    // Reopens this activity in detail mode, so the new instance sends b.id as
                    // "booklistid".
                    startActivity(
                        intentFor(
                            BookListActivity::class.java,
                            "is_detail" to true,
                            "id" to b.id
                        )
                    )
                }
            }
        }
    }

    /**
     * Binds each BookBean of a book list to a row with title, author, short description, cover and
     * optional recommendation text.
     */
    inner class BookListDetailAdapter(
        context: Context,
        layoutId: Int = R.layout.fragment_book_list_detail_item
    ) :
        HelperRecyclerViewAdapter<BookBean>(context, layoutId) {
        override fun HelperBindData(
            viewHolder: HelperRecyclerViewHolder?,
            position: Int,
            item: BookBean?
        ) {
            viewHolder.safeLet(item) { vh, b ->
                vh.setText(R.id.tvPopularTitle, b.cntname)
                    .setText(R.id.tvPopularAuthor, b.authorname)
                    .setText(R.id.tvPopularDesc, b.shortdesc)
                    .setVisible(R.id.tvPopularAudioTag, b.cnttype == 5)
                // Rows are recycled, so visibility is set in both branches; an empty
                // recommendation title hides the title and the bottom view together.
                if (b.book_recommend_title.isEmpty()) {
                    vh.setVisible(R.id.book_recommend_title, false)
                        .setVisible(R.id.bottom, false)
                } else {
                    vh.setText(R.id.book_recommend_title, b.book_recommend_title)
                        .setVisible(R.id.book_recommend_title, true)
                        .setVisible(R.id.bottom, true)
                }
                // Same rule for the description, which is hidden or shown on its own.
                if (b.book_recommend_desc.isEmpty()) {
                    vh.setVisible(R.id.book_recommend_desc, false)
                } else {
                    vh.setText(R.id.book_recommend_desc, b.book_recommend_desc)
                        .setVisible(R.id.book_recommend_desc, true)
                }
                loadImg(this@BookListActivity, b.icon_file, vh.getView<ImageView>(R.id.ivPopular))
            }
        }

        override fun setListener(
            viewHolder: HelperRecyclerViewHolder?,
            position: Int,
            item: BookBean?
        ) {
            viewHolder.safeLet(item) { vh, b ->
                vh.itemView.setOnClickListener {
                    // The details screen receives only the book's cntindex as its extra.
                    startActivity(intentFor(TheBookDetailsActivity::class.java, "cntindex" to b.cntindex))
                }
            }
        }
    }
}
