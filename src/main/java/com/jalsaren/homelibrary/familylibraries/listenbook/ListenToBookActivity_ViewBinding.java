/*
 * Looks up the player screen's views in a root view and stores fourteen of them in the activity's
 * fields. It attaches click listeners to seven of those views, and each one forwards the clicked
 * view to the activity's single onViewClicked handler, which must tell them apart by id. The views
 * that carry listeners are also kept in this object's own fields, so unbind can detach those
 * listeners as well as clear the activity's fields. The constructor must run after the activity's
 * layout is in place, and unbind may be called only once.
 */
package com.jalsaren.homelibrary.familylibraries.listenbook;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shuyu.gsyvideoplayer.lib.R;

public class ListenToBookActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. Unbind sets it to null, which is how a second unbind call is detected.
     */
    private ListenToBookActivity target;

    /**
     * Views that hold click listeners, kept only so unbind can remove those listeners.
     * listenCatalogueView has no matching field on the activity.
     */
    private View backView;
    private View playView;
    private View nextView;
    private View joinBookTvView;
    private View joinBookView;
    private View lastView;
    private View listenCatalogueView;

    /**
     * Uses the window's decor view as the root, so every id is searched across the whole activity
     * window, which must already hold the layout.
     */
    public ListenToBookActivity_ViewBinding(ListenToBookActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ListenToBookActivity_ViewBinding(final ListenToBookActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, and its error message includes the
        // description text. castView then fails if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backView = view;
        // The debouncing listener suppresses a rapid repeat click. Every bound view shares
        // onViewClicked, so the handler receives v to branch on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Display-only views get fields but no listener, and the lookup and the type check happen
        // in one call.
        target.bookname = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.bookname, "field 'bookname'", TextView.class);
        target.author = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.author, "field 'author'", TextView.class);
        target.seekBars = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.seekBar, "field 'seekBars'", SeekBar.class);
        view = Utils.findRequiredView(source, com.jalsaren.homelibrary.R.id.play, "field 'play' and method 'onViewClicked'");
        target.play = Utils.castView(view, com.jalsaren.homelibrary.R.id.play, "field 'play'", ImageButton.class);
        playView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, com.jalsaren.homelibrary.R.id.next, "field 'next' and method 'onViewClicked'");
        target.next = Utils.castView(view, com.jalsaren.homelibrary.R.id.next, "field 'next'", ImageButton.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, com.jalsaren.homelibrary.R.id.join_book_tv, "field 'joinBookTv' and method 'onViewClicked'");
        target.joinBookTv = Utils.castView(view, com.jalsaren.homelibrary.R.id.join_book_tv, "field 'joinBookTv'", TextView.class);
        joinBookTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, com.jalsaren.homelibrary.R.id.join_book, "field 'joinBook' and method 'onViewClicked'");
        target.joinBook = Utils.castView(view, com.jalsaren.homelibrary.R.id.join_book, "field 'joinBook'", ImageView.class);
        joinBookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, com.jalsaren.homelibrary.R.id.last, "field 'last' and method 'onViewClicked'");
        target.last = Utils.castView(view, com.jalsaren.homelibrary.R.id.last, "field 'last'", ImageButton.class);
        lastView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.musicCur = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.music_cur, "field 'musicCur'", TextView.class);
        target.musicLength = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.music_length, "field 'musicLength'", TextView.class);
        target.section = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.section, "field 'section'", TextView.class);
        target.bookimage = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.bookimage, "field 'bookimage'", ImageView.class);
        target.loading = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.loading, "field 'loading'", ImageView.class);
        // This view is bound only for its click, so it is kept solely in listenCatalogueView and
        // never written into the activity.
        view = Utils.findRequiredView(source, com.jalsaren.homelibrary.R.id.listen_catalogue, "method 'onViewClicked'");
        listenCatalogueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Copies target into a local and nulls the field before any clearing, so a repeated call
     * throws instead of touching views that are already cleared.
     */
    @Override
    public void unbind() {
        ListenToBookActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields lets the views be released while the activity object
        // lives on; code that reads these fields after unbind gets null.
        target.back = null;
        target.bookname = null;
        target.author = null;
        target.seekBars = null;
        target.play = null;
        target.next = null;
        target.joinBookTv = null;
        target.joinBook = null;
        target.last = null;
        target.musicCur = null;
        target.musicLength = null;
        target.section = null;
        target.bookimage = null;
        target.loading = null;

        // Removing each listener drops the anonymous listener's reference to the activity, since a
        // view can outlive this binding.
        backView.setOnClickListener(null);
        backView = null;
        playView.setOnClickListener(null);
        playView = null;
        nextView.setOnClickListener(null);
        nextView = null;
        joinBookTvView.setOnClickListener(null);
        joinBookTvView = null;
        joinBookView.setOnClickListener(null);
        joinBookView = null;
        lastView.setOnClickListener(null);
        lastView = null;
        listenCatalogueView.setOnClickListener(null);
        listenCatalogueView = null;
    }
}
