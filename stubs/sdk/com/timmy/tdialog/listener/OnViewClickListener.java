/* Small working replacement for the TDialog library (not served here): only the members this app calls. */
package com.timmy.tdialog.listener;

import android.view.View;

import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;

/** Called when one of the views registered with TDialog.Builder.addOnClickListener is clicked. */
public interface OnViewClickListener {
    void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog);
}
