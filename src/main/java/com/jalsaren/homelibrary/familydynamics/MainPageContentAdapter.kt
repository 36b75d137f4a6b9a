/*
 * Fills a RecyclerView with one header row followed by the followee article list, binding each
 * CalendarItemBean into one shared row layout whose panels are shown or hidden per item.
 * onBindViewHolder shifts positions by one for the header. ItemListViewHolder.bind then picks a
 * branch: titled items (good article, good book, trend) go through bindItemDetail, and untitled
 * ones through bindNotificationData or bindRecordData. Every row ends in setIntersection for time,
 * name and avatar. Holders are recycled, so each branch sets the visibility of the views it owns,
 * and audio lengths read in the background are applied only while the view's tag still holds the
 * same item.
 */
package com.jalsaren.homelibrary.familydynamics

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.base.BaseActivity
import com.jalsaren.homelibrary.bean.CalendarItemBean
import com.jalsaren.homelibrary.bean.ShareData
import com.jalsaren.homelibrary.bean.TimeDistance
import com.jalsaren.homelibrary.bean.TimeType
import com.jalsaren.homelibrary.familylibraries.listenbook.AudioPlayer
import com.jalsaren.homelibrary.util.DialogUtil
import com.jalsaren.homelibrary.util.ImgUtil
import com.jalsaren.homelibrary.util.getUrl
import de.hdodenhof.circleimageview.CircleImageView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.math.absoluteValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

private const val TAG = "MainPageContentAdapter"

/**
 * get article info to open audio player & set duration.
 */
private fun MainPageContentAdapter.ItemListViewHolder.bindTrendDetailAudio(item: CalendarItemBean) {
    // Reads the voice clip's length by preparing a MediaPlayer synchronously, which blocks, so it
    // runs from the IO launch in bindTrendDetail. Article type "2" takes the voice from
    // item.article and any other type from item.fav. Any exception leaves duration at 0, so
    // nothing is shown, and the player is released in every case.
    val mediaPlayer = MediaPlayer()
    var duration = 0
    try {
        mediaPlayer.setDataSource(getUrl(if (item.article_type == "2") item.article.article_voice else item.fav.article_voice))
        mediaPlayer.prepare()
        duration = mediaPlayer.duration
    } catch (e: Exception) {
    } finally {
        mediaPlayer.release()
    }
    if (duration > 0) {
        GlobalScope.launch(Dispatchers.Main) {
            // The holder may have been rebound while the clip was preparing. bind and
            // bindTrendDetail reset the tag, so an identity mismatch drops this stale result.
            if (trendAudioLen.tag !== item) return@launch
            trendAudioLen.visibility = View.VISIBLE
            // Whole seconds, truncated: 65,432 ms shows as 65''.
            trendAudioLen.text = "${(duration / 1000)}''"
        }
    }
}

@SuppressLint("SetTextI18n")
class MainPageContentAdapter(
    val ctx: Context,
    private val clickHandler: (CalendarItemBean, Int) -> Unit,
    val scanHandler: () -> Unit,
    private val notifyHandler: (CalendarItemBean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The ordinals are the view-type ints returned by getItemViewType and read back in
     * onCreateViewHolder.
     */
    enum class ViewType() {
        HEAD,
        CONTENT
    }

    /**
     * Names the panel that bindItemDetail shows for a titled item. It is worked out from the
     * item's fields on each bind and is never stored.
     */
    enum class ItemViewType() {
        DEFAULT,
        BOOK,
        GOOD_ARTICLE,
        TREND
    }

    companion object {
        /**
         * Millisecond units used by getTimeDistance. DAY is 86,400,000, which still fits in an
         * Int.
         */
        private const val SECOND = 1000
        private const val MINUTE = SECOND * 60
        private const val HOUR = MINUTE * 60
        private const val DAY = HOUR * 24
    }

    /**
     * Server-side article total shown in the header. setData sets it, and it can be larger than
     * articleList.size because pages are appended one at a time.
     */
    private var jsArticleNum = 0
    /**
     * Backing list: index i is shown at adapter position i + 1, because position 0 is the header.
     */
    private val articleList = ArrayList<CalendarItemBean>()

    private val autoPlayer by lazy { AudioPlayer.getInstance(ctx) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(ctx)
        // Any view type other than HEAD gets a content holder.
        return if (viewType == ViewType.HEAD.ordinal) {
            HeadViewHolder(inflater, parent)
        } else {
            ItemListViewHolder(inflater, parent)
        }
    }

    /**
     * Content holders read articleList[position - 1]. The header at position 0 only refreshes its
     * count and listeners.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemListViewHolder) {
            holder.bind(articleList[position - 1])
            // The listener keeps the position from bind time and hands the list index, position -
            // 1, to clickHandler.
            holder.itemView.setOnClickListener {
                clickHandler.invoke(articleList[position - 1], position - 1)
            }
        } else if (holder is HeadViewHolder) {
            holder.bindListener()
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) ViewType.HEAD.ordinal else ViewType.CONTENT.ordinal
    }

    override fun getItemCount(): Int {
        // One extra row for the header, so an empty list still shows the header.
        return articleList.size + 1
    }

    /**
     * isClear true replaces the list (refresh) and false appends to it (load more). The whole
     * adapter is redrawn either way, which also updates the header count.
     */
    fun setData(articles: List<CalendarItemBean>, totalArticle: Int, isClear: Boolean) {
        jsArticleNum = totalArticle
        if (isClear) {
            articleList.clear()
        }
        articleList.addAll(articles)
        notifyDataSetChanged()
    }

    /**
     * Returns the backing list itself. The fragment passes it to the detail screen on item click.
     */
    fun getArticleList(): ArrayList<CalendarItemBean> {
        return articleList
    }

    inner class HeadViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(
            inflater.inflate(
                R.layout.item_main_page_header,
                parent,
                false
            )
        ) {
        /**
         * Gives code that holds only the header holder a way to reach the enclosing adapter.
         */
        val adapter get() = this@MainPageContentAdapter

        private val notification: TipRadioButton = itemView.findViewById(R.id.family_notification)!!
        private val remind: TipRadioButton = itemView.findViewById(R.id.remind_home)!!
        private val camera: TipRadioButton = itemView.findViewById(R.id.camera_home)!!
        private val familyFav: TipRadioButton = itemView.findViewById(R.id.favorite)!!
        private val familyMember: TipRadioButton = itemView.findViewById(R.id.my_family)!!
        private val scanBar: TipRadioButton = itemView.findViewById(R.id.scan)!!
        private val articleNum: TextView = itemView.findViewById(R.id.article_num)!!

        /**
         * Runs on every header bind, so the label follows the latest jsArticleNum. A count of 0 or
         * less hides it.
         */
        fun bindListener() {

            if (jsArticleNum > 0) {
                articleNum.visibility = View.VISIBLE
                articleNum.text = "共 " + jsArticleNum.toString() + "条家时  "
            } else {
                articleNum.visibility = View.GONE
            }

            this.notification.setOnClickListener(NotificationClickListener)
            this.remind.setOnClickListener(RemindClickListener(this))
            this.camera.setOnClickListener(CameraClickListener(this))
            this.familyFav.setOnClickListener(FavoritesClickListener(this))
            this.familyMember.setOnClickListener(MyFamilyClickListener(this))
            this.scanBar.setOnClickListener(ScanBarClickListener(this))
        }
    }

    /**
     * One row layout holds the main text line, the reminder/record media panel and three detail
     * panels (article, trend, book). bind decides which of them appear.
     */
    inner class ItemListViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(
            inflater.inflate(
                R.layout.main_page_list_item,
                parent,
                false
            )
        ) {
        /**
         * bind clears this first, so a titled item with none of the recognised prefixes shows an
         * empty text line.
         */
        private val itemContent: TextView = itemView.findViewById(R.id.content)!!

        private val itemTime: TextView = itemView.findViewById(R.id.time)!!

        private val avatarImg: CircleImageView = itemView.findViewById(R.id.avatar)!!
        private val userName: TextView = itemView.findViewById(R.id.name)!!
        private val jsTypeImg: ImageView = itemView.findViewById(R.id.article_type)!!

        /*      record detail     */
        private val articleDetail: ConstraintLayout = itemView.findViewById(R.id.article_item)!!
        private val trendDetail: ConstraintLayout = itemView.findViewById(R.id.trend_item)!!
        private val bookDetail: ConstraintLayout = itemView.findViewById(R.id.book_item)!!

        private val trendAvatar: CircleImageView = itemView.findViewById(R.id.trend_avatar)!!
        private val trendName: TextView = itemView.findViewById(R.id.trend_name)!!
        private val trendTitle: TextView = itemView.findViewById(R.id.trend_title)!!
        private val trendThumb: ImageView = itemView.findViewById(R.id.trend_thumb_nail)!!
        private val trendTime: TextView = itemView.findViewById(R.id.trend_time)!!
        /**
         * Public so the bindTrendDetailAudio extension can write to it. Its tag names the item a
         * pending length lookup belongs to.
         */
        val trendAudioLen: TextView = itemView.findViewById(R.id.trend_audio_length)!!

        private val thumbImg: ImageView = itemView.findViewById(R.id.article_thumb_nail)!!
        private val title: TextView = itemView.findViewById(R.id.article_title)!!
        private val favTime: TextView = itemView.findViewById(R.id.article_fav_time)!!

        private val bookCover: ImageView = itemView.findViewById(R.id.book_cover_thumb)!!
        private val bookTitle: TextView = itemView.findViewById(R.id.book_title)!!
        private val bookAuthor: TextView = itemView.findViewById(R.id.book_author)!!
        private val bookDescription: TextView = itemView.findViewById(R.id.book_description)!!

        /*      record detail     */
        private val detailLayout: FrameLayout = itemView.findViewById(R.id.detail_bg)!!
        private val recordImg: ImageView = itemView.findViewById(R.id.record_imgVideo)!!
        private val recordImgNumBg: ImageView = itemView.findViewById(R.id.img_num_bg)!!
        private val recordImgIcon: ImageView = itemView.findViewById(R.id.pic_icon)!!
        private val recordImgNum: TextView = itemView.findViewById(R.id.pic_num)!!
        private val recordPlayImg: ImageView = itemView.findViewById(R.id.record_imgPlay)!!
        /**
         * Public, and tagged with the item in bindRecordData before RecordDurationBinder is
         * started with this holder.
         */
        val recordAudioLen: TextView = itemView.findViewById(R.id.record_audio_length)!!
        private val recordPassedTime: TextView = itemView.findViewById(R.id.record_passed_time)!!

        /*      notification     */
        private val notifyMaskImg: ImageView = itemView.findViewById(R.id.notification_img_mask)!!
        private val notifyDistance: TextView = itemView.findViewById(R.id.notification_distance)!!
        private val notifyTime: TextView = itemView.findViewById(R.id.notification_time)!!
        private val notifyFrequency: TextView = itemView.findViewById(R.id.notification_frequency)!!

        private val today: String by lazy {
            val formatter = SimpleDateFormat("yyyy-MM-dd")
            val toLocalDate = formatter.format(Date())
            toLocalDate
        }

        /**
         * Starts by clearing the text and both audio tags, so nothing from the previous item
         * survives recycling and any pending length lookup for it is ignored. A non-empty
         * article_title marks a collected item: its prefix picks the text and the type icon, then
         * bindItemDetail runs. An empty title marks the user's own reminder or record.
         * setIntersection runs in both cases.
         */
        fun bind(item: CalendarItemBean) {

            itemContent.text = ""
            trendAudioLen.tag = null
            recordAudioLen.tag = null

            if (!item.article_title.isNullOrEmpty()) {
                // Good-article titles: the user's collection comment is shown instead of the title
                // when one exists.
                if (item.article_title.startsWith("好文：")) {
                    if (item.fav.fav_comment.isNotEmpty()) {
                        itemContent.text = item.fav.fav_comment
                    } else {
                        itemContent.text = item.article_title
                    }
                    jsTypeImg.setImageResource(R.mipmap.calendar_list_collect_c)
                    // Clearing the tint removes any colour left on the icon by an untitled item
                    // bound earlier in this holder.
                    jsTypeImg.imageTintList = null

                } else if (item.article_title.startsWith("好书：")) {
                    // Good-book titles: the prefix is stripped, so a title made only of the prefix
                    // leaves the text empty.
                    itemContent.text = item.article_title.replace("好书：", "")
                    jsTypeImg.setImageResource(R.mipmap.calendar_list_collect_book)
                    jsTypeImg.imageTintList = null
                } else if (item.article_title.startsWith("动态：")) {

                    // Trend titles: the comment is shown if present, otherwise the body. Article
                    // type "3" gets its own icon and every other type gets the pen icon.
                    if (item.fav.fav_comment.isNotEmpty()) {
                        itemContent.text = item.fav.fav_comment
                    } else {
                        itemContent.text = item.article_body
                    }

                    if (item.article_type == "3") {
                        jsTypeImg.setImageResource(R.mipmap.calendar_list_collect_d)
                    } else {
                        jsTypeImg.setImageResource(R.mipmap.pe_pen)
                    }

                    jsTypeImg.imageTintList = null
                }

                // When share_info is set, share_info, body and nickname go to
                // DialogUtil.setCycleText together with itemContent, after the text above is in
                // place. ctx must be a BaseActivity, or the cast throws ClassCastException.
                if (item.share_info.isNotEmpty()) {
                    DialogUtil.setCycleText(
                        ctx as BaseActivity,
                        ShareData().apply {
                            this.share_info = item.share_info
                            this.article_body = item.article_body
                            this.nickname = item.nickname
                        }, false, itemContent
                    )
                }

                bindItemDetail(item)

            } else {
                jsTypeImg.visibility = View.VISIBLE
                // Untitled rows show the body, or a placeholder that differs for reminders (type
                // "1") and for records.
                if (item.article_body.isNotEmpty()) {
                    itemContent.text = item.article_body
                } else {
                    if (item.article_type == "1") {
                        itemContent.text = "这是一条提醒"
                    } else {
                        itemContent.text = "这是一条记录"
                    }
                }

                // article_icon is a mipmap resource name looked up at run time. article_color must
                // be a string that Color.parseColor accepts, such as #RRGGBB, or it throws
                // IllegalArgumentException.
                if (item.article_icon.isNotEmpty()) {
                    jsTypeImg.setImageResource(
                        ctx.resources.getIdentifier(
                            item.article_icon,
                            "mipmap",
                            ctx.packageName
                        )
                    )
                    if (item.article_color.isNotEmpty()) {
                        jsTypeImg.imageTintList =
                            ColorStateList.valueOf(Color.parseColor(item.article_color))
                    }
                } else {
                    jsTypeImg.setImageResource(R.drawable.article_type_record)
                    jsTypeImg.imageTintList =
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                ctx,
                                R.color.color_blue4
                            )
                        )
                }

                // Type "1" is a reminder, and every other type is bound as a record.
                if (item.article_type == "1") {
                    bindNotificationData(item)
                } else {
                    bindRecordData(item)
                }
            }

            setIntersection(item)
        }

        // set notification detail
        @SuppressLint("SetTextI18n")
        private fun bindNotificationData(item: CalendarItemBean) {

            // Shows the reminder views and hides the record-only ones. The image-count badge is
            // shown again below only for items with several images.
            notifyTime.visibility = View.VISIBLE
            notifyFrequency.visibility = View.VISIBLE
            notifyDistance.visibility = View.VISIBLE
            recordImg.visibility = View.VISIBLE

            recordPlayImg.visibility = View.GONE
            recordImgNumBg.visibility = View.GONE
            recordImgIcon.visibility = View.GONE
            recordImgNum.visibility = View.GONE
            recordAudioLen.visibility = View.GONE
            detailLayout.visibility = View.GONE

            notifyTime.text = "提醒：" + item.remind_time + " "

            // send_interval "0" to "3" map to daily, weekly, monthly and yearly repeats. Any other
            // value, including empty, reads as a one-time reminder.
            when (item.send_interval) {
                "0" -> {
                    notifyFrequency.text = "重复：每天"
                }
                "1" -> {
                    notifyFrequency.text = "重复：每周"
                }
                "2" -> {
                    notifyFrequency.text = "重复：每月"
                }
                "3" -> {
                    notifyFrequency.text = "重复：每年"
                }
                else -> {
                    notifyFrequency.text = "重复：一次"
                }
            }

            // set remind time and distance between today
            val endTime = item.remind_time
            val startTime = getCurrentTime()
            // Gives remind_time minus now, so a positive value means the reminder is still ahead.
            // Both strings must match yyyy-MM-dd HH:mm:ss, or the parse throws ParseException.
            val timeDistance = getTimeDistance(
                endTime, startTime, true
            )

            // Only whole-day distances are shown, and a gap under 24 hours in either direction
            // falls through to the 0-days text. Example: a remind time 3 days 2 hours ahead gives
            // 3 DAY, so the days-left text reads 3. One 2 days behind gives -2, and the passed
            // text shows 2.
            if (timeDistance.distance.absoluteValue > 0L && timeDistance.type == TimeType.DAY) {
                if (timeDistance.distance > 0L) {
                    notifyDistance.text = "还有" + timeDistance.distance + "天到提醒日"
                } else {
                    notifyDistance.text = "提醒日已经过了" + -timeDistance.distance + "天"
                }
            } else {
                notifyDistance.text = "提醒日已经过了0天"
            }

            // set image
            if (item.article_img.isNotEmpty()) {
                // article_img is comma-separated. Entries that do not start with http get the
                // media host prepended and all whitespace removed. Example: "a.jpg,b.jpg" gives
                // two URLs, the badge shows 2, and only the first image is loaded.
                val imgArr = item.article_img.split(',').toMutableList()
                imgArr.forEachIndexed { index, s ->
                    if (!s.startsWith("http")) {
                        val url = "http://media.example" + s.replace("\\s".toRegex(), "")
                        imgArr[index] = url
                    }
                }

                if (imgArr.size > 1) {
                    recordImgNumBg.visibility = View.VISIBLE
                    recordImgIcon.visibility = View.VISIBLE
                    recordImgNum.visibility = View.VISIBLE

                    recordImgNum.text = imgArr.size.toString()
                }

                notifyMaskImg.visibility = View.VISIBLE
                ImgUtil.loadImg(ctx, imgArr[0], recordImg)
            } else if (item.article_video.isNotEmpty()) {
                Glide.with(ctx).load(item.article_video).into(recordImg)
                notifyMaskImg.visibility = View.VISIBLE
            } else {
                notifyMaskImg.visibility = View.GONE
                recordImg.setImageResource(R.drawable.main_page_item_bg)
            }
            // Runs on every bind of a reminder row, so the handler is called again each time the
            // row is rebound.
            notifyHandler(item)
        }

        @SuppressLint("SetTextI18n")
        private fun bindRecordData(item: CalendarItemBean) {

            // Begins with the audio length and the count badge hidden. The branches below show
            // them again where needed.
            recordAudioLen.visibility = View.GONE

            recordImgNumBg.visibility = View.GONE
            recordImgIcon.visibility = View.GONE
            recordImgNum.visibility = View.GONE

            // With no image and no video, the text panel shows days since created_at. In both
            // cases the reminder-only views are hidden, because a recycled holder may last have
            // shown a reminder.
            if (item.article_img.isNullOrEmpty() && item.article_video.isNullOrEmpty()) {
                detailLayout.visibility = View.VISIBLE
                recordPassedTime.visibility = View.VISIBLE

                notifyDistance.visibility = View.GONE
                notifyMaskImg.visibility = View.GONE
                notifyTime.visibility = View.GONE
                notifyFrequency.visibility = View.GONE

                articleDetail.visibility = View.GONE
                trendDetail.visibility = View.GONE
                bookDetail.visibility = View.GONE

                recordImgNumBg.visibility = View.GONE
                recordImg.visibility = View.GONE
                recordImgIcon.visibility = View.GONE
                recordImgNum.visibility = View.GONE
                recordPlayImg.visibility = View.GONE

                // Gives now minus created_at, so a past creation gives a positive count, and only
                // whole days are written. Example: an item created 49 hours ago gives 2 DAY.
                val startTime = getCurrentTime()
                val endTime = item.created_at
                val timeDistance = getTimeDistance(
                    startTime, endTime, true
                )

                if (timeDistance.distance.absoluteValue > 0L && timeDistance.type == TimeType.DAY) {
                    if (timeDistance.distance > 0L) {
                        recordPassedTime.text = "已经过了" + timeDistance.distance + "天"
                    }
                } else {
                    recordPassedTime.text = "已经过了0天"
                }

            } else {
                // Media branch: a video takes precedence over images and shows the play overlay.
                detailLayout.visibility = View.GONE

                notifyDistance.visibility = View.GONE
                notifyMaskImg.visibility = View.GONE
                notifyTime.visibility = View.GONE
                notifyFrequency.visibility = View.GONE

                recordImg.visibility = View.VISIBLE
                recordPlayImg.visibility = View.GONE
                if (item.article_video.isNullOrEmpty()) {
                    // Same comma split and host prefixing as in bindNotificationData. The first
                    // image is loaded, and the badge shows the count when there are two or more.
                    val imgArr = item.article_img.split(',').toMutableList()
                    imgArr.forEachIndexed { index, s ->
                        if (!s.startsWith("http")) {
                            val url = "http://media.example" + s.replace("\\s".toRegex(), "")
                            imgArr[index] = url
                        }
                    }
                    ImgUtil.loadImg(ctx, imgArr[0], recordImg)

                    if (imgArr.size > 1) {
                        recordImgNumBg.visibility = View.VISIBLE
                        recordImgIcon.visibility = View.VISIBLE
                        recordImgNum.visibility = View.VISIBLE
                        recordImgNum.text = imgArr.size.toString()
                    }

                } else {
                    Glide.with(ctx).load(item.article_video).into(recordImg)
                    recordPlayImg.visibility = View.VISIBLE
                }
            }

            // The tag is set before the background lookup starts so its result can be matched to
            // this binding. The next bind clears the tag.
            if (item.article_voice.isNotEmpty()) {
                recordAudioLen.tag = item
                GlobalScope.launch(Dispatchers.IO) {
                    RecordDurationBinder(
                        this@ItemListViewHolder,
                        item
                    ).bind()
                }
            }
        }

        private fun bindItemDetail(item: CalendarItemBean) {

            // Titled items use only the detail panels, so every reminder and record view is hidden
            // first.
            detailLayout.visibility = View.VISIBLE
            recordPassedTime.visibility = View.GONE
            recordImgNumBg.visibility = View.GONE
            recordImgIcon.visibility = View.GONE
            recordImgNum.visibility = View.GONE
            recordPlayImg.visibility = View.GONE
            recordImg.visibility = View.GONE
            recordAudioLen.visibility = View.GONE
            notifyDistance.visibility = View.GONE
            notifyMaskImg.visibility = View.GONE
            notifyTime.visibility = View.GONE
            notifyFrequency.visibility = View.GONE

            // Checks run in order and the first match wins: fav_link, then a cntindex above 0,
            // then markers in the body, then the trend prefix. cntindex must be an integer string,
            // since Integer.parseInt throws NumberFormatException otherwise. Example: an item with
            // both a fav_link and cntindex "5" is a GOOD_ARTICLE.
            val itemDetailType = when {
                item.fav_link.isNotEmpty() -> {
                    ItemViewType.GOOD_ARTICLE
                }
                Integer.parseInt(item.cntindex) > 0 -> {
                    ItemViewType.BOOK
                }
                item.article_body.contains("cntindex") -> {
                    ItemViewType.BOOK
                }
                item.article_body.contains("link") -> {
                    ItemViewType.GOOD_ARTICLE
                }
                item.article_title.startsWith("动态：") -> {
                    ItemViewType.TREND
                }
                else -> {
                    ItemViewType.DEFAULT
                }
            }

            when (itemDetailType) {
                // DEFAULT reuses the trend panel but shows only its avatar.
                ItemViewType.DEFAULT -> {
                    articleDetail.visibility = View.GONE
                    trendDetail.visibility = View.VISIBLE
                    bookDetail.visibility = View.GONE

                    trendName.visibility = View.GONE
                    trendTitle.visibility = View.GONE
                    trendTime.visibility = View.GONE
                    trendThumb.visibility = View.GONE
                    trendAudioLen.visibility = View.GONE

                    loadTrendAvatar(item)
                }

                ItemViewType.BOOK -> {
                    articleDetail.visibility = View.GONE
                    trendDetail.visibility = View.GONE
                    bookDetail.visibility = View.VISIBLE

                    ImgUtil.loadImg(ctx, item.book_thumb, bookCover)
                    bookTitle.text = item.cntname
                    bookAuthor.text = item.authorname
                    bookDescription.text = item.shortdesc
                }
                ItemViewType.GOOD_ARTICLE -> {
                    articleDetail.visibility = View.VISIBLE
                    trendDetail.visibility = View.GONE
                    bookDetail.visibility = View.GONE

                    // Without an image or a title, the panel falls back to a bundled cover and to
                    // the collected article's body.
                    if (item.favorite_img.isNotEmpty()) {
                        ImgUtil.loadImg(ctx, item.favorite_img, thumbImg)
                    } else {
                        thumbImg.setImageResource(R.mipmap.haowen)
                    }
                    if (item.favorite_title.isNotEmpty()) {
                        title.text = item.favorite_title
                    } else {
                        title.text = item.fav.article_body
                    }

                    //set article fav time
                    if (item.fav.created_at.isNotEmpty()) {
                        // Gives now minus the collection time. A gap in seconds, or under 5
                        // minutes, reads as "just now". More than 30 days shows the first 10
                        // characters, the yyyy-MM-dd part. Anything else reads as the number, the
                        // unit name and the "ago" suffix. Example: collected 3 hours ago gives 3
                        // with the hour unit name.
                        val startTime = getCurrentTime()
                        val endTime = item.fav.created_at
                        val timeDistance = getTimeDistance(startTime, endTime, true)

                        if (timeDistance.type.unitName == "秒" || (timeDistance.type.unitName == "分" && timeDistance.distance < 5)) {
                            favTime.text = "刚刚"
                        } else {
                            if (timeDistance.type.unitName == "天" && timeDistance.distance > 30) {
                                val createTime = item.fav.created_at
                                val formatTime = createTime.substring(0, 10)
                                favTime.text = formatTime
                            } else {
                                favTime.text =
                                    timeDistance.distance.toString() + " " + timeDistance.type.unitName + "前"
                            }
                        }
                    }
                }

                // TREND shows the full trend panel: the avatar plus author, body, time, thumbnail
                // and voice length from bindTrendDetail.
                ItemViewType.TREND -> {

                    articleDetail.visibility = View.GONE
                    trendDetail.visibility = View.VISIBLE
                    bookDetail.visibility = View.GONE

                    loadTrendAvatar(item)

                    bindTrendDetail(item)
                }
            }
        }

        /**
         * Two fixed avatar paths map to bundled images. Any other value is passed to ImgUtil as it
         * is.
         */
        private fun loadTrendAvatar(item: CalendarItemBean) {
            when (item.avatar_img) {
                "/xiaoshi.png" -> {
                    ImgUtil.loadImg(ctx, R.mipmap.xiaoshi, trendAvatar)
                }
                "/default_avatar.png" -> {
                    ImgUtil.loadImg(ctx, R.mipmap.default_minerva, trendAvatar)
                }
                else -> {
                    ImgUtil.loadImg(ctx, item.avatar_img, trendAvatar)
                }
            }
        }

        /**
         * Fields come from item.article or item.fav depending on article_type. Types "2" and "1"
         * read body and time from article, and the rest read them from fav. Author, thumbnail and
         * voice come from article only for type "2". For video, type "2" uses article, and other
         * types prefer article's video and fall back to fav's.
         */
        private fun bindTrendDetail(item: CalendarItemBean) {

            val body: String = if (item.article_type == "2" || item.article_type == "1") {
                if (item.article.article_body.isNotEmpty()) {
                    item.article.article_body
                } else {
                    item.article.article_title
                }
            } else {
                if (item.fav.article_body.isNotEmpty()) {
                    item.fav.article_body
                } else {
                    item.fav.article_title
                }
            }

            val author =
                if (item.article_type == "2") item.article.article_author else item.fav.article_author
            val time = if (item.article_type == "2" || item.article_type == "1") {
                item.article.created_at
            } else {
                item.fav.created_at
            }

            // fall back to whichever creation time is set
            var finalTime = time
            // If both creation times are empty, finalTime stays empty and the parse in
            // getTimeDistance throws ParseException.
            if (finalTime!!.isEmpty()) {
                finalTime = if (item.article.created_at.isNotEmpty()) {
                    item.article.created_at
                } else {
                    item.fav.created_at
                }
            }
            val startTime = getCurrentTime()
            val endTime = finalTime
            val timeDistance = getTimeDistance(
                startTime, endTime, true
            )
            val thumb = if (item.article_type == "2") {
                item.article.article_icon
            } else {
                item.fav.article_img
            }
            val voice = if (item.article_type == "2") {
                item.article.article_voice
            } else {
                item.fav.article_voice
            }
            val video = if (item.article_type == "2") {
                item.article.article_video
            } else {
                if (item.article.article_video.isNotEmpty()) {
                    item.article.article_video
                } else {
                    item.fav.article_video
                }
            }

            trendName.visibility = View.VISIBLE
            trendTitle.visibility = View.VISIBLE
            trendTime.visibility = View.VISIBLE

            trendName.text = author
            trendTitle.text = body

            // Same "just now", date and "ago" rules as the favorite time. finalTime needs at least
            // 10 characters for the date cut.
            if (timeDistance.type.unitName == "秒" || (timeDistance.type.unitName == "分" && timeDistance.distance < 5)) {
                trendTime.text = "刚刚"
            } else {
                if (timeDistance.type.unitName == "天" && timeDistance.distance > 30) {
                    val createTime = finalTime
                    val formatTime = createTime.substring(0, 10)
                    trendTime.text = formatTime
                } else {
                    trendTime.text =
                        timeDistance.distance.toString() + " " + timeDistance.type.unitName + "前"
                }
            }

            // A thumbnail image wins over a video. A relative video path gets the media host and
            // loses its whitespace, the same as image paths.
            if (thumb.isNullOrEmpty() && video.isNullOrEmpty()) {
                trendThumb.visibility = View.GONE
            } else {
                trendThumb.visibility = View.VISIBLE
                if (thumb.isNotEmpty()) {
                    ImgUtil.loadImg(ctx, thumb, trendThumb)
                } else {
                    val url: String = if (video.startsWith("http")) {
                        video
                    } else {
                        "http://media.example" + video.replace("\\s".toRegex(), "")
                    }
                    Glide.with(ctx).load(url).into(trendThumb)
                }
            }

            // The length stays hidden until bindTrendDetailAudio finds a positive value. The tag
            // marks which item the pending lookup belongs to.
            if (voice.isNotEmpty()) {
                trendAudioLen.visibility = View.GONE
                trendAudioLen.tag = item
                GlobalScope.launch(Dispatchers.IO) {
                    this@ItemListViewHolder.bindTrendDetailAudio(
                        item
                    )
                }
            } else {
                // Hidden when there is no voice. Otherwise it is shown once loadTrendVoice finds
                // a length.
                trendAudioLen.visibility = View.GONE
            }
        }

        /**
         * Fills the header line of every row: the time since created_at, the nickname and the
         * avatar. Beyond 30 days, the yyyy-MM-dd part is shown with its weekday through
         * getDateAndWeek. Example: an item created 40 days ago shows its date followed by the
         * weekday label.
         */
        private fun setIntersection(item: CalendarItemBean) {
            // set item time, author name and avatar
            val startTime = getCurrentTime()
            val endTime = item.created_at
            val timeDistance = getTimeDistance(startTime, endTime, true)

            if (timeDistance.type.unitName == "秒" || (timeDistance.type.unitName == "分" && timeDistance.distance < 5)) {
                itemTime.text = "刚刚"
            } else {
                if (timeDistance.type.unitName == "天" && timeDistance.distance > 30) {
                    val createTime = item.created_at
                    val formatTime = createTime.substring(0, 10)
                    itemTime.text = getDateAndWeek(formatTime)
                } else {
                    itemTime.text =
                        timeDistance.distance.toString() + " " + timeDistance.type.unitName + "前"
                }
            }
            userName.text = item.nickname
            when (item.avatar_img) {
                "/xiaoshi.png" -> {
                    ImgUtil.loadImg(ctx, R.mipmap.xiaoshi, avatarImg)
                }
                "/default_avatar.png" -> {
                    ImgUtil.loadImg(ctx, R.mipmap.default_minerva, avatarImg)
                }
                else -> {
                    ImgUtil.loadImg(ctx, item.avatar_img, avatarImg)
                }
            }
        }

        /**
         * Parses a yyyy-MM-dd string in the default time zone and appends the matching weekday
         * label after a space. A string that does not parse throws ParseException.
         */
        private fun getDateAndWeek(date: String): String {
            var mWay = ""
            val mSimpleDateFormat1 = SimpleDateFormat("yyyy-MM-dd")
            val calendar = Calendar.getInstance()
            val formatTime: Date = mSimpleDateFormat1.parse(date)
            calendar.setTime(formatTime)
            when (calendar.get(Calendar.DAY_OF_WEEK)) {
                Calendar.SUNDAY -> mWay = "星期日"
                Calendar.MONDAY -> mWay = "星期一"
                Calendar.TUESDAY -> mWay = "星期二"
                Calendar.WEDNESDAY -> mWay = "星期三"
                Calendar.THURSDAY -> mWay = "星期四"
                Calendar.FRIDAY -> mWay = "星期五"
                Calendar.SATURDAY -> mWay = "星期六"
            }
            mWay = "$date $mWay"
            return mWay
        }

        /**
         * Current local time in the same pattern that the server timestamps are parsed with.
         */
        private fun getCurrentTime(): String {
            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            return formatter.format(Date())
        }

        /**
         * Returns the first argument minus the second, in the largest unit the absolute gap
         * reaches, truncated toward zero. Example: 90,000,000 ms is at least DAY (86,400,000), so
         * it returns 1 DAY. -150,000 ms returns -2 MINUTE. With isAccurate false only the date
         * part is parsed.
         */
        private fun getTimeDistance(
            endTime: String,
            startTime: String,
            isAccurate: Boolean
        ): TimeDistance {
            val formatter: SimpleDateFormat = if (isAccurate) {
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            } else {
                SimpleDateFormat("yyyy-MM-dd")
            }

            val endDate: Long = formatter.parse(endTime).time
            val startDate: Long = formatter.parse(startTime).time
            val distance = endDate - startDate

            return when {
                (distance.absoluteValue >= DAY) -> TimeDistance(
                    distance / DAY,
                    TimeType.DAY
                )
                (distance.absoluteValue >= HOUR) -> TimeDistance(
                    distance / HOUR,
                    TimeType.HOUR
                )
                (distance.absoluteValue >= MINUTE) -> TimeDistance(
                    distance / MINUTE,
                    TimeType.MINUTE
                )
                else -> TimeDistance(
                    distance / SECOND,
                    TimeType.SECOND
                )
            }
        }
    }
}
