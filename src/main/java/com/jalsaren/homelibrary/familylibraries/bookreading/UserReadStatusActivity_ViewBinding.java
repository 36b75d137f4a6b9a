/*
 * Connects nine views of UserReadStatusActivity to its annotated fields and routes clicks on the
 * four share radio buttons to onViewClicked through debounced listeners. back is only assigned
 * here; the activity sets its own click handler for it. Each lookup throws if the view is missing
 * or has the wrong type. unbind clears every field and detaches the four listeners, and it may be
 * called only once.
 */
package com.jalsaren.homelibrary.familylibraries.bookreading;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalsaren.homelibrary.util.RoundImageView;
import com.shuyu.gsyvideoplayer.lib.R;

public class UserReadStatusActivity_ViewBinding implements Unbinder {
    private UserReadStatusActivity target;

    /**
     * Views that receive listeners are kept so unbind can detach them. The fourth such field is
     * declared below the constructor.
     */
    private View view2131296576;
    private View view2131296845;
    private View view2131297403;
    private View view2131297684;

    public UserReadStatusActivity_ViewBinding(UserReadStatusActivity target) {
        // The window's decor view is the search root, so the layout must be in place before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    public UserReadStatusActivity_ViewBinding(final UserReadStatusActivity target, View source) {
        this.target = target;

        View view;
        // Fields without a click method use a single typed lookup.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.ivHeadimage = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.iv_headimage, "field 'ivHeadimage'", RoundImageView.class);
        target.nikename = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.nikename, "field 'nikename'", TextView.class);
        target.bookReadCount = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.book_read_count, "field 'bookReadCount'", TextView.class);
        // Views that need both a field and a listener are found untyped first, then cast. The
        // untyped reference is kept for unbind.
        view = Utils.findRequiredView(source, com.jalsaren.homelibrary.R.id.wechat, "field 'wechat' and method 'onViewClicked'");
        target.wechat = Utils.castView(view, com.jalsaren.homelibrary.R.id.wechat, "field 'wechat'", RadioButton.class);
        view2131297684 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.jalsaren.homelibrary.R.id.circle_of_friends, "field 'circleOfFriends' and method 'onViewClicked'");
        target.circleOfFriends = Utils.castView(view, com.jalsaren.homelibrary.R.id.circle_of_friends, "field 'circleOfFriends'", RadioButton.class);
        view2131296845 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.jalsaren.homelibrary.R.id.qq, "field 'qq' and method 'onViewClicked'");
        target.qq = Utils.castView(view, com.jalsaren.homelibrary.R.id.qq, "field 'qq'", RadioButton.class);
        view2131297403 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.jalsaren.homelibrary.R.id.sina, "field 'sina' and method 'onViewClicked'");
        target.sina = Utils.castView(view, com.jalsaren.homelibrary.R.id.sina, "field 'sina'", RadioButton.class);
        // This field is assigned here although it is declared after the constructor. Declaration
        // order does not affect assignment inside a method.
        view2131297134 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rank = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.rank, "field 'rank'", TextView.class);
    }
    /**
     * This field holds the sina button so unbind can detach its listener.
     */
    private View view2131297134;

    @Override
    public void unbind() {
        UserReadStatusActivity target = this.target;
        // A second unbind throws because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.ivHeadimage = null;
        target.nikename = null;
        target.bookReadCount = null;
        target.wechat = null;
        target.circleOfFriends = null;
        target.qq = null;
        target.sina = null;
        target.rank = null;

        // Each listener is detached before its view reference is dropped, so the views no longer
        // call back into the activity.
        view2131297684.setOnClickListener(null);
        view2131297684 = null;
        view2131296845.setOnClickListener(null);
        view2131296845 = null;
        view2131297403.setOnClickListener(null);
        view2131297403 = null;
        view2131297134.setOnClickListener(null);
        view2131297134 = null;
    }
}
