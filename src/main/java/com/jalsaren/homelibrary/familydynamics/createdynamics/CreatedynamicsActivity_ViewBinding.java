/*
 * Connects a CreatedynamicsActivity to its layout. It finds each required view by id, casts it
 * into the matching activity field, and routes clicks on back, finish, SendToWho, is_public and
 * tv_add_topic to the activity's onViewClicked. The five clickable views are also kept here, so
 * that unbind can remove their listeners after it has nulled the activity's fields. Construction
 * must come after the activity's content view is set, and unbind may run only once.
 */
package com.jalsaren.homelibrary.familydynamics.createdynamics;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.shuyu.gsyvideoplayer.lib.R;

public class CreatedynamicsActivity_ViewBinding implements Unbinder {
    private CreatedynamicsActivity target;

    /**
     * These five view fields exist only so that unbind can detach the listeners, since by then the
     * activity's fields are already null.
     */
    private View backView;

    private View finishView;

    private View sendToWhoView;

    private View isPublicView;

    private View tvAddTopicView;

    @UiThread
    public CreatedynamicsActivity_ViewBinding(CreatedynamicsActivity target) {
        // Searches the window's decor view, so this works only once setContentView has put the
        // layout in place. A missing view makes findRequiredView throw IllegalStateException.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreatedynamicsActivity_ViewBinding(CreatedynamicsActivity target, View source) {
        this.target = target;

        View view;
        // R.id.back here resolves through the imported library R class, while every other id is
        // written with the app's R by its full name.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        // castView throws if the view found is not an ImageView. The same find, cast, keep and
        // listen steps repeat for each clickable view.
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backView = view;
        // DebouncingOnClickListener drops rapid repeat clicks. doClick passes the clicked view on,
        // so a single onViewClicked handles all five views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handling are found and cast in one call.
        target.time = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.time, "field 'time'", TextView.class);
        target.toobar = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.toobar, "field 'toobar'", Toolbar.class);
        view = Utils.findRequiredView(source, com.jalsaren.homelibrary.R.id.finish, "field 'finish' and method 'onViewClicked'");
        target.finish = Utils.castView(view, com.jalsaren.homelibrary.R.id.finish, "field 'finish'", ImageView.class);
        finishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.createContent = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.create_content, "field 'createContent'", EditText.class);
        target.ll = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.ll, "field 'll'", LinearLayout.class);
        // SendToWho is bound as a RelativeLayout, so the whole row is the click target.
        view = Utils.findRequiredView(source, com.jalsaren.homelibrary.R.id.SendToWho, "field 'SendToWho' and method 'onViewClicked'");
        target.SendToWho = Utils.castView(view, com.jalsaren.homelibrary.R.id.SendToWho, "field 'SendToWho'", RelativeLayout.class);
        sendToWhoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rl = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.rl, "field 'rl'", RelativeLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.rv, "field 'rv'", RecyclerView.class);
        target.SendToWhoText = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.SendToWho_text, "field 'SendToWhoText'", TextView.class);
        view = Utils.findRequiredView(source, com.jalsaren.homelibrary.R.id.is_public, "field 'isPublic' and method 'onViewClicked'");
        target.isPublic = Utils.castView(view, com.jalsaren.homelibrary.R.id.is_public, "field 'isPublic'", TextView.class);
        isPublicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.viewpager = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.viewpager, "field 'viewpager'", ViewPager.class);
        view = Utils.findRequiredView(source, com.jalsaren.homelibrary.R.id.tv_add_topic, "field 'tvAddTopic' and method 'onViewClicked'");
        target.tvAddTopic = Utils.castView(view, com.jalsaren.homelibrary.R.id.tv_add_topic, "field 'tvAddTopic'", TextView.class);
        tvAddTopicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.flexboxLayout = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.fl_topic, "field 'flexboxLayout'", FlexboxLayout.class);
    }

    @Override
    public void unbind() {
        // target is cleared before anything else, so a second unbind throws instead of touching
        // fields that are already null.
        CreatedynamicsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views of this layout.
        target.back = null;
        target.time = null;
        target.toobar = null;
        target.finish = null;
        target.createContent = null;
        target.ll = null;
        target.SendToWho = null;
        target.rl = null;
        target.rv = null;
        target.SendToWhoText = null;
        target.isPublic = null;
        target.viewpager = null;
        target.tvAddTopic = null;
        target.flexboxLayout = null;

        // Listeners are removed through the views kept here, and then each kept reference is
        // dropped.
        backView.setOnClickListener(null);
        backView = null;
        finishView.setOnClickListener(null);
        finishView = null;
        sendToWhoView.setOnClickListener(null);
        sendToWhoView = null;
        isPublicView.setOnClickListener(null);
        isPublicView = null;
        tvAddTopicView.setOnClickListener(null);
        tvAddTopicView = null;
    }
}
