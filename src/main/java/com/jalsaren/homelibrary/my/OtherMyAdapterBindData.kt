/*
 * Binds one CalendarItemBean into a timeline row of the adapter. The connector lines and time
 * padding depend on where the row sits in adapter.list. Then, unless the fragment's showType is 3,
 * the row is filled in one of two ways: as a titled collected entry, or as an untitled note with
 * images, video and an icon. Audio items start loadAudioDuration on an IO coroutine and get an
 * AudioClickListener, and reminder items get an interval label. Every filled row ends with
 * adapter.setTimeDistance and adapter.setIntersection. Visibilities are set both ways in each
 * branch, so a recycled holder does not keep the previous item's layout.
 */
package com.jalsaren.homelibrary.my

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.bean.CalendarItemBean
import com.jalsaren.homelibrary.util.loadVideoImg
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The position is fixed when the instance is built, so one instance binds only that index.
 */
internal class OtherMyAdapterBindData(
    private val adapter: OtherMyFragment.OtherMyAdapter,
    private val position: Int
) : (HelperRecyclerViewHolder, CalendarItemBean) -> Unit {

    override fun invoke(vh: HelperRecyclerViewHolder, b: CalendarItemBean) {
        // The first row hides the upper connector and gets extra top padding on the time view, and
        // later rows get bottom padding only. In a one-item list, the row hides both connector
        // lines.
        if (position == 0) {
            vh.setVisible(R.id.line, false);
            vh.getView<TextView>(R.id.time).setPadding(
                0,
                adapter.timeTopPadding,
                0,
                adapter.timeBottomPadding
            );
        } else {
            vh.setVisible(R.id.line, true);
            vh.getView<TextView>(R.id.time).setPadding(
                0,
                0,
                0,
                adapter.timeBottomPadding
            );
        }
        // adapter.list must be non-null here, and only the last row hides the lower connector.
        if (position == adapter.list!!.size - 1) {
            vh.setVisible(R.id.line1, false);
        } else {
            vh.setVisible(R.id.line1, true);
        }
        vh.setBackgroundColorRes(2131296466, R.color.f4f8fb);

        // When showType is 3, none of the content below is bound; the row gets only the lines,
        // padding and background set above.
        if (adapter.fragment.showType != 3) {
            // A non-empty title marks a collected entry: imgCollect and title are shown, while the
            // view shown opposite imgCollect, the image strip, the video and the play icon are
            // hidden.
            if (b.article_title.isNotEmpty()) {
                vh.setVisible(R.id.imgCollect, true).setVisible(2131296928, false)
                    .setVisible(R.id.imgScroll, false).setVisible(R.id.imgVideo, false)
                    .setVisible(R.id.imgPlay, false).setVisible(R.id.title, true);
                // This height is a default, and the 动态： branch and the bare-title branch below
                // override it.
                if (b.fav.fav_comment.isEmpty() && b.article_body.isEmpty()) {
                    vh.getView<TextView>(R.id.content).setHeight(adapter.fragment.textMinHeight);
                } else {
                    vh.getView<TextView>(R.id.content).setHeight(adapter.fragment.textMaxHeight);
                }
                // 按标题前缀或正文标记区分好文、好书、动态
                if (b.article_title.startsWith("好文：") || b.article_body.contains("link")) {
                    // The branches are checked in order and the first match wins, so a 好文： title
                    // whose body contains cntindex is still treated as an article.
                    vh.setImageResource(R.id.imgCollect, R.mipmap.calendar_list_collect_c);
                    vh.setText(R.id.title, b.article_title.replace("好文：", ""));
                    if (b.fav.fav_comment.isNotEmpty()) {
                        vh.setText(R.id.content, b.fav.fav_comment);
                    } else {
                        // Only the text before the first "link" is shown, so "abc link xyz"
                        // displays "abc ". A body without "link" is shown whole.
                        val article_body = b.article_body.split("link");
                        vh.setText(R.id.content, article_body[0]);
                    }
                } else if (b.article_title.startsWith("好书：") || b.article_title.startsWith("《") || b.article_body.contains("cntindex")) {
                    vh.setImageResource(R.id.imgCollect, R.mipmap.calendar_list_collect_book);
                    // "好书：X" becomes "《X》", a title already starting with 《 is kept as is, and a
                    // plain title "X" whose body contains cntindex also becomes "《X》".
                    val title = if (b.article_title.startsWith("《")) b.article_title
                    else "《" + b.article_title.replace("好书：", "") + "》";
                    vh.setText(R.id.title, title);
                    if (b.fav.fav_comment.isNotEmpty()) {
                        vh.setText(R.id.content, b.fav.fav_comment);
                    } else {
                        val body = b.article_body;
                        val article_body = body.split("cntindex");
                        vh.setText(R.id.content, article_body[0]);
                    }
                } else if (b.article_title == "动态：") {
                    // Only the exact title 动态： lands here: the comment becomes the title, the
                    // content is emptied and the height always drops to the minimum.
                    vh.setImageResource(R.id.imgCollect, R.mipmap.calendar_list_collect_d);
                    vh.setText(R.id.title, b.fav.fav_comment);
                    vh.setText(R.id.content, "");
                    vh.getView<TextView>(R.id.content).setHeight(adapter.fragment.textMinHeight);
                } else if (b.fav.fav_comment.isNotEmpty() || b.article_body.isNotEmpty()) {
                    // Any other title with a comment or a body: a 动态： prefix is removed from the
                    // title, and the comment is shown in preference to the body.
                    vh.setImageResource(R.id.imgCollect, R.mipmap.calendar_list_collect_d);
                    vh.setText(R.id.title, b.article_title.replace("动态：", ""));
                    if (b.fav.fav_comment.isNotEmpty()) {
                        vh.setText(R.id.content, b.fav.fav_comment);
                    } else {
                        vh.setText(R.id.content, b.article_body);
                    }
                } else {
                    // A title with no comment and no body: the title view hides, and the title
                    // text itself becomes the content at maximum height.
                    vh.setImageResource(R.id.imgCollect, R.mipmap.pe_pen);
                    vh.setVisible(R.id.title, false);
                    vh.setText(R.id.content, b.article_title);
                    vh.getView<TextView>(R.id.content).setHeight(adapter.fragment.textMaxHeight);
                }
            } else {
                // An empty title marks an untitled note. Images go through adapter.setImgScroll
                // with this row's position, and the views are hidden when the fields are empty.
                if (b.article_img.isEmpty()) {
                    vh.setVisible(R.id.imgScroll, false);
                } else {
                    vh.setVisible(R.id.imgScroll, true);
                    adapter.setImgScroll(vh, b, position);
                }
                if (b.article_video.isEmpty()) {
                    vh.setVisible(R.id.imgVideo, false).setVisible(R.id.imgPlay, false);
                } else {
                    vh.setVisible(R.id.imgVideo, true).setVisible(R.id.imgPlay, true);
                    // loadVideoImg gets the fragment, the video field and the imgVideo view to
                    // fill the thumbnail.
                    loadVideoImg(adapter.fragment, b.article_video, vh.getView(R.id.imgVideo));
                }
                vh.setVisible(R.id.imgCollect, false).setVisible(2131296928, true);
                vh.setVisible(R.id.title, false);
                // article_title is always empty in this branch, so only article_body decides the
                // height and text.
                if (b.article_title.isEmpty() && b.article_body.isEmpty()) {
                    vh.getView<TextView>(R.id.content).setHeight(adapter.fragment.textMinHeight);
                    vh.getView<TextView>(R.id.content).setText("");
                } else {
                    vh.getView<TextView>(R.id.content).setHeight(adapter.fragment.textMaxHeight);
                    vh.getView<TextView>(R.id.content).setText(b.article_body);
                }
                if (b.article_icon.isNotEmpty()) {
                    // 图标按名称在 mipmap 资源中查找
                    val type = "mipmap";
                    // getIdentifier looks the name up as a mipmap in the app's package and returns
                    // 0 when no such resource exists; it needs a non-null activity.
                    val ids: Int = adapter.fragment.resources.getIdentifier(
                        b.article_icon, type, adapter.fragment.activity!!.packageName
                    );
                    vh.setImageResource(2131296928, ids);
                    // article_color must be a string Color.parseColor accepts, such as "#RRGGBB",
                    // or it throws. Setting a null tint clears any tint left from the previous
                    // item of a recycled holder.
                    if (b.article_color.isNotEmpty()) {
                        vh.getView<ImageView>(2131296928).imageTintList = ColorStateList.valueOf(
                            Color.parseColor(b.article_color)
                        );
                    } else {
                        vh.getView<ImageView>(2131296928).imageTintList = null;
                    }
                } else {
                    // Without an icon name, the pen image is used with a fixed tint from
                    // color_blue4.
                    vh.setImageResource(2131296928, R.mipmap.pe_pen);
                    vh.getView<ImageView>(2131296928).imageTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(adapter.mContext, R.color.color_blue4)
                    );
                }
            }
            if (b.article_voice.isNotEmpty()) {
                // loadAudioDuration runs on Dispatchers.IO with this adapter, position, item and
                // holder. launch returns at once, so the audio views below are shown without
                // waiting for it.
                GlobalScope.launch(
                    Dispatchers.IO,
                    block = { loadAudioDuration(adapter, position, b, vh) }
                );
                val img = vh.getView<ImageView>(R.id.audioImg);
                vh.setVisible(R.id.audioBg, true).setVisible(R.id.audioText, true)
                    .setVisible(R.id.audioImg, true);
                // A tap on the audio background goes to AudioClickListener, which receives the
                // adapter, the item and the audioImg view.
                vh.setOnClickListener(
                    R.id.audioBg,
                    AudioClickListener(
                        adapter,
                        b,
                        img
                    )
                );
            } else {
                vh.setVisible(R.id.audioBg, false).setVisible(R.id.audioText, false).setVisible(R.id.audioImg, false);
            }

            if (b.article_type == "1") {
                var remindStr = "";
                // send_interval "0" to "3" gives daily, weekly, monthly or yearly reminder labels,
                // and any other value gives the one-time label.
                when (b.send_interval) {
                    "0" -> remindStr = "每日提醒"
                    "1" -> remindStr = "每周提醒"
                    "2" -> remindStr = "每月提醒"
                    "3" -> remindStr = "每年提醒"
                    else -> remindStr = "提醒一次"
                }
                vh.setText(R.id.remind, remindStr);
            } else {
                vh.setText(R.id.remind, "");
            }
            // Reminder items with a set remind_time measure the distance from that date, and every
            // other item measures it from created_at. In both cases the first ten characters, the
            // date part, are compared with fragment.today, so strings shorter than ten characters
            // make substring throw.
            if (b.article_type == "1" && b.remind_time != "0000-00-00 00:00:00") {
                val day = adapter.fragment.today;
                val day1 = b.remind_time.substring(0, 10);
                adapter.setTimeDistance(
                    day,
                    day1,
                    vh,
                    b.send_interval,
                    b.article_type,
                    position,
                    b.article_id
                );
            } else {
                val day = adapter.fragment.today;
                val day1 = b.created_at.substring(0, 10);
                adapter.setTimeDistance(
                    day,
                    day1,
                    vh,
                    b.send_interval,
                    b.article_type,
                    position,
                    b.article_id
                );
            }
            // setIntersection runs last, after all content for the row has been bound.
            adapter.setIntersection(vh, b);
        }

    }
}
