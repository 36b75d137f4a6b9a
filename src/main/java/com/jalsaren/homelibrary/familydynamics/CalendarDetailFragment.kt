/*
 * Shows the detail page of one calendar entry, with a comment sheet, video playback and casting.
 * initData picks the article id and requests the article detail, whose result goes to
 * CalendarDetailDataCallback. Comments are fetched page by page into CommentAdapter. The sheet is
 * inflated from a ViewStub the first time showCommentView runs, and keyboard-height events switch
 * the bottom bar between a collapsed toolbar and an expanded editor. articleId, page and
 * commentFrame are lateinit or shared fields, so comment loading stays a no-op until initData has
 * run, and commentFrame exists only after the sheet is first built.
 */
package com.jalsaren.homelibrary.familydynamics

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.View
import android.view.ViewStub
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.base.BaseFragment
import com.jalsaren.homelibrary.base.MyCallBack
import com.jalsaren.homelibrary.bean.BaseData
import com.jalsaren.homelibrary.bean.CalendarItemBean
import com.jalsaren.homelibrary.bean.CommentBean
import com.jalsaren.homelibrary.bean.DeleteCommentBean
import com.jalsaren.homelibrary.bean.ParticularsBean
import com.jalsaren.homelibrary.bean.TheBookDetailsBean
import com.jalsaren.homelibrary.bean.UrlData
import com.jalsaren.homelibrary.familydynamics.createdynamics.ImageBean
import com.jalsaren.homelibrary.familylibraries.listenbook.AudioPlayer
import com.jalsaren.homelibrary.util.EmptyControlVideo
import com.jalsaren.homelibrary.util.KeyboardHeightObserver
import com.jalsaren.homelibrary.util.KeyboardHeightProvider
import com.jalsaren.homelibrary.util.ParamsUtils
import com.jalsaren.homelibrary.util.dp2px
import com.jalsaren.homelibrary.util.getDataMap
import com.jalsaren.homelibrary.util.getPageMap
import com.jalsaren.homelibrary.util.getUrl
import com.jalsaren.homelibrary.util.getViewBitmapPath
import com.jalsaren.homelibrary.util.loadImg
import com.jalsaren.homelibrary.util.loadVideoImg
import com.jalsaren.homelibrary.util.onSuccess
import com.jalsaren.homelibrary.util.safeLet
import com.hpplay.sdk.source.api.ILelinkPlayerListener
import com.hpplay.sdk.source.api.LelinkPlayerInfo
import com.hpplay.sdk.source.api.LelinkSourceSDK
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.timmy.tdialog.TDialog
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder
import java.util.HashMap
import kotlin.math.abs

class CalendarDetailFragment : BaseFragment(), KeyboardHeightObserver {
    /**
     * Stores the connection flag. When connected, video or voice content is cast with loopMode 0.
     * Otherwise, if lePlayInfo has no URL, the path returned by getViewBitmapPath for the root
     * layout is cast as a local file. The listener is registered on every call, connected or not,
     * so a later onStop can reset isConnected.
     */
    fun startPlayMediaImmed(b: Boolean) {
        isConnected = b
        if (isConnected) {
            if (isVideoAndVoice) {
                lePlayInfo.loopMode = 0
                LelinkSourceSDK.getInstance().setPlayListener(playerListener)
            } else {
                if (lePlayInfo.url.isNullOrEmpty()) {
                    val rootLayout = requireView().findViewById<ConstraintLayout>(R.id.root)
                    lePlayInfo.localPath = getViewBitmapPath(rootLayout)
                }
            }
            LelinkSourceSDK.getInstance().startPlayMedia(lePlayInfo)
        }
        LelinkSourceSDK.getInstance().setPlayListener(playerListener)
    }

    /**
     * This is a no-op until the detail response supplies a URL. It runs after the detail loads
     * and from onResume until the player is built, and each run rebuilds the player options.
     */
    fun showVideo() {
        // Requires a non-empty videoUrl, so with an empty URL nothing is built and onResume will
        // try again on its next run.
        if (videoUrl.length > 0 && requireView().findViewById<EmptyControlVideo>(R.id.video2) != null) {
            loadVideoImg(videoUrl, requireView().findViewById(R.id.posterView))
            requireView().findViewById<EmptyControlVideo>(R.id.video2).visibility = View.VISIBLE
            // onResume checks for this tag and stops calling showVideo once it is set, so the
            // player is built once per view.
            requireView().findViewById<EmptyControlVideo>(R.id.video2).tag = "video2"
            requireView().findViewById<EmptyControlVideo>(R.id.video2).playPosition = 2
            val orientationUtils = OrientationUtils(
                activity,
                requireView().findViewById<EmptyControlVideo>(R.id.video2)
            )
            // Disabling OrientationUtils keeps device rotation from switching the player's
            // orientation.
            orientationUtils.isEnable = false
            // The thumbnail is the poster view, touch gestures are off, and the video is cached
            // while it plays. The callback overrides are all empty, so no player event reaches
            // this fragment.
            GSYVideoOptionBuilder().setThumbImageView(requireView().findViewById(R.id.posterView))
                .setIsTouchWiget(false)
                .setCacheWithPlay(true).setRotateViewAuto(false).setLockLand(false)
                .setAutoFullWithSize(true).setShowFullAnimation(false).setNeedLockFull(true)
                .setUrl(getUrl(videoUrl)).setVideoTitle("").setVideoAllCallBack(object : VideoAllCallBack {
                    override fun onStartPrepared(p0: String?, vararg p1: Any?) {}
                    override fun onPrepared(p0: String?, vararg p1: Any?) {}
                    override fun onClickStartIcon(p0: String?, vararg p1: Any?) {}
                    override fun onClickStartError(p0: String?, vararg p1: Any?) {}
                    override fun onClickStop(p0: String?, vararg p1: Any?) {}
                    override fun onClickStopFullscreen(p0: String?, vararg p1: Any?) {}
                    override fun onClickResume(p0: String?, vararg p1: Any?) {}
                    override fun onClickResumeFullscreen(p0: String?, vararg p1: Any?) {}
                    override fun onClickSeekbar(p0: String?, vararg p1: Any?) {}
                    override fun onClickSeekbarFullscreen(p0: String?, vararg p1: Any?) {}
                    override fun onAutoComplete(p0: String?, vararg p1: Any?) {}
                    override fun onEnterFullscreen(p0: String?, vararg p1: Any?) {}
                    override fun onQuitFullscreen(p0: String?, vararg p1: Any?) {}
                    override fun onQuitSmallWidget(p0: String?, vararg p1: Any?) {}
                    override fun onEnterSmallWidget(p0: String?, vararg p1: Any?) {}
                    override fun onTouchScreenSeekVolume(p0: String?, vararg p1: Any?) {}
                    override fun onTouchScreenSeekPosition(p0: String?, vararg p1: Any?) {}
                    override fun onTouchScreenSeekLight(p0: String?, vararg p1: Any?) {}
                    override fun onPlayError(p0: String?, vararg p1: Any?) {}
                    override fun onClickStartThumb(p0: String?, vararg p1: Any?) {}
                    override fun onClickBlank(p0: String?, vararg p1: Any?) {}
                    override fun onClickBlankFullscreen(p0: String?, vararg p1: Any?) {}
                }).build(requireView().findViewById<EmptyControlVideo>(R.id.video2))
            // Keeps the player from releasing itself when audio focus is lost.
            requireView().findViewById<EmptyControlVideo>(R.id.video2)
                .currentPlayer.setReleaseWhenLossAudio(false)
            requireView().findViewById<EmptyControlVideo>(R.id.video2)
                .startPlayLogic()
        }
    }

    companion object {
        private const val DATA = "data"
        private const val INDEX = "index"

        /**
         * Packs the entry and its pager index into the arguments, which calendarItemBean and
         * indexInPager read back lazily.
         */
        fun newInstance(parcelable: Parcelable, index: Int): CalendarDetailFragment {
            val fragment = CalendarDetailFragment()
            val bundle = Bundle()
            bundle.putParcelable(DATA, parcelable)
            bundle.putInt(INDEX, index)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Falls back to an empty CalendarItemBean when the arguments are missing, so initData still
     * derives an id from the bean's default fields.
     */
    private val calendarItemBean by lazy {
        arguments?.getParcelable<CalendarItemBean>(DATA) ?: CalendarItemBean()
    }
    val indexInPager by lazy { arguments?.getInt(INDEX, 0) ?: 0 }
    /**
     * Uses activity!!, so the adapter must first be touched while the fragment is attached.
     */
    val cAdapter by lazy { CommentAdapter(activity!!) }
    val autoPlayer by lazy { AudioPlayer.getInstance(activity) }
    /**
     * Inflating replaces the ViewStub in the hierarchy, so afterwards findViewById(R.id.commentVs)
     * returns null. showCommentView and createCommentResult use that null to tell whether the
     * sheet exists.
     */
    private val commentView by lazy { requireView().findViewById<ViewStub>(R.id.commentVs).inflate() }
    var shareInfo = ""
    var articleBody = ""
    var userId: String = ""
    var cntindexId: String = ""
    var shareImg: String = ""
    var shareBody: String = ""
    var videoUrl: String = ""
    var voiceUrl: String = ""
    lateinit var articleType: String
    // used to load the comment list of this article
    lateinit var articleId: String
    lateinit var metaArticleId: String
    var responseBean: ParticularsBean.ResponseBean? = null
    /**
     * Zero-based comment page. It is reset to 0 to reload and incremented before each load-more.
     */
    var page = 0
    /**
     * Id of the comment being replied to, set by the reply button in CommentAdapter.
     */
    var commentId: String? = null
    /**
     * Chooses which casting branch startPlayMediaImmed takes.
     */
    var isVideoAndVoice = false
    var isConnected = false
    var audioTime = 0L
    /**
     * Set the first time showCommentView builds the sheet. commentViewIsShown checks isInitialized
     * before reading it.
     */
    lateinit var commentFrame: FrameLayout

    /**
     * One LelinkPlayerInfo shared by every startPlayMediaImmed call, so fields set by earlier
     * calls remain.
     */
    val lePlayInfo: LelinkPlayerInfo by lazy { LelinkPlayerInfo() }


    /**
     * Only onStop reacts, by clearing isConnected. Every other player event is ignored.
     */
    private val playerListener by lazy {
        object : ILelinkPlayerListener {
            override fun onLoading() {}
            override fun onStart() {}
            override fun onPause() {}
            override fun onCompletion() {}
            override fun onStop() {
                isConnected = false
            }

            override fun onSeekComplete(position: Int) {}
            override fun onInfo(what: Int, extra: Int) {}
            override fun onInfo(what: Int, data: String?) {}
            override fun onError(what: Int, extra: Int) {}
            override fun onVolumeChanged(percent: Float) {}
            override fun onPositionUpdate(duration: Long, position: Long) {}
        }
    }


    private val testImgList by lazy {
        arrayListOf<ImageBean>()
    }

    private val urlList: List<UrlData> = testImgList.map {
        UrlData(it.img)
    }

    /**
     * The observer is attached in onResume, detached in onPause and closed in onDestroy.
     */
    val keyboardHeightProvider by lazy {
        KeyboardHeightProvider(activity)
    }

    /**
     * Slides the sheet up from the view's height to 0. Because the animator is lazy, the height is
     * read once at first use, and commentFrame must already be set then.
     */
    private val commentUpAnimator by lazy {
        ObjectAnimator.ofFloat(commentFrame, "translationY", requireView().height.toFloat(), 0f)
    }

    /**
     * The reverse slide. It sets the sheet to GONE when it ends, which makes commentFrame.isShown
     * and commentViewIsShown false again.
     */
    val commentDownAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(commentFrame, "translationY", 0f, requireView().height.toFloat()).apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    commentFrame.visibility = View.GONE
                }
            })
        }
    }

    /**
     * Grows bottomBg from 54dp to 108dp, writing each animated value into its layout height and
     * requesting a layout on every frame.
     */
    private val upAnimator by lazy {
        ValueAnimator.ofInt(downHeight, upHeight).apply {
            addUpdateListener {
                val bottomBg = requireView().findViewById<View>(R.id.bottomBg)
                bottomBg.layoutParams.height = it.animatedValue as Int
                bottomBg.requestLayout()
            }
        }
    }
    /**
     * Shrinks bottomBg back from 108dp to 54dp, frame by frame, in the same way.
     */
    private val downAnimator by lazy {
        ValueAnimator.ofInt(upHeight, downHeight).apply {
            addUpdateListener {
                val bottomBg = requireView().findViewById<View>(R.id.bottomBg)
                bottomBg.layoutParams.height = it.animatedValue as Int
                bottomBg.requestLayout()
            }
        }
    }

    /**
     * Collapsed and expanded sizes for the bottom bar: bar height 54/108dp, editor height 36/86dp
     * and editor width 214/300dp.
     */
    private val downHeight by lazy {
        dp2px(54)
    }

    private val upHeight by lazy {
        dp2px(108)
    }

    private val downEditHeight by lazy {
        dp2px(36)
    }

    private val upEditHeight by lazy {
        dp2px(86)
    }

    private val downWidth by lazy {
        dp2px(214)
    }

    private val upWidth by lazy {
        dp2px(300)
    }

    /**
     * Keyboard height accumulated by onKeyboardHeightChanged. The value 300 decides both whether
     * it keeps growing and whether the bar collapses.
     */
    var bottomHeight = 0

    var zanStatus: String? = null

    private var delDialog: TDialog? = null

    var emptyTv: TextView? = null

    /**
     * True when the host activity's showType is 3. In that case the article id comes from
     * target_article_id.
     */
    var isCollectShowType = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_calendar_detail
    }

    /**
     * Defers the setup in CalendarDetailFragmentInitView1 to a later turn of the UI thread, by
     * posting it to the view.
     */
    override fun initView(view: View?) {
        view?.post(CalendarDetailFragmentInitView1(this))
    }

    /**
     * The host must be a CalendarDetailActivity, or the cast fails. Id choice: in collect mode,
     * target_article_id. Otherwise article_id unless it is "0", and then id. For example,
     * article_id "0" and id 42 give "42".
     */
    override fun initData() {
        isCollectShowType =
            (activity as CalendarDetailActivity).showType == 3

        articleId = if (isCollectShowType) {
            calendarItemBean.target_article_id.toString()
        } else if (calendarItemBean.article_id != "0") {
            calendarItemBean.article_id
        } else {
            calendarItemBean.id.toString()
        }
        val datas = getDataMap("article_id" to articleId)
        try {
            // The detail response is handled by CalendarDetailDataCallback. Any exception thrown
            // while sending is caught here.
            mIPresenterImplement?.mIModelImplement?.onPosts(
                "user/get_jiashi_article_detail",
                datas,
                ParticularsBean::class.java,
                CalendarDetailDataCallback(this@CalendarDetailFragment)
            )
        } catch (e: Exception) {
        }
    }

    /**
     * Fills the book card and records the cover and title as share image and share body. The play
     * icon shows only when cnttype equals 5.
     */
    fun setBookView(b: TheBookDetailsBean.ResponseBean, bookView: View) {
        shareImg = b.icon_file
        loadImg(b.icon_file, bookView.findViewById<ImageView>(R.id.ivPopular))
        shareBody = b.cntname
        bookView.findViewById<TextView>(R.id.tvPopularTitle).text = b.cntname
        bookView.findViewById<TextView>(R.id.tvPopularAuthor).text = b.authorname
        bookView.findViewById<TextView>(R.id.tvPopularDesc).text = b.shortdesc
        bookView.findViewById<View>(R.id.play).visibility =
            if (b.cnttype == 5) View.VISIBLE else View.GONE
    }


    /**
     * Resumes the video, takes keyboard events, tells the activity this page is the shown one, and
     * builds the player if showVideo has not yet tagged it.
     */
    override fun onResume() {
        super.onResume()
        requireView().findViewById<EmptyControlVideo>(R.id.video2)
            .currentPlayer.onVideoResume(false)
        keyboardHeightProvider.setKeyboardHeightObserver(this)
        (activity as CalendarDetailActivity).setShowFragment(this)
        if (requireView().findViewById<EmptyControlVideo>(R.id.video2).tag != "video2") {
            showVideo()
        }
    }

    /**
     * Stops the shared AudioPlayer whenever the page leaves the screen.
     */
    override fun onStop() {
        super.onStop()
        autoPlayer.stop()
    }

    /**
     * Pauses the video and stops keyboard events. When there is a video, the poster is shown again
     * over it.
     */
    override fun onPause() {
        requireView().findViewById<EmptyControlVideo>(R.id.video2)
            .currentPlayer.onVideoPause()
        super.onPause()
        keyboardHeightProvider.setKeyboardHeightObserver(null)
        if (videoUrl.isNotEmpty()) {
            requireView().findViewById<ImageView>(R.id.posterView).visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        keyboardHeightProvider.close()
    }

    /**
     * On success, reloads the list from page 0 only if the sheet has been inflated, then adds one
     * to the count and clears the editor. The keyboard is hidden whatever the result.
     */
    fun createCommentResult(it: BaseData) {
        onSuccess(it.code, it.message) {
            // the comment list is already inflated, so reload it from the first page
            if (requireView().findViewById<ViewStub>(R.id.commentVs) == null) {
                page = 0
                loadCommentData(null)
            }
            // The count is parsed from the TextView, so it must hold a plain integer. For example,
            // "12" becomes "13".
            requireView().findViewById<TextView>(R.id.commentCount).text =
                (requireView().findViewById<TextView>(R.id.commentCount).text.toString().toInt() + 1).toString()
            requireView().findViewById<EditText>(R.id.comment).text.clear()
        }
        val manager = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(requireView().findViewById<EditText>(R.id.comment).windowToken, 0)
        manager.hideSoftInputFromWindow(requireView().findViewById<EditText>(R.id.comment).windowToken, 0)
    }

    /**
     * While the stub is still present, the first call inflates the sheet, binds the list and empty
     * view, and sets up load-more. Later calls skip that block. It then slides the sheet down or
     * up and toggles the pager's swiping to match.
     */
    fun showCommentView(isNeedUp: Boolean) {
        if (requireView().findViewById<ViewStub>(R.id.commentVs) != null) {
            emptyTv = commentView.findViewById(2131296751)
            commentView.findViewById<RecyclerView>(2131297444).apply {
                layoutManager = LinearLayoutManager(activity)
                adapter = cAdapter
            }
            commentView.findViewById<View>(R.id.close_comment).setOnClickListener {
                showCommentView(false)
            }
            commentFrame = commentView.findViewById(R.id.commentView)
            with(commentView.findViewById<SmartRefreshLayout>(2131297446)) {
                setEnableRefresh(false)
                setEnableLoadMore(true)
                setEnableAutoLoadMore(true)
                // Load-more moves to the next page before loading, and passes the layout so its
                // spinner can be finished.
                setOnLoadMoreListener {
                    page++
                    loadCommentData(this)
                }
            }
            loadCommentData(null)
        }
        try {
            // Closes only a visible sheet whose slide-down is not already running.
            if (commentFrame.isShown && !isNeedUp && !commentDownAnimator.isRunning) {
                commentDownAnimator.start()
                // A visible send button means the expanded editor is showing. Calling
                // onKeyboardHeightChanged with 0 collapses the bar, and its nested
                // showCommentView(false) finds the slide-down running, so it does nothing.
                if (requireView().findViewById<TextView>(R.id.send).isShown) {
                    onKeyboardHeightChanged(0, 1)
                    val manager = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    manager.hideSoftInputFromWindow(activity!!.window.decorView.windowToken, 0)
                }
                (activity as CalendarDetailActivity).setViewPageCanScroll(true)
                return
            }
            // Opens the sheet only when it is hidden, so repeated calls with true do not restart
            // the animation.
            if (!commentFrame.isShown && isNeedUp) {
                commentFrame.visibility = View.VISIBLE
                commentUpAnimator.start()
                (activity as CalendarDetailActivity).setViewPageCanScroll(false)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Returns false until the sheet has been built at least once.
     */
    fun commentViewIsShown(): Boolean {
        return if (this::commentFrame.isInitialized) {
            commentFrame.isShown
        } else {
            false
        }
    }

    /**
     * Does nothing until initData has set articleId. Page 0 replaces the list and later pages
     * append to it, with null data treated as empty. Both success and failure finish the load-more
     * spinner.
     */
    fun loadCommentData(layout: SmartRefreshLayout?) {
        if (this::articleId.isInitialized) {
            val datas = getPageMap(page, "article_id" to articleId)
            try {
                mIPresenterImplement?.mIModelImplement?.onPosts(
                    "user/get_jiashi_article_comments",
                    datas,
                    CommentBean::class.java,
                    object : MyCallBack {
                        override fun onSuccess(data: Any?) {
                            val bean = data as? CommentBean ?: return
                            if (page == 0) cAdapter.list.clear()
                            cAdapter.list.addAll(bean.data ?: emptyList())
                            cAdapter.notifyDataSetChanged()
                            // Shows the empty view only when, after merging, no comments remain.
                            emptyTv?.visibility =
                                if (cAdapter.list.isEmpty()) View.VISIBLE else View.GONE
                            layout?.finishLoadMore()
                        }

                        override fun onFailed(error: String?) {
                            layout?.finishLoadMore()
                        }
                    }
                )
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Builds a confirm dialog. Both registered buttons dismiss it, but only the one with the raw
     * id also deletes. The row and the count are updated right away, before the request's result
     * arrives.
     */
    fun showDelDialog(position: Int, id: Int) {
        delDialog = TDialog.Builder(childFragmentManager)
            .setLayoutRes(R.layout.dialog_particulars_del)
            .setGravity(Gravity.CENTER)
            .setDimAmount(0.5f)
            .setScreenWidthAspect(activity, 0.7f)
            .setDialogAnimationRes(R.style.animate_dialog)
            .setOnBindViewListener { }
            .addOnClickListener(R.id.cancel, 2131296691)
            .setOnViewClickListener { _, view, dialog ->
                if (view.id == 2131296691) {
                    // The sign is computed from the map after id, token and timestamp are already
                    // in it.
                    val map = HashMap<String, Any>()
                    map["article_comment_id"] = id
                    map["token"] = BaseFragment.token
                    map["timestamp"] = ParamsUtils.getTimeStamp()
                    map["sign"] = ParamsUtils.getSign(map)
                    doPostDatas("user/delete_jiashi_article_comment", map, DeleteCommentBean::class.java)
                    cAdapter.list.removeAt(position)
                    cAdapter.notifyDataSetChanged()
                    // For example, a count of "5" becomes "4". The text must parse as an integer.
                    requireView().findViewById<TextView>(R.id.commentCount).text =
                        (requireView().findViewById<TextView>(R.id.commentCount).text.toString().toInt() - 1).toString()
                }
                dialog.dismiss()
            }
            .create()
        delDialog!!.show()
    }

    /**
     * Starting at the first visible position, stores each item's image bounds in screen
     * coordinates. Positions with no laid-out view keep an empty Rect. Indexes in urlList must
     * match adapter positions.
     */
    fun computeBoundsBackward(layoutManager: LinearLayoutManager, urlList: List<UrlData>) {
        for (i in layoutManager.findFirstVisibleItemPosition() until urlList.size) {
            val itemView = layoutManager.findViewByPosition(i)
            val bounds = Rect()
            if (itemView != null) {
                val thumbView = itemView.findViewById<View>(R.id.image_iv) as ImageView
                thumbView.getGlobalVisibleRect(bounds)
            }
            urlList[i].bounds = bounds
        }
    }

    /**
     * A positive height expands the editor and opens the sheet. bottomHeight keeps adding heights
     * only while it is below 300. For example, an 800 keyboard makes it 800, and a later 0 then
     * collapses the bar.
     */
    override fun onKeyboardHeightChanged(height: Int, orientation: Int) {
        if (height > 0) {
            if (bottomHeight < 300) {
                bottomHeight += height
            }
            requireView().findViewById<View>(R.id.bottomBg).layoutParams.height = upHeight
            requireView().findViewById<EditText>(R.id.comment).layoutParams.height = upEditHeight
            requireView().findViewById<EditText>(R.id.comment).layoutParams.width = upWidth
            requireView().findViewById<EditText>(R.id.comment)
                .setBackgroundResource(R.drawable.news_page_242424_8)
            requireView().findViewById<ImageView>(R.id.commentIv).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.commentCount).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.likeIv).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.likeCount).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.shareIv).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.leboIv).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.send).visibility = View.VISIBLE
            upAnimator.start()
            showCommentView(true)
        } else {
            // A first negative event records its size. For example, -250 gives 250, which is not
            // above 300, so nothing collapses.
            if (bottomHeight == 0 && height < 0) {
                bottomHeight = abs(height)
            }
            // Collapses the editor, restores the toolbar icons and closes the sheet.
            if (bottomHeight > 300) {
                requireView().findViewById<View>(R.id.bottomBg).layoutParams.height = downHeight
                requireView().findViewById<EditText>(R.id.comment).layoutParams.height = downEditHeight
                requireView().findViewById<EditText>(R.id.comment).layoutParams.width = downWidth
                requireView().findViewById<ImageView>(R.id.commentIv).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.commentCount).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.likeIv).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.likeCount).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.shareIv).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.leboIv).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.send).visibility = View.GONE
                requireView().findViewById<EditText>(R.id.comment)
                    .setBackgroundResource(R.drawable.news_page_242424_16)
                downAnimator.start()
                showCommentView(false)
            }
        }
    }

    override fun netSuccess(any: Any) {
    }

    override fun netFailed(any: Any) {
    }



    /**
     * Binds each UrlData's url into image_iv. fragment exposes the outer fragment to code holding
     * the adapter.
     */
    inner class ImgScrollAdapter(
        context: Context, layoutId: Int = R.layout.fragment_calendar_detail_item_img
    ) : HelperRecyclerViewAdapter<UrlData>(context, layoutId) {
        val fragment get() = this@CalendarDetailFragment
        override fun HelperBindData(
            viewHolder: HelperRecyclerViewHolder?, position: Int, item: UrlData?
        ) {
            safeLet(viewHolder, item) { holder, bean ->
                loadImg(bean.url, holder.getView<ImageView>(R.id.image_iv))
            }
        }
    }

    /**
     * Binds avatar, nickname, text and time. A long press opens the delete dialog with the row
     * position and comment id.
     */
    inner class CommentAdapter(
        context: Context, layoutId: Int = R.layout.fragment_calendar_detail_comment_item
    ) : HelperRecyclerViewAdapter<CommentBean.Data>(context, layoutId) {
        val fragment get() = this@CalendarDetailFragment

        override fun HelperBindData(
            viewHolder: HelperRecyclerViewHolder?, position: Int, item: CommentBean.Data?
        ) {
            safeLet(viewHolder, item) { holder, bean ->
                loadImg(bean.avatar, holder.getView<ImageView>(R.id.avatar_img))
                holder.setText(R.id.nick_name_tv, bean.nick_name)
                holder.setText(R.id.comment_content, bean.attached_message)
                holder.setText(R.id.comment_time, bean.alternate_created_at)

                holder.itemView.setOnLongClickListener {
                    showDelDialog(position, bean.id)
                    true
                }

                // Reply opens the sheet, prefills the editor with a reply prefix naming the user
                // and remembers the comment id. The caret then moves to the end, so typing follows
                // the prefix.
                holder.getView<View>(R.id.replay_comment).setOnClickListener {
                    showCommentView(true)
                    requireView().findViewById<EditText>(R.id.comment)
                        .setText("回复「" + bean.nick_name + "」:")
                    commentId = bean.id.toString()
                    val text = requireView().findViewById<EditText>(R.id.comment).text.toString()
                    if (text != "") {
                        requireView().findViewById<EditText>(R.id.comment).text?.let {
                            requireView().findViewById<EditText>(R.id.comment).setSelection(
                                it.length
                            )
                        }
                    }
                }
            }
        }

    }

}
