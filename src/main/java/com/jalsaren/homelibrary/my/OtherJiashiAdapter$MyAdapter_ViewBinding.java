/*
 * Connects each view field of an OtherJiashiAdapter.MyAdapter holder to its view in an inflated
 * row, and later releases those references. The constructor looks up each field by resource id
 * under the given source view through Utils. A missing view, or one of the wrong class, fails the
 * lookup, and the message carries the quoted field name. unbind then nulls the same fields. The
 * constructor must run before unbind, and unbind may run only once, because the first call clears
 * the stored target.
 */
package com.jalsaren.homelibrary.my;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsaren.homelibrary.R;

public class OtherJiashiAdapter$MyAdapter_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled here; it becomes null after the first unbind, and that null
   * is how a repeated unbind is detected.
   */
  private OtherJiashiAdapter.MyAdapter target;

  @UiThread
  public OtherJiashiAdapter$MyAdapter_ViewBinding(OtherJiashiAdapter.MyAdapter target, View source) {
    this.target = target;

    // Each lookup searches the source view tree for the id. The AsType form also checks the found
    // view's class, so dynameics_iv must be an ImageView in the layout. The quoted text only names
    // the field in the error when either check fails.
    target.dynameicsIv = Utils.findRequiredViewAsType(source, R.id.dynameics_iv, "field 'dynameicsIv'", ImageView.class);
    target.dynameicsName = Utils.findRequiredViewAsType(source, R.id.dynameics_name, "field 'dynameicsName'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", ImageView.class);
    target.dynameicsTime = Utils.findRequiredViewAsType(source, R.id.dynameics_time, "field 'dynameicsTime'", TextView.class);
    target.dynameicsTitle = Utils.findRequiredViewAsType(source, R.id.dynameics_title, "field 'dynameicsTitle'", TextView.class);
    target.librariesImage = Utils.findRequiredViewAsType(source, R.id.libraries_image, "field 'librariesImage'", ImageView.class);
    target.librariesTitle = Utils.findRequiredViewAsType(source, R.id.libraries_title, "field 'librariesTitle'", TextView.class);
    target.yinhao = Utils.findRequiredViewAsType(source, R.id.yinhao, "field 'yinhao'", ImageView.class);
    target.librariesAuthor = Utils.findRequiredViewAsType(source, R.id.libraries_author, "field 'librariesAuthor'", TextView.class);
    target.librariesBriefIntroduction = Utils.findRequiredViewAsType(source, R.id.libraries_brief_introduction, "field 'librariesBriefIntroduction'", TextView.class);
    target.book = Utils.findRequiredViewAsType(source, R.id.book, "field 'book'", RelativeLayout.class);
    target.goodarticleTitle = Utils.findRequiredViewAsType(source, R.id.goodarticle_title, "field 'goodarticleTitle'", TextView.class);
    target.allgoodImage = Utils.findRequiredViewAsType(source, R.id.allgood_image, "field 'allgoodImage'", ImageView.class);
    target.goodArticle = Utils.findRequiredViewAsType(source, R.id.good_article, "field 'goodArticle'", RelativeLayout.class);
    // rl and dynamicRl must be RecyclerViews, because the adapter sets layout managers and image
    // adapters on them for each bind.
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RecyclerView.class);
    target.iv_hodeimge = Utils.findRequiredViewAsType(source, R.id.iv_hodeimge, "field 'iv_hodeimge'", TextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", LinearLayout.class);
    target.topic = Utils.findRequiredViewAsType(source, R.id.topic, "field 'topic'", TextView.class);
    target.likeIv = Utils.findRequiredViewAsType(source, R.id.like_iv, "field 'likeIv'", ImageView.class);
    target.VoiceBook = Utils.findRequiredViewAsType(source, R.id.VoiceBook, "field 'VoiceBook'", ImageView.class);
    // report is bound to fl_report, the one pairing here where the id differs from the field name,
    // so a rename on either side must keep them matched.
    target.report = Utils.findRequiredViewAsType(source, R.id.fl_report, "field 'report'", FrameLayout.class);
    // These four are looked up without a class check, so any view type with these ids is accepted.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.likeClick = Utils.findRequiredView(source, R.id.like_click, "field 'likeClick'");
    target.commentClick = Utils.findRequiredView(source, R.id.comment_click, "field 'commentClick'");
    target.shareClick = Utils.findRequiredView(source, R.id.share_click, "field 'shareClick'");
    target.recordLayout = Utils.findRequiredViewAsType(source, R.id.recordLayout, "field 'recordLayout'", LinearLayout.class);
    target.recordImg = Utils.findRequiredViewAsType(source, R.id.recordImg, "field 'recordImg'", ImageView.class);
    target.recordTv = Utils.findRequiredViewAsType(source, R.id.recordTv, "field 'recordTv'", TextView.class);
    target.dynamicLl = Utils.findRequiredViewAsType(source, R.id.dynamicLl, "field 'dynamicLl'", LinearLayout.class);
    target.dynamicTv = Utils.findRequiredViewAsType(source, R.id.dynamicTv, "field 'dynamicTv'", TextView.class);
    target.dynamicRl = Utils.findRequiredViewAsType(source, R.id.dynamicRl, "field 'dynamicRl'", RecyclerView.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.videoLayout, "field 'videoLayout'", FrameLayout.class);
    target.videoImg = Utils.findRequiredViewAsType(source, R.id.videoImg, "field 'videoImg'", ImageView.class);
    target.videoPlay = Utils.findRequiredViewAsType(source, R.id.videoPlay, "field 'videoPlay'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherJiashiAdapter.MyAdapter target = this.target;
    // A second call lands here and throws rather than silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that any later unbind reaches the guard above.
    this.target = null;

    // The fields are nulled in the same list the constructor sets; a field added to one list must
    // be added to the other, or its view stays referenced after unbind.
    target.dynameicsIv = null;
    target.dynameicsName = null;
    target.sex = null;
    target.dynameicsTime = null;
    target.dynameicsTitle = null;
    target.librariesImage = null;
    target.librariesTitle = null;
    target.yinhao = null;
    target.librariesAuthor = null;
    target.librariesBriefIntroduction = null;
    target.book = null;
    target.goodarticleTitle = null;
    target.allgoodImage = null;
    target.goodArticle = null;
    target.rl = null;
    target.iv_hodeimge = null;
    target.comment = null;
    target.share = null;
    target.card = null;
    target.topic = null;
    target.likeIv = null;
    target.VoiceBook = null;
    target.report = null;
    target.line = null;
    target.likeClick = null;
    target.commentClick = null;
    target.shareClick = null;
    target.recordLayout = null;
    target.recordImg = null;
    target.recordTv = null;
    target.dynamicLl = null;
    target.dynamicTv = null;
    target.dynamicRl = null;
    target.videoLayout = null;
    target.videoImg = null;
    target.videoPlay = null;
  }
}
