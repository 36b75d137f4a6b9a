/*
 * Connects UserBooksActivity's annotated view fields to views found by id in a source view, the
 * window's decor view by default, and clears them again in unbind. No click listeners are set
 * here; the back button's listener is added in UserBooksActivity.initData. The imported R belongs
 * to the video player library, so back is found by that library's id, while every other id is
 * written with the app's fully qualified R class.
 */
package com.jalsaren.homelibrary.familylibraries.bookrack;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.lib.R;

public class UserBooksActivity_ViewBinding implements Unbinder {
  private UserBooksActivity target;

  public UserBooksActivity_ViewBinding(UserBooksActivity target) {
    // Needs the content view to be set already, since the views are looked up in the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public UserBooksActivity_ViewBinding(UserBooksActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, naming the
    // field from the quoted text.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.toobar = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.toobar, "field 'toobar'", Toolbar.class);
    target.bookList = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.rl, "field 'rl'", RecyclerView.class);
    target.emptyImage = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.q, "field 'q'", ImageView.class);
    target.emptyTitle = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.w, "field 'w'", TextView.class);
    target.chakan = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.chakan, "field 'chakan'", TextView.class);
    target.SmartRefreshLayout = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.SmartRefreshLayout, "field 'SmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    UserBooksActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.toobar = null;
    target.bookList = null;
    target.emptyImage = null;
    target.emptyTitle = null;
    target.chakan = null;
    target.SmartRefreshLayout = null;
  }
}
