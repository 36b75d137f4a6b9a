/*
 * Binds the five views of a BookFootAdapter row to its holder and clears them again. The
 * constructor finds each required view in source by id, checks its type and stores it in the
 * holder's package-visible field. unbind sets those fields and the binding's own reference to
 * null.
 */
package com.jalsaren.homelibrary.my.footsteps;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsaren.homelibrary.R;

public class BookFootAdapter$MyHolder_ViewBinding implements Unbinder {
  private BookFootAdapter.MyHolder target;

  public BookFootAdapter$MyHolder_ViewBinding(BookFootAdapter.MyHolder target, View source) {
    this.target = target;

    target.librariesImage = Utils.findRequiredViewAsType(source, R.id.libraries_image, "field 'librariesImage'", ImageView.class);
    target.librariesTitle = Utils.findRequiredViewAsType(source, R.id.libraries_title, "field 'librariesTitle'", TextView.class);
    target.librariesAuthor = Utils.findRequiredViewAsType(source, R.id.libraries_author, "field 'librariesAuthor'", TextView.class);
    target.librariesBriefIntroduction = Utils.findRequiredViewAsType(source, R.id.libraries_brief_introduction, "field 'librariesBriefIntroduction'", TextView.class);
    target.collect = Utils.findRequiredViewAsType(source, R.id.collect, "field 'collect'", TextView.class);
  }

  @Override
  public void unbind() {
    BookFootAdapter.MyHolder target = this.target;
    // The target reference is the only state, so a second unbind finds it null and throws instead
    // of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.librariesImage = null;
    target.librariesTitle = null;
    target.librariesAuthor = null;
    target.librariesBriefIntroduction = null;
    target.collect = null;
  }
}
