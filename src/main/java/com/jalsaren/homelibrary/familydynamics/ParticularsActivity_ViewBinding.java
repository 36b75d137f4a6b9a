/*
 * Wires the views of ParticularsActivity's window into the activity's fields, and connects five of
 * them (back, share, collect, sendComment, topic) to the activity's single onViewClicked method.
 * The unbind method undoes all of this. The constructor looks up each id in the source view and
 * throws if a view is missing or has the wrong type, so the layout must contain every id before
 * binding happens. The five clickable views are also kept in this object's own fields, because
 * unbind needs them to remove the listeners after it has nulled the activity's fields. Once unbind
 * has run, the object cannot be used again, and a second call throws.
 */
package com.jalsaren.homelibrary.familydynamics;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.util.RoundImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ParticularsActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value here marks the binding as already cleared and makes a
   * repeated unbind throw.
   */
  private ParticularsActivity target;

  /**
   * The clickable views are stored here as well as in the activity's fields, so unbind can still
   * reach them to remove their listeners after it has nulled those fields.
   */
  private View backClick;
  private View shareClick;
  private View collectClick;
  private View sendCommentClick;
  private View topicClick;

  /**
   * Uses the window's decor view as the search root, so any id in the window can be found; if this
   * runs before the content view is set, the lookups find nothing and throw.
   */
  public ParticularsActivity_ViewBinding(ParticularsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ParticularsActivity_ViewBinding(final ParticularsActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener: the view is found once
    // without a type, then cast into the field, then kept and given a listener.
    View view;
    // The text passed to each lookup names the field and method, so the exception for a missing id
    // says which binding failed. This id comes from a library's R class; the lookup matches on the
    // integer alone, so the source must hold a view with that id.
    view = Utils.findRequiredView(source, com.shuyu.gsyvideoplayer.lib.R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, com.shuyu.gsyvideoplayer.lib.R.id.back, "field 'back'", ImageView.class);
    backClick = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a double tap reaches onViewClicked once; all five listeners call that same
    // method, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    target.finish = Utils.findRequiredViewAsType(source, R.id.finish, "field 'finish'", ImageView.class);
    target.ivHeadimage = Utils.findRequiredViewAsType(source, R.id.iv_headimage, "field 'ivHeadimage'", RoundImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", ImageView.class);
    target.bulb = Utils.findRequiredViewAsType(source, R.id.bulb, "field 'bulb'", ImageView.class);
    target.read = Utils.findRequiredViewAsType(source, R.id.read, "field 'read'", TextView.class);
    // Like back, title and content take their ids from library R classes, and they resolve only if
    // the window has views with those ids.
    target.title = Utils.findRequiredViewAsType(source, com.sdk.R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, com.lihang.R.id.content, "field 'content'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", RecyclerView.class);
    target.commentEd = Utils.findRequiredViewAsType(source, R.id.comment_ed, "field 'commentEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", ImageView.class);
    shareClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect, "field 'collect' and method 'onViewClicked'");
    target.collect = Utils.castView(view, R.id.collect, "field 'collect'", ImageView.class);
    collectClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.send_comment, "field 'sendComment' and method 'onViewClicked'");
    target.sendComment = Utils.castView(view, R.id.send_comment, "field 'sendComment'", TextView.class);
    sendCommentClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    target.unRead = Utils.findRequiredViewAsType(source, R.id.unRead, "field 'unRead'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", ImageView.class);
    target.goodArticle = Utils.findRequiredViewAsType(source, R.id.good_article, "field 'goodArticle'", RelativeLayout.class);
    target.book = Utils.findRequiredViewAsType(source, R.id.book, "field 'book'", RelativeLayout.class);
    target.goodarticleTitle = Utils.findRequiredViewAsType(source, R.id.goodarticle_title, "field 'goodarticleTitle'", TextView.class);
    target.allgoodImage = Utils.findRequiredViewAsType(source, R.id.allgood_image, "field 'allgoodImage'", ImageView.class);
    target.librariesImage = Utils.findRequiredViewAsType(source, R.id.libraries_image, "field 'librariesImage'", ImageView.class);
    target.librariesTitle = Utils.findRequiredViewAsType(source, R.id.libraries_title, "field 'librariesTitle'", TextView.class);
    target.librariesAuthor = Utils.findRequiredViewAsType(source, R.id.libraries_author, "field 'librariesAuthor'", TextView.class);
    target.librariesBriefIntroduction = Utils.findRequiredViewAsType(source, R.id.libraries_brief_introduction, "field 'librariesBriefIntroduction'", TextView.class);
    target.like = Utils.findRequiredViewAsType(source, R.id.like, "field 'like'", ImageView.class);
    target.particulavp = Utils.findRequiredViewAsType(source, R.id.particula_vp, "field 'particulavp'", ViewPager.class);
    target.zanCount = Utils.findRequiredViewAsType(source, R.id.zan_count, "field 'zanCount'", TextView.class);
    target.yinhao = Utils.findRequiredViewAsType(source, R.id.yinhao, "field 'yinhao'", ImageView.class);
    target.SmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SmartRefreshLayout, "field 'SmartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.topic, "field 'topic' and method 'onViewClicked'");
    target.topic = Utils.castView(view, R.id.topic, "field 'topic'", TextView.class);
    topicClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.follow = Utils.findRequiredViewAsType(source, R.id.follow, "field 'follow'", TextView.class);
    target.VoiceBook = Utils.findRequiredViewAsType(source, R.id.VoiceBook, "field 'VoiceBook'", ImageView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
    // deleteBg is bound as a plain View, so no cast is made and a view of any type is accepted.
    target.deleteBg = Utils.findRequiredView(source, R.id.delete_bg, "field 'deleteBg'");
    target.deleteBt = Utils.findRequiredViewAsType(source, R.id.delete_bt, "field 'deleteBt'", Button.class);
    target.dynamicLl = Utils.findRequiredViewAsType(source, R.id.dynamicLl, "field 'dynamicLl'", LinearLayout.class);
    target.dynamicTv = Utils.findRequiredViewAsType(source, R.id.dynamicTv, "field 'dynamicTv'", TextView.class);
    target.dynamicRl = Utils.findRequiredViewAsType(source, R.id.dynamicRl, "field 'dynamicRl'", RecyclerView.class);
    target.recordLayout = Utils.findRequiredViewAsType(source, R.id.recordLayout, "field 'recordLayout'", LinearLayout.class);
    target.recordImg = Utils.findRequiredViewAsType(source, R.id.record_img, "field 'recordImg'", ImageView.class);
    target.recordTv = Utils.findRequiredViewAsType(source, R.id.recordTv, "field 'recordTv'", TextView.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.videoLayout, "field 'videoLayout'", FrameLayout.class);
    target.videoImg = Utils.findRequiredViewAsType(source, R.id.video_img, "field 'videoImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Reads the target and then clears this.target before doing anything else, so a second call
    // fails at once instead of running the clearing again.
    ParticularsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references into the view tree, so the activity no
    // longer keeps those views alive through these fields.
    target.back = null;
    target.toobar = null;
    target.finish = null;
    target.ivHeadimage = null;
    target.nickname = null;
    target.time = null;
    target.background = null;
    target.bulb = null;
    target.read = null;
    target.title = null;
    target.content = null;
    target.count = null;
    target.comment = null;
    target.commentEd = null;
    target.share = null;
    target.collect = null;
    target.rl = null;
    target.sendComment = null;
    target.rlv = null;
    target.unRead = null;
    target.ll = null;
    target.sex = null;
    target.goodArticle = null;
    target.book = null;
    target.goodarticleTitle = null;
    target.allgoodImage = null;
    target.librariesImage = null;
    target.librariesTitle = null;
    target.librariesAuthor = null;
    target.librariesBriefIntroduction = null;
    target.like = null;
    target.particulavp = null;
    target.zanCount = null;
    target.yinhao = null;
    target.SmartRefreshLayout = null;
    target.topic = null;
    target.follow = null;
    target.VoiceBook = null;
    target.delete = null;
    target.deleteBg = null;
    target.deleteBt = null;
    target.dynamicLl = null;
    target.dynamicTv = null;
    target.dynamicRl = null;
    target.recordLayout = null;
    target.recordImg = null;
    target.recordTv = null;
    target.videoLayout = null;
    target.videoImg = null;

    // The anonymous listeners capture target, so removing them from the views cuts the link from
    // each view back to the activity; the stored view references are dropped afterwards.
    backClick.setOnClickListener(null);
    backClick = null;
    shareClick.setOnClickListener(null);
    shareClick = null;
    collectClick.setOnClickListener(null);
    collectClick = null;
    sendCommentClick.setOnClickListener(null);
    sendCommentClick = null;
    topicClick.setOnClickListener(null);
    topicClick = null;
  }
}
