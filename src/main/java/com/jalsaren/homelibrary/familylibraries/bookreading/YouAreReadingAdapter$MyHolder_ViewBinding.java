/*
 * Wires the views of one reading-list row into a MyHolder and releases them again. The constructor
 * looks up each view by its layout id in the row view, casts it to the field's type and stores it
 * on the holder; unbind then nulls the same fields so the holder no longer keeps the views.
 */
package com.jalsaren.homelibrary.familylibraries.bookreading;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.util.RoundImageView;

public class YouAreReadingAdapter$MyHolder_ViewBinding implements Unbinder {
    private YouAreReadingAdapter.MyHolder target;

    /**
     * Each lookup throws an exception naming the field when the id is missing from the inflated
     * layout or the view has another type. A layout change therefore fails here at bind time
     * rather than as a later null.
     */
    public YouAreReadingAdapter$MyHolder_ViewBinding(YouAreReadingAdapter.MyHolder target, View view) {
        this.target = target;
        target.ivHeadimage = Utils.findRequiredViewAsType(view, R.id.iv_headimage, "field 'ivHeadimage'", RoundImageView.class);
        target.nikename = Utils.findRequiredViewAsType(view, R.id.nikename, "field 'nikename'", TextView.class);
        target.canZan = Utils.findRequiredViewAsType(view, R.id.can_zan, "field 'canZan'", ImageView.class);
        target.zanCount = Utils.findRequiredViewAsType(view, R.id.zan_count, "field 'zanCount'", TextView.class);
        target.personDesc = Utils.findRequiredViewAsType(view, R.id.person_desc, "field 'personDesc'", TextView.class);
        target.schedule = Utils.findRequiredViewAsType(view, R.id.schedule, "field 'schedule'", TextView.class);
        target.lookall = Utils.findRequiredViewAsType(view, R.id.lookall, "field 'lookall'", TextView.class);
        target.ProgressBar = Utils.findRequiredViewAsType(view, R.id.ProgressBar, "field 'ProgressBar'", ProgressBar.class);
        target.markCount = Utils.findRequiredViewAsType(view, R.id.mark_count, "field 'markCount'", TextView.class);
        target.markBody = Utils.findRequiredViewAsType(view, R.id.mark_body, "field 'markBody'", TextView.class);
        target.rl = Utils.findRequiredViewAsType(view, R.id.rl, "field 'rl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        YouAreReadingAdapter.MyHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing the stored target first means a second unbind call takes the exception
            // branch above instead of quietly succeeding.
            this.target = null;
            target.ivHeadimage = null;
            target.nikename = null;
            target.canZan = null;
            target.zanCount = null;
            target.personDesc = null;
            target.schedule = null;
            target.lookall = null;
            target.ProgressBar = null;
            target.markCount = null;
            target.markBody = null;
            target.rl = null;
        }
    }
}
