/*
 * Fills one calendar row for the position fixed at construction, so each row needs its own
 * listener instance. A first pass sets the connector lines and time padding, and a second pass
 * fills icons, titles and text. Collection mode applies when showType equals TYPE_COLLECT, and
 * every other value, including null, gets the timeline layout. Both modes then hand the holder to
 * the adapter's setTimeDistance and setIntersection. Audio rows start an IO coroutine for the
 * duration and attach a click listener, and binding does not wait for that coroutine.
 */
package com.jalsaren.homelibrary.familydynamics

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.base.BaseActivity
import com.jalsaren.homelibrary.bean.CalendarItemBean
import com.jalsaren.homelibrary.bean.ShareData
import com.jalsaren.homelibrary.util.DialogUtil
import com.jalsaren.homelibrary.util.loadVideoImg
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class HelperBindDataListener(val outer: CalendarListFragment.CalendarListAdapter, val position: Int) : Function2<HelperRecyclerViewHolder, CalendarItemBean, Unit> {
    private val adapter get() = outer

    override fun invoke(vh: HelperRecyclerViewHolder, b: CalendarItemBean) {
        if (adapter.listFragment.showType == null || adapter.listFragment.showType != CalendarListFragment.TYPE_COLLECT) {
            // The first row hides the upper connector and gets both top and bottom padding on the
            // time text. Every later row keeps the line and has only bottom padding.
            if (position == 0) {
                vh.setVisible(R.id.line, false)
                vh.getView<TextView>(R.id.time).setPadding(0, adapter.timeTopPadding, 0, adapter.timeBottomPadding)
            } else {
                vh.setVisible(R.id.line, true)
                vh.getView<TextView>(R.id.time).setPadding(0, 0, 0, adapter.timeBottomPadding)
            }
            // The last row hides the lower connector, judged by adapter.list.size, so a one-item
            // list hides both lines on row 0.
            if (position == adapter.list.size - 1) {
                vh.setVisible(R.id.line1, false)
            } else {
                vh.setVisible(R.id.line1, true)
            }
        } else {
            // In collection mode only view type 1 gets connector lines. Any other view type only
            // shows the fold name and count in ctHd, so fold_name "A" with count 3 gives "A（3）".
            if (adapter.getItemViewType(position) == 1) {
                // Position 1 counts as the first item here, not position 0.
                if (position == 1) {
                    vh.setVisible(R.id.line, false)
                    vh.getView<TextView>(R.id.time).setPadding(0, adapter.timeTopPadding, 0, adapter.timeBottomPadding)
                } else {
                    vh.setVisible(R.id.line, true)
                    vh.getView<TextView>(R.id.time).setPadding(0, 0, 0, adapter.timeBottomPadding)
                }
                if (position == adapter.list.size - 1) {
                    vh.setVisible(R.id.line1, false)
                } else {
                    vh.setVisible(R.id.line1, true)
                }
            } else {
                vh.setText(R.id.ctHd, b.fold_name + "（" + b.count + "）")
            }
        }
        if (adapter.listFragment.showType != null && adapter.listFragment.showType == CalendarListFragment.TYPE_COLLECT) {
            // Row 0 gets no content in collection mode.
            if (position != 0) {
                vh.setVisible(R.id.imgCollect, true).setVisible(R.id.img, false).setVisible(R.id.notes_point, false)
                // The entry kind is picked in order: a favorite link, then a book name, then a
                // post. b.hasImg is overwritten on every bind with the image field of the chosen
                // kind.
                if (b.favorite_link.isNotEmpty()) {
                    vh.setImageResource(R.id.imgCollect, R.mipmap.calendar_list_collect_c).setText(R.id.title, b.favorite_title)
                    b.hasImg = b.favorite_img
                } else if (b.cntname.isNotEmpty()) {
                    vh.setImageResource(R.id.imgCollect, R.mipmap.calendar_list_collect_book).setText(R.id.title, "《" + b.cntname + "》")
                    b.hasImg = b.icon_file
                } else {
                    vh.setImageResource(R.id.imgCollect, R.mipmap.calendar_list_collect_d).setText(R.id.title, b.article_body)
                    b.hasImg = b.article_img
                }
                vh.setText(R.id.content, b.fav_comment)
                // An empty comment collapses the content view to the fragment's minimum text
                // height.
                vh.getView<TextView>(R.id.content).setHeight(if (b.fav_comment.isEmpty()) adapter.listFragment.textMinHeight
                else adapter.listFragment.textMaxHeight)
                vh.setVisible(R.id.imgScroll, false)
                adapter.setIntersection(vh, b)
                // The first 10 characters of a "yyyy-MM-dd HH:mm:ss" value are its date part.
                // substring throws if created_at is shorter than 10 characters.
                adapter.setTimeDistance(adapter.listFragment.today, b.created_at.substring(0, 10), vh, b.send_interval, b.article_type, position, b.article_id)
            }
        } else {
            // A non-empty article_title marks a shared item, and its prefix ("好文：" article, "好书："
            // book, "动态：" post) picks the icon and the title text.
            if (b.article_title.isNotEmpty()) {
                vh.setVisible(R.id.imgCollect, true).setVisible(R.id.img, false).setVisible(R.id.imgScroll, false).setVisible(R.id.imgVideo, false).setVisible(R.id.imgPlay, false).setVisible(R.id.title, true)
                vh.getView<TextView>(R.id.content).setSingleLine(true)
                // Content shrinks only when both the favorite comment and the body are empty.
                vh.getView<TextView>(R.id.content).setHeight(if (b.fav.fav_comment.isEmpty() && b.article_body.isEmpty()) adapter.listFragment.textMinHeight
                else adapter.listFragment.textMaxHeight)
                // In each prefixed branch the content prefers fav.fav_comment and falls back to
                // article_body.
                if (b.article_title.startsWith("好文：")) {
                    vh.setImageResource(R.id.imgCollect, R.mipmap.calendar_list_collect_c)
                            .setText(R.id.title, b.article_title.replace("好文：", ""))
                            .setText(R.id.content, if (b.fav.fav_comment.isNotEmpty()) b.fav.fav_comment else b.article_body)
                } else if (b.article_title.startsWith("好书：")) {
                    vh.setImageResource(R.id.imgCollect, R.mipmap.calendar_list_collect_book)
                            .setText(R.id.title, "《" + b.article_title.replace("好书：", "") + "》")
                            .setText(R.id.content, if (b.fav.fav_comment.isNotEmpty()) b.fav.fav_comment else b.article_body)
                } else if (b.article_title.startsWith("动态：")) {
                    // When the title is just the "动态：" prefix, the comment or body becomes the
                    // title and the content row collapses to minimum height.
                    if (b.article_title == "动态：") {
                        vh.setImageResource(R.id.imgCollect, R.mipmap.calendar_list_collect_d).setText(R.id.title, if (b.fav.fav_comment.isNotEmpty()) b.fav.fav_comment else b.article_body)
                        vh.getView<TextView>(R.id.content).setHeight(adapter.listFragment.textMinHeight)
                    } else {
                        vh.setImageResource(R.id.imgCollect, R.mipmap.calendar_list_collect_d).setText(R.id.title, b.article_title.replace("动态：", ""))
                                .setText(R.id.content, if (b.fav.fav_comment.isNotEmpty()) b.fav.fav_comment else b.article_body)
                    }
                }
                // Share details are copied into a ShareData and handed with the content TextView
                // to DialogUtil.setCycleText. This runs after the content text above has been set.
                if (b.share_info.isNotEmpty()) {
                    val shareData = ShareData()
                    shareData.share_info = b.share_info
                    shareData.article_body = b.article_body
                    shareData.nickname = b.nickname
                    DialogUtil.setCycleText(adapter.listFragment.activity as BaseActivity, shareData, false, vh.getView<View>(R.id.content) as TextView)
                }
            } else {
                // Plain entries show the image scroller only when article_img is non-empty.
                // setImgScroll also gets the position.
                if (b.article_img.isEmpty()) vh.setVisible(R.id.imgScroll, false)
                else {
                    vh.setVisible(R.id.imgScroll, true)
                    adapter.setImgScroll(vh, b, position)
                }
                // The video thumbnail and play overlay appear together, and only for a non-empty
                // article_video.
                if (b.article_video.isEmpty()) vh.setVisible(R.id.imgVideo, false).setVisible(R.id.imgPlay, false)
                else {
                    vh.setVisible(R.id.imgVideo, true).setVisible(R.id.imgPlay, true)
                    loadVideoImg(adapter.listFragment, b.article_video, vh.getView<View>(R.id.imgVideo) as ImageView)
                }
                vh.setVisible(R.id.imgCollect, false).setVisible(R.id.img, true)
                vh.setVisible(R.id.title, false)
                // article_title is already empty in this branch, so in effect only an empty body
                // clears the text and collapses the view.
                if (b.article_title.isEmpty() && b.article_body.isEmpty()) {
                    vh.getView<TextView>(R.id.content).setHeight(adapter.listFragment.textMinHeight)
                    vh.getView<TextView>(R.id.content).text = ""
                } else {
                    vh.getView<TextView>(R.id.content).setHeight(adapter.listFragment.textMaxHeight)
                    vh.getView<TextView>(R.id.content).text = b.article_body
                }
                if (b.article_icon.isNotEmpty()) {
                    // article_icon is a mipmap resource name looked up at runtime, and
                    // getIdentifier returns 0 when no match exists. activity!! throws if the
                    // fragment is detached. The tint is reset to null when no color is given,
                    // because recycled holders keep the previous row's tint.
                    vh.setImageResource(R.id.img, adapter.listFragment.resources.getIdentifier(b.article_icon, "mipmap", adapter.listFragment.activity!!.packageName))
                    if (b.article_color.isNotEmpty()) {
                        (vh.getView(R.id.img) as ImageView).imageTintList = ColorStateList.valueOf(Color.parseColor(b.article_color))
                    } else {
                        (vh.getView(R.id.img) as ImageView).imageTintList = null
                    }
                } else {
                    // Entries without an icon get the pen icon tinted with color_blue4.
                    vh.setImageResource(R.id.img, R.mipmap.pe_pen)
                    (vh.getView(R.id.img) as ImageView).imageTintList = ColorStateList.valueOf(ContextCompat.getColor(adapter.mContext, R.color.color_blue4))
                }
            }
            // Without a voice clip, all three audio views are hidden.
            if (b.article_voice.isEmpty()) {
                vh.setVisible(R.id.audioBg, false).setVisible(R.id.audioText, false).setVisible(R.id.audioImg, false)
            } else {
                // GlobalScope is not tied to the fragment's lifecycle, so the coroutine can finish
                // after this holder has been rebound to another item.
                GlobalScope.launch(Dispatchers.IO) {
                    loadDuration(this@HelperBindDataListener, b, vh)
                }
                // The audio image is captured here so that the click listener on audioBg can
                // update it.
                val audioImg = vh.getView<ImageView>(R.id.audioImg)
                vh.setVisible(R.id.audioBg, true).setVisible(R.id.audioText, true).setVisible(R.id.audioImg, true)
                        .setOnClickListener(R.id.audioBg, AudioClickListener(this, b, audioImg))
            }
            if (b.article_type == "1") {
                // For reminders (article_type "1"), send_interval "0" to "3" map to daily, weekly,
                // monthly and yearly labels. Any other value, including empty, maps to "remind
                // once".
                val remind = when (b.send_interval) {
                    "0" -> "每日提醒"
                    "1" -> "每周提醒"
                    "2" -> "每月提醒"
                    "3" -> "每年提醒"
                    else -> "提醒一次"
                }
                vh.setText(R.id.remind, remind)
            } else {
                // The label is cleared explicitly so that a recycled holder does not keep a stale
                // reminder label.
                vh.setText(R.id.remind, "")
            }
            // A precomputed countDays is shown directly. "天后" (days later) gets a blue badge and
            // "天前" (days ago) a gray one. Any other suffix gets a red badge and the notes point.
            if (b.countDays.isNotEmpty()) {
                vh.setText(R.id.daySuffix, b.countDaysText).setText(R.id.daySuffix1, b.countDays)
                when (b.countDaysText) {
                    "天后" -> {
                        vh.getView<TextView>(R.id.daySuffix).setBackgroundResource(R.drawable.news_page_4_blue)
                        vh.setVisible(R.id.notes_point, false)
                    }
                    "天前" -> {
                        vh.getView<TextView>(R.id.daySuffix).setBackgroundResource(R.drawable.news_page_4_gray)
                        vh.setVisible(R.id.notes_point, false)
                    }
                    else -> {
                        vh.getView<TextView>(R.id.daySuffix).setBackgroundResource(R.drawable.news_page_4_red)
                        vh.setVisible(R.id.notes_point, true)
                    }
                }
            } else {
                // Type "1" reminders count from remind_time unless it equals the all-zero
                // timestamp string. Everything else counts from created_at, and both go through
                // the same 10-character date cut.
                if (b.article_type == "1" && b.remind_time != "0000-00-00 00:00:00") {
                    adapter.setTimeDistance(adapter.listFragment.today, b.remind_time.substring(0, 10), vh, b.send_interval, b.article_type, position, b.article_id)
                } else {
                    adapter.setTimeDistance(adapter.listFragment.today, b.created_at.substring(0, 10), vh, b.send_interval, b.article_type, position, b.article_id)
                }
            }
            // Intersection handling runs last in timeline mode, after all views are set.
            adapter.setIntersection(vh, b)
        }
    }
}
