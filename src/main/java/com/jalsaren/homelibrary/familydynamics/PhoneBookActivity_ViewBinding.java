/*
 * Connects PhoneBookActivity's views to its fields and sends clicks on back, delete and
 * create_family to its onViewClicked through debouncing listeners; unbind undoes both. Each
 * clickable view is also kept in a private field, so unbind can still detach its listener after
 * the activity's fields are cleared.
 */
package com.jalsaren.homelibrary.familydynamics;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalsaren.homelibrary.R;

public class PhoneBookActivity_ViewBinding implements Unbinder {
  private PhoneBookActivity target;

  private View view7f0800f7;

  private View view7f080182;

  private View view7f08012a;

  @UiThread
  public PhoneBookActivity_ViewBinding(PhoneBookActivity target) {
    // Uses the window's decor view as the search root, so every id must be somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneBookActivity_ViewBinding(final PhoneBookActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw, citing the quoted description, if a view is missing or of the
    // wrong type, so a layout lacking one of these ids fails here.
    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    // Kept here because the activity's back field is set to null in unbind before the listeners
    // are removed.
    view7f0800f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvMainList = Utils.findRequiredViewAsType(source, R.id.lv_main_list, "field 'lvMainList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", ImageView.class);
    view7f080182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    // create_family has no activity field; it is bound only for its click, so this private field
    // is its only reference here.
    view = Utils.findRequiredView(source, R.id.create_family, "method 'onViewClicked'");
    view7f08012a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneBookActivity target = this.target;
    // A second call throws, since the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toobar = null;
    target.back = null;
    target.lvMainList = null;
    target.delete = null;
    target.editText = null;

    // Removing the listeners stops the views from holding the activity through them.
    view7f0800f7.setOnClickListener(null);
    view7f0800f7 = null;
    view7f080182.setOnClickListener(null);
    view7f080182 = null;
    view7f08012a.setOnClickListener(null);
    view7f08012a = null;
  }
}
