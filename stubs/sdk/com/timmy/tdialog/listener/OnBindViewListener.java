/* Small working replacement for the TDialog library (not served here): only the members this app calls. */
package com.timmy.tdialog.listener;

import com.timmy.tdialog.base.BindViewHolder;

/** Called once the dialog's layout is inflated, so the caller can fill its views. */
public interface OnBindViewListener {
    void bindView(BindViewHolder viewHolder);
}
