/*
 * Fills a calendar entry's detail screen from a ParticularsBean response and stores the entry's
 * key fields on the owning CalendarDetailFragment. onSuccess first fills the header: author, date,
 * comment and like counts, and like state. For repeating reminders it works out the next due day.
 * It then sorts the entry into book (图书), good article (好文), dynamic (动态) or default, and builds
 * the matching view: it inflates a ViewStub, sets up an image pager, or prepares video or plain
 * text. The fragment's shared fields are written in sequence, so later steps override earlier
 * ones. These fields include lePlayInfo, shareImg, shareBody, voiceUrl and videoUrl. Book and
 * dynamic entries start further requests whose results arrive through BookViewCallback and
 * ParticularsCallBack.
 */
package com.jalsaren.homelibrary.familydynamics

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.transition.TransitionManager
import androidx.viewpager.widget.ViewPager
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.base.BaseActivity
import com.jalsaren.homelibrary.base.MyCallBack
import com.jalsaren.homelibrary.bean.ParticularsBean
import com.jalsaren.homelibrary.bean.ShareData
import com.jalsaren.homelibrary.bean.TheBookDetailsBean
import com.jalsaren.homelibrary.util.DialogUtil
import com.jalsaren.homelibrary.util.EmptyControlVideo
import com.jalsaren.homelibrary.util.getDataMap
import com.jalsaren.homelibrary.util.getUrl
import com.jalsaren.homelibrary.util.loadGif
import com.jalsaren.homelibrary.util.loadImg
import com.jalsaren.homelibrary.util.loadVideoImg
import com.jalsaren.homelibrary.util.toVoiceDuration
import de.hdodenhof.circleimageview.CircleImageView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Keeps only the fragment it fills. It passes itself as this@CalendarDetailDataCallback into the
 * click, touch, page-change and runnable helpers so they reach the same fragment.
 */
class CalendarDetailDataCallback(val fragment: CalendarDetailFragment) :
    MyCallBack {
    /**
     * Runs once per detail response and does all view work through requireView(), which throws
     * IllegalStateException if the fragment has no view at that moment. The cast throws
     * ClassCastException for any other payload type.
     */
    override fun onSuccess(data: Any) {
        data as ParticularsBean
        // These copies are taken before any branch below edits the response. So cntindexId is "0"
        // for a book entry whose index is later pulled out of article_body.
        fragment.responseBean = data.response
        fragment.metaArticleId = data.response.article_id
        fragment.shareInfo = data.response.share_info
        fragment.articleBody = data.response.article_body
        fragment.userId = data.response.user_id
        fragment.cntindexId = data.response.cntindex.toString()
        //本人发布的显示删除按钮
        fragment.apply {
            // Animates the visibility and content changes made during the rest of this call as one
            // transition of the root layout.
            TransitionManager.beginDelayedTransition(requireView().findViewById(R.id.root))
            // The delete button is made visible only when the author id equals the id stored
            // locally under "id". Otherwise it keeps the visibility the layout gives it.
            if (data.response.user_id == kv.decodeString("id", "")) {
                val mDelete = requireView().findViewById<ImageView>(
                    R.id.delete
                )
                mDelete.visibility = View.VISIBLE
            }
            articleType = data.response.article_type
            // True only when the entry has both a video and a voice recording.
            isVideoAndVoice = data.response.article_video.isNotEmpty() && data.response.article_voice.isNotEmpty()
            // Sets the default play type. The voice block and the image or video branches below
            // can overwrite it, and the last write wins.
            lePlayInfo.type = 103
            //赞状态
            zanStatus = data.response.zan_status
            //头像
            loadImg(
                data.response.avatar_img,
                requireView().findViewById<CircleImageView>(
                    R.id.avatar
                )
            )
            //名字
            requireView().findViewById<TextView>(R.id.name).text =
                data.response.nickname
            //性别头像
            requireView().findViewById<ImageView>(R.id.gender).setImageResource(
                if (data.response.sex == "0") R.mipmap.nan else R.mipmap.nv
            )
            // remind_time counts as unset when it is null, empty or the all-zero timestamp, and
            // the creation time is shown instead. substring(0, 16) keeps "yyyy-MM-dd HH:mm" of a
            // "yyyy-MM-dd HH:mm:ss" value, so a shorter string throws
            // StringIndexOutOfBoundsException. For type "1" entries this text is replaced further
            // down.
            if (data.response.remind_time.isNullOrEmpty() || data.response.remind_time == "0000-00-00 00:00:00") {
                requireView().findViewById<TextView>(R.id.date)
                    .apply {
                        text = data.response.created_at.substring(
                            0,
                            16
                        )
                    }
            } else {
                requireView().findViewById<TextView>(R.id.date)
                    .apply {
                        text = data.response.remind_time.substring(0, 16)
                    }
            }
            //评论数
            requireView().findViewById<TextView>(R.id.commentCount).text =
                data.response.comment_count.toString()
            //点赞数
            requireView().findViewById<TextView>(R.id.likeCount).text =
                data.response.zan_count.toString()
            //点赞状态
            if (data.response.zan_status == "1") {
                // zan_status "1" gets the no_like icon tinted opaque white, and any other value
                // gets the like icon tinted red (0xFFF35858). Both branches set a tint, so the
                // view never keeps the other state's colour.
                requireView().findViewById<ImageView>(R.id.likeIv)
                    .setImageResource(R.mipmap.no_like)
                requireView().findViewById<ImageView>(R.id.likeIv)
                    .imageTintList = ColorStateList.valueOf(0xFFFFFFFF.toInt())
            } else {
                requireView().findViewById<ImageView>(R.id.likeIv)
                    .setImageResource(R.mipmap.like)
                requireView().findViewById<ImageView>(R.id.likeIv)
                    .imageTintList = ColorStateList.valueOf(0xFFF35858.toInt())
            }
            // A tap on the avatar goes to AuthorClickListener, which receives the whole response.
            requireView().findViewById<CircleImageView>(
                R.id.avatar
            )
                .setOnClickListener(
                    AuthorClickListener(data.response, this@CalendarDetailDataCallback)
                )
            //重复模式 0 每日；1 每周；2 每月；3 每年；其他 一次
            if (data.response.article_type == "1") {
                // For type "1" the repeat label is shown and the date line is rewritten as "提醒日："
                // plus the due day. Formatting today and then parsing the result gives today at
                // midnight in the default time zone, so the comparisons below are by day only.
                requireView().findViewById<TextView>(R.id.repeat).apply {
                    visibility = View.VISIBLE
                    val todayString = SimpleDateFormat("yyyy-MM-dd").format(Date())
                    val today = SimpleDateFormat("yyyy-MM-dd").parse(todayString)
                    val remindDate = SimpleDateFormat("yyyy-MM-dd")
                        .parse(data.response.remind_time.substring(0, 10))
                    // Characters 10 to 16 of "yyyy-MM-dd HH:mm:ss" are the separating space plus
                    // "HH:mm", so remindTime starts with a space.
                    val remindTime = data.response.remind_time.substring(10, 16)
                    // A daily reminder always shows today's date with the stored time, whatever
                    // its start day.
                    if (data.response.send_interval == "0") {
                        requireView().findViewById<TextView>(R.id.date).text =
                            "提醒日：$todayString $remindTime"
                    } else {
                        //判断今天是否已超过提醒日
                        if (today.time > remindDate.time) {
                            // Reached only when the start day is strictly before today. If
                            // send_interval is outside "1"–"3", no branch below matches and the
                            // date line keeps the value set earlier.
                            val calendar = Calendar.getInstance()
                            when (data.response.send_interval) {
                                "1" -> {
                                    // A week is 604,800,000 ms, which fits in an Int; adding it to
                                    // the Long time keeps next a Long. The loop steps whole weeks
                                    // until next is no longer before today. Example: for a start
                                    // 10 days ago, +7 days is still 3 days back, so +14 days is
                                    // used and shows a day 4 days ahead.
                                    var next = remindDate.time + 7 * 24 * 3600 * 1000
                                    while (next < today.time) next += 7 * 24 * 3600 * 1000
                                    requireView().findViewById<TextView>(R.id.date)
                                        .text = "提醒日：" + SimpleDateFormat("yyyy-MM-dd")
                                        .format(next)
                                        .toString() + " " + remindTime
                                }
                                "2" -> {
                                    // Starts from one month after the start day; the lenient
                                    // Calendar carries month overflow into the year.
                                    calendar.time = remindDate
                                    if (calendar.get(Calendar.MONTH) == 12) {
                                        calendar.set(
                                            Calendar.YEAR,
                                            calendar.get(Calendar.YEAR) + 1
                                        )
                                        calendar.set(Calendar.MONTH, 0)
                                    } else {
                                        calendar.set(
                                            Calendar.MONTH,
                                            calendar.get(Calendar.MONTH) + 1
                                        )
                                    }
                                    // Each pass restarts from the start day and adds one more
                                    // month than the last pass, rather than adding to the previous
                                    // result. Example: for a start 40 days ago, +1 month is about
                                    // 10 days back, so months becomes 2 and the shown day is about
                                    // 20 days ahead. The loop stops at the first monthly date on
                                    // or after today.
                                    var months = 1
                                    while (calendar.time.time < today.time) {
                                        calendar.time = remindDate
                                        months++
                                        calendar.set(
                                            Calendar.MONTH,
                                            calendar.get(Calendar.MONTH) + months
                                        )
                                    }
                                    requireView().findViewById<TextView>(R.id.date)
                                        .text = "提醒日：" + SimpleDateFormat("yyyy-MM-dd")
                                        .format(calendar.time.time)
                                        .toString() + " " + remindTime
                                }
                                "3" -> {
                                    // Uses the same scheme in years: start plus 1, 2, 3 … years
                                    // until the date is not before today. A start one year and one
                                    // day ago gives start plus 2 years.
                                    calendar.time = remindDate
                                    calendar.set(
                                        Calendar.YEAR,
                                        calendar.get(Calendar.YEAR) + 1
                                    )
                                    var years = 1
                                    while (calendar.time.time < today.time) {
                                        calendar.time = remindDate
                                        years++
                                        calendar.set(
                                            Calendar.YEAR,
                                            calendar.get(Calendar.YEAR) + years
                                        )
                                    }
                                    requireView().findViewById<TextView>(R.id.date)
                                        .text = "提醒日：" + SimpleDateFormat("yyyy-MM-dd")
                                        .format(calendar.time.time)
                                        .toString() + " " + remindTime
                                }
                            }
                        } else {
                            // The start day is today or later, so the stored reminder time is
                            // shown as is.
                            requireView().findViewById<TextView>(R.id.date).text =
                                "提醒日：" + data.response.remind_time.substring(0, 16)
                        }
                    }
                    // The repeat label follows send_interval, and any value other than "0"–"3"
                    // reads as one-time.
                    text = when (data.response.send_interval) {
                        "0" -> "重复：每日"
                        "1" -> "重复：每周"
                        "2" -> "重复：每月"
                        "3" -> "重复：每年"
                        else -> "重复：一次"
                    }
                }
            }

            if (data.response.article_type == "1" ||
                data.response.article_type == "2"
            ) {
                // article_icon is looked up by name as a mipmap in the app's package;
                // getIdentifier returns 0 when no resource has that name. activity!! throws
                // NullPointerException if the fragment is detached.
                requireView().findViewById<ImageView>(R.id.remindIv)
                    .setImageResource(
                        resources.getIdentifier(
                            data.response.article_icon,
                            "mipmap",
                            activity!!.packageName
                        )
                    )
                // Tints only when a colour string is given. Color.parseColor accepts forms such as
                // "#RRGGBB" and throws IllegalArgumentException on text it cannot parse.
                if (data.response.article_color.isNotEmpty())
                    requireView().findViewById<ImageView>(R.id.remindIv)
                        .imageTintList =
                        ColorStateList.valueOf(Color.parseColor(data.response.article_color))
            }
            // The collect layout applies when cntindex > 0, the title is exactly "动态：", or
            // fav_link is set. This title test is equality, while the type test below uses
            // startsWith.
            isCollectShowType = if ((data.response.cntindex > 0 ||
                        data.response.article_title == "动态：") ||
                data.response.fav_link.isNotEmpty()
            ) {
                true
            } else {
                false
            }
            //fav_link非空或article_body包含link是好文，cntindex>0或article_body包含cntindex是图书，article_title以“动态：”开头是动态，其他是默认
            val type = when {
                // The order of these tests decides the type. An entry with both fav_link and
                // cntindex > 0 is 好文, and a body containing both "cntindex" and "link" is 图书.
                data.response.fav_link.isNotEmpty() -> "好文"
                data.response.cntindex > 0 -> "图书"
                data.response.article_body.contains("cntindex") -> "图书"
                data.response.article_body.contains("link") -> "好文"
                data.response.article_title.startsWith("动态：") -> "动态"
                else -> "默认"
            }
            // The voice setup runs before the type branch. The default branch's image and video
            // paths then reset lePlayInfo.type to 103 or 102, while book, good article and dynamic
            // entries keep 101.
            if (!data.response.article_voice.isNullOrEmpty()) {
                lePlayInfo.type = 101
                voiceUrl = data.response.article_voice.getUrl()
                lePlayInfo.url = voiceUrl
                requireView().findViewById<View>(R.id.recordBg).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.recordImg).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.recordText)
                    .apply {
                        visibility = View.VISIBLE
                    }
                loadGif(
                    R.mipmap.record_play,
                    requireView().findViewById(R.id.recordImg)
                )

                // RecordStopRunnable runs on the main thread about one second later, posted
                // through the record image view.
                requireView().findViewById<ImageView>(R.id.recordImg)
                    .postDelayed(RecordStopRunnable(this@CalendarDetailDataCallback), 1000)
                // Reads the recording length on a background thread, and only for voice URLs that
                // do not contain "cos.ap-beijing". A stored "seconds" of 0 shows a toast. All UI
                // work is posted back to the main looper, and exceptions thrown inside the try are
                // dropped.
                GlobalScope.launch(Dispatchers.IO) {
                    try {
                        if (!data.response.article_voice.contains("cos.ap-beijing")) {
                            if (kv.decodeInt("seconds") == 0) {
                                Handler(Looper.getMainLooper()).post {
                                    Toast.makeText(
                                        requireContext(),
                                        "获取录音时间失败",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            } else {
                                Handler(Looper.getMainLooper()).post {
                                    requireView().findViewById<EmptyControlVideo>(
                                        R.id.video2
                                    )
                                        .isActivated = true
                                    // Converts seconds to milliseconds for toVoiceDuration, e.g.
                                    // 15 gives 15000. The key is then removed, so each stored
                                    // value is used once.
                                    audioTime = (kv.decodeInt("seconds") * 1000).toLong()
                                    requireView().findViewById<TextView>(R.id.recordText)
                                        .apply {
                                            text =
                                                (audioTime).toVoiceDuration()
                                        }
                                    kv.removeValueForKey("seconds")
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            }

            when (type) {
                "图书" -> {
                    //背景图片
                    loadImg(
                        R.mipmap.fragment_calendar_detail_bg,
                        requireView().findViewById(R.id.bgImg)
                    )
                    // findViewById finds the stub only while it is still in the layout, because
                    // inflate replaces it. The null check therefore stops a second response from
                    // inflating it again.
                    requireView().findViewById<ViewStub>(
                        R.id.bookVs
                    ).run {
                        if (this != null) {
                            //cntindex为0时从article_body中取出
                            if (data.response.cntindex == 0) {
                                // This runs only when the body contains "cntindex", because that
                                // is how a zero-index entry became 图书, so the split yields at
                                // least two parts. Example: "Read thiscntindex42" sets cntindex to
                                // 42 and body to "Read this". toInt throws NumberFormatException
                                // if anything but digits follows the marker.
                                val bookIndex = data.response.article_body.split("cntindex")
                                data.response.cntindex = bookIndex[1].toInt()
                                data.response.article_body = bookIndex[0]
                            }
                            val mView = inflate()
                            // Book details are cached locally under "cntindex<number>". A hit
                            // renders at once through setBookView. A miss posts
                            // user/get_book_detail and lets BookViewCallback render into mView. If
                            // the presenter or model is null the request is skipped, and
                            // exceptions while starting it are ignored.
                            val kvResponse = kv.decodeParcelable<TheBookDetailsBean.ResponseBean>(
                                "cntindex${data.response.cntindex}",
                                TheBookDetailsBean.ResponseBean::class.java
                            )
                            if (kvResponse == null) {
                                val map = getDataMap(
                                    "cntindex" to data.response.cntindex
                                )
                                try {
                                    mIPresenterImplement?.mIModelImplement
                                        ?.onPosts(
                                            "user/get_book_detail", map,
                                            TheBookDetailsBean::class.java,
                                            BookViewCallback(
                                                data.response, mView,
                                                this@CalendarDetailDataCallback
                                            )
                                        )
                                } catch (e: Exception) {

                                }

                            } else {
                                setBookView(kvResponse, mView)
                            }
                            // The tap handler is attached whether or not the book details have
                            // arrived yet.
                            mView.findViewById<View>(R.id.bookClick)
                                .setOnClickListener(
                                    TheBookDetailsClickListener(data.response, this@CalendarDetailDataCallback)
                                )
                        }
                    }
                    // Shows the body (already stripped of its cntindex suffix), or the title when
                    // the body is empty.
                    requireView().findViewById<TextView>(R.id.content)
                        .text = if (!data
                                .response.article_body.isNullOrEmpty()
                        )
                        data
                            .response.article_body
                    else
                        data.response.article_title
                }
                "好文" -> {
                    //背景图片
                    loadImg(
                        R.mipmap.fragment_calendar_detail_bg,
                        requireView().findViewById(R.id.bgImg)
                    )
                    requireView().findViewById<ViewStub>(
                        R.id.goodVs
                    ).run {
                        if (this != null) {
                            // The card's title and image come from the favorite_* fields when
                            // favorite_title is set, and otherwise from article_body split on
                            // "link" plus article_img.
                            val view = inflate()

                            //取图片 标题
                            if (data.response.favorite_title.isNotEmpty()) {
                                view.findViewById<TextView>(
                                    R.id.title
                                ).text = data.response.favorite_title

                                // Falls back to the haowen placeholder when there is no image. The
                                // share image is still set from the same field, even when it is
                                // empty.
                                if (data.response.favorite_img.isEmpty()) {
                                    view.findViewById<ImageView>(
                                        R.id.img
                                    ).setImageResource(R.mipmap.haowen)
                                } else {
                                    loadImg(
                                        data.response.favorite_img,
                                        view.findViewById(R.id.img)
                                    )
                                }
                                shareImg = data.response.favorite_img
                                shareBody = data.response.favorite_title
                                view.findViewById<View>(R.id.goodClick)
                                    .setOnClickListener(
                                        FavoriteClickListener(
                                            data.response,
                                            this@CalendarDetailDataCallback
                                        )
                                    )
                                requireView().findViewById<TextView>(R.id.content)
                                    .text = data.response.article_body
                            } else {
                                // Example: "Weekend readinglinkXYZ" splits into ["Weekend
                                // reading", "XYZ"], and the part before the first "link" becomes
                                // the title. A body without "link" becomes the whole title.
                                // ArticleClickListener receives every part.
                                val link =
                                    data.response.article_body.split("link")
                                view.findViewById<TextView>(
                                    R.id.title
                                ).text =
                                    link[0]
                                if (data.response.article_img.isEmpty()) {
                                    view.findViewById<ImageView>(
                                        R.id.img
                                    ).setImageResource(R.mipmap.haowen)
                                } else {
                                    loadImg(
                                        data.response.article_img,
                                        view.findViewById(R.id.img)
                                    )
                                }
                                shareImg = data.response.article_img
                                shareBody = link[0]
                                view.findViewById<View>(R.id.goodClick)
                                    .setOnClickListener(
                                        ArticleClickListener(
                                            data.response, link,
                                            this@CalendarDetailDataCallback
                                        )
                                    )
                                // In this path the body holds the title and link, so the content
                                // line shows article_title instead.
                                requireView().findViewById<TextView>(R.id.content)
                                    .text = data.response.article_title
                            }
                        }
                    }
                }
                "动态" -> {
                    // Shows the body, or the title when the body is empty.
                    requireView().findViewById<TextView>(R.id.content).text =
                        if (data.response.article_body.isNotEmpty())
                            data.response.article_body
                        else
                            data.response.article_title
                    //背景图片
                    loadImg(
                        R.mipmap.fragment_calendar_detail_bg,
                        requireView().findViewById(R.id.bgImg)
                    )
                    requireView().findViewById<ViewStub>(
                        R.id.homeTimeVs
                    ).run {
                        if (this != null) {
                            val view = inflate()
                            // Dynamic entries fetch their article again by article_id from
                            // user/get_jiashi_article_detail, and ParticularsCallBack fills the
                            // inflated view. Exceptions while starting the request are ignored.
                            val map = getDataMap(
                                "article_id" to data.response.article_id
                            )
                            try {
                                mIPresenterImplement?.mIModelImplement
                                    ?.onPosts(
                                        "user/get_jiashi_article_detail", map,
                                        ParticularsBean::class.java,
                                        ParticularsCallBack(
                                            view,
                                            data.response.article_id, fragment
                                        )
                                    )
                            } catch (e: Exception) {

                            }
                        }
                    }
                }
                else -> {

                    // In the default branch the share text is the raw body. Images take precedence
                    // over video, and video over plain text.
                    shareBody = data.response.article_body
                    if (data.response.article_img.isNotEmpty()) {
                        lePlayInfo.type = 103
                        requireView().findViewById<TextView>(R.id.content).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.remindTv).text =
                            data.response.article_body
                        requireView().findViewById<TextView>(R.id.remindTv).visibility =
                            View.VISIBLE
                        // article_img is a comma-separated list whose first entry becomes the
                        // share image. The counter starts at "1/size", and ImagePageChangeListener
                        // updates it on page changes.
                        val imgList = data.response.article_img.split(",")
                        shareImg = imgList[0]
                        val size = imgList.size
                        requireView().findViewById<ViewPager>(
                            R.id.viewPager
                        )
                            .adapter =
                            ImagePagerAdapter(
                                size, imgList, fragment
                            )
                        requireView().findViewById<TextView>(R.id.viewPagerCount).apply {
                            text = "1/$size"
                        }
                        requireView().findViewById<ViewPager>(R.id.viewPager)
                            .addOnPageChangeListener(
                                ImagePageChangeListener(
                                    size, imgList,
                                    this@CalendarDetailDataCallback
                                )
                            )
                        requireView().findViewById<ViewPager>(R.id.viewPager).currentItem = 0
                        requireView().findViewById<ViewPager>(R.id.viewPager).setOnTouchListener(
                            ActivityTouchListener(
                                this@CalendarDetailDataCallback
                            )
                        )
                        // Example: "a/b.jpg" becomes "a/b-raw.jpg". replace changes every ".jpg"
                        // in the string and leaves a name without ".jpg" as it is.
                        lePlayInfo.url = shareImg.replace(".jpg", "-raw.jpg")
                    } else {
                        if (data.response.article_video.isNotEmpty()) {
                            lePlayInfo.type = 102
                            //视讯
                            requireView().findViewById<TextView>(R.id.remindTv).text =
                                data.response.article_body
                            requireView().findViewById<TextView>(R.id.remindTv).visibility =
                                View.VISIBLE
                            requireView().findViewById<ImageView>(R.id.posterView).visibility =
                                View.VISIBLE
                            // The resolved URL feeds both the poster frame and the play info, and
                            // the play info is set to loop mode 1.
                            videoUrl = data.response.article_video.getUrl()
                            (videoUrl).apply {
                                loadVideoImg(
                                    this,
                                    requireView().findViewById(R.id.posterView)
                                )
                            }
                            lePlayInfo.url = videoUrl
                            lePlayInfo.loopMode = 1
                            requireView().findViewById<EmptyControlVideo>(
                                R.id.video2
                            ).setTouchUpDownListener(
                                VideoTouchListener(
                                    this@CalendarDetailDataCallback
                                )
                            )
                            // Playback starts only if this fragment's page is the activity's
                            // selected page, so pages off screen stay idle. The cast throws
                            // ClassCastException when the host is not a CalendarDetailActivity.
                            if (indexInPager == (activity as CalendarDetailActivity).pageSelected)
                                showVideo()
                        } else {
                            //文字
                            requireView().findViewById<TextView>(R.id.content).text =
                                data.response.article_body
                            //背景图片
                            loadImg(
                                R.mipmap.fragment_calendar_detail_bg,
                                requireView().findViewById(R.id.bgImg)
                            )
                        }
                    }
                }
            }
            // Runs after every branch, so the content view already holds its final text. For book
            // entries, article_body here is the stripped body. The share info, body and nickname
            // go to DialogUtil.setCycleText together with false and the content view.
            if (data.response.share_info.isNotEmpty()) {
                DialogUtil.setCycleText(
                    activity as BaseActivity,
                    ShareData().apply {
                        share_info = data.response.share_info
                        article_body = data.response.article_body
                        nickname = data.response.nickname
                    },
                    false,
                    requireView().findViewById(R.id.content)
                )
            }
        }
    }

    /**
     * A failed request leaves the screen as it is: nothing is shown, logged or retried.
     */
    override fun onFailed(msg: String) {

    }
}
