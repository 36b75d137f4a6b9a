/*
 * Fills the five views of one collect-list row holder from the row's root view, and clears them on
 * unbind. CollectListAdapter.MyHolder triggers this through ButterKnife.bind in its constructor,
 * so the fields are usable as soon as the holder exists. One instance serves one holder, and after
 * unbind it cannot be used again.
 */
package com.jalsaren.homelibrary.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsaren.homelibrary.R;

public class CollectListAdapter$MyHolder_ViewBinding implements Unbinder {
  private CollectListAdapter.MyHolder target;

  @UiThread
  public CollectListAdapter$MyHolder_ViewBinding(CollectListAdapter.MyHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from libraries_item2 or has a different view type.
    target.librariesImage = Utils.findRequiredViewAsType(source, R.id.libraries_image, "field 'librariesImage'", ImageView.class);
    target.librariesTitle = Utils.findRequiredViewAsType(source, R.id.libraries_title, "field 'librariesTitle'", TextView.class);
    target.librariesAuthor = Utils.findRequiredViewAsType(source, R.id.libraries_author, "field 'librariesAuthor'", TextView.class);
    target.librariesBriefIntroduction = Utils.findRequiredViewAsType(source, R.id.libraries_brief_introduction, "field 'librariesBriefIntroduction'", TextView.class);
    target.collect = Utils.findRequiredViewAsType(source, R.id.collect, "field 'collect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectListAdapter.MyHolder target = this.target;
    // Guards against double unbinding; the target reference is dropped before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.librariesImage = null;
    target.librariesTitle = null;
    target.librariesAuthor = null;
    target.librariesBriefIntroduction = null;
    target.collect = null;
  }
}
