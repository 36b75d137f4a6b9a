/* Small working replacement for the TDialog library (not served here): only the members this app calls. */
package com.timmy.tdialog.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/** Gives the listeners access to the views of a dialog's layout. */
public class BindViewHolder {
    /** The dialog's root view. */
    public final View itemView;
    private final SparseArray<View> views = new SparseArray<>();

    public BindViewHolder(View itemView) {
        this.itemView = itemView;
    }

    /** Finds (and caches) a view of the dialog layout; null when the id is not in the layout. */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null && itemView != null) {
            view = itemView.findViewById(viewId);
            if (view != null) {
                views.put(viewId, view);
            }
        }
        return (T) view;
    }

    public BindViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        if (view != null) {
            view.setText(text);
        }
        return this;
    }

    public BindViewHolder setVisibility(int viewId, int visibility) {
        View view = getView(viewId);
        if (view != null) {
            view.setVisibility(visibility);
        }
        return this;
    }
}
