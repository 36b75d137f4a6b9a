/*
 * Fills the seven view fields of a BookAdapter row holder from the row layout and nulls them on
 * unbind. The holder's constructor starts this binding through ButterKnife.bind, so each row view
 * must contain every id below with the stated widget type, or binding throws.
 */
package com.jalsaren.homelibrary.familylibraries;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsaren.homelibrary.R;

public class BookAdapter$MyHolder_ViewBinding implements Unbinder {
  private BookAdapter.MyHolder target;

  @UiThread
  public BookAdapter$MyHolder_ViewBinding(BookAdapter.MyHolder target, View source) {
    this.target = target;

    target.librariesImage = Utils.findRequiredViewAsType(source, R.id.libraries_image, "field 'librariesImage'", ImageView.class);
    target.librariesTitle = Utils.findRequiredViewAsType(source, R.id.libraries_title, "field 'librariesTitle'", TextView.class);
    target.no_collect = Utils.findRequiredViewAsType(source, R.id.no_collect, "field 'no_collect'", TextView.class);
    target.librariesAuthor = Utils.findRequiredViewAsType(source, R.id.libraries_author, "field 'librariesAuthor'", TextView.class);
    target.librariesBriefIntroduction = Utils.findRequiredViewAsType(source, R.id.libraries_brief_introduction, "field 'librariesBriefIntroduction'", TextView.class);
    // This rl is the row's RelativeLayout; it shares the id name used for the activity's
    // RecyclerView, but it is looked up only inside the row view.
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.VoiceBook = Utils.findRequiredViewAsType(source, R.id.VoiceBook, "field 'VoiceBook'", ImageView.class);
  }

  @Override
  public void unbind() {
    BookAdapter.MyHolder target = this.target;
    // Guards against a second unbind: target is nulled right after this check, so a repeat call
    // finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.librariesImage = null;
    target.librariesTitle = null;
    target.no_collect = null;
    target.librariesAuthor = null;
    target.librariesBriefIntroduction = null;
    target.rl = null;
    target.VoiceBook = null;
  }
}
