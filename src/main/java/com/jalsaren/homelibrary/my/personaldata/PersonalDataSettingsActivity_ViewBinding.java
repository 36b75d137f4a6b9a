/*
 * Binds the views of a PersonalDataSettingsActivity layout to the activity's fields and routes
 * clicks on ten of those views to the activity's single onClick(View) handler. The constructor
 * finds each view by id under a source root, casts it to the field's declared type and assigns it,
 * and keeps every view that gets a click listener in a private field. unbind() later uses those
 * private fields to detach the listeners, because by then it has already nulled the activity's own
 * fields. Construction must come first and unbind() may run only once, since a second call throws
 * IllegalStateException.
 */
package com.jalsaren.homelibrary.my.personaldata;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalsaren.homelibrary.util.RoundImageView;
import com.shuyu.gsyvideoplayer.lib.R;

public class PersonalDataSettingsActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind(); a null value is how unbind() tells that the
     * bindings were already cleared.
     */
    private PersonalDataSettingsActivity target;

    /**
     * Each listener-carrying view is kept here as well as in the activity, because unbind() nulls
     * the activity fields before it removes the listeners.
     */
    private View backViewField;
    private View ivHeadimageViewField;
    private View compileViewField;
    private View nicknameViewField;
    private View birthdayViewField;
    private View sexViewField;
    private View logoutViewField;
    private View introViewField;
    /**
     * The user code row and the QR code row only get click listeners and have no matching activity
     * field, so these two fields are the only handles to them.
     */
    private View userCodeRlViewField;
    private View userQrcodeRlViewField;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set;
     * otherwise the required lookups below find nothing and throw.
     */
    public PersonalDataSettingsActivity_ViewBinding(PersonalDataSettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws if the id is absent or the view has a different type, and the
     * quoted description names the field in that error, so a layout change fails here rather than
     * later as a NullPointerException.
     */
    public PersonalDataSettingsActivity_ViewBinding(final PersonalDataSettingsActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backViewField = view;
        // The debouncing listener ignores a second click that arrives before it re-enables itself,
        // so a fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All ten listeners forward to the same onClick, so the activity must tell the
                // views apart by the id of v.
                target.onClick(v);
            }
        });
        // Views bound only for display use the single typed lookup and get no listener, so
        // unbind() only has to null their fields.
        target.toobar = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.toobar, "field 'toobar'", Toolbar.class);
        view = Utils.findRequiredView(source, com.jalsaren.homelibrary.R.id.iv_headimage, "field 'ivHeadimage' and method 'onClick'");
        target.ivHeadimage = Utils.castView(view, com.jalsaren.homelibrary.R.id.iv_headimage, "field 'ivHeadimage'", RoundImageView.class);
        ivHeadimageViewField = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, com.jalsaren.homelibrary.R.id.compile, "field 'compile' and method 'onClick'");
        target.compile = Utils.castView(view, com.jalsaren.homelibrary.R.id.compile, "field 'compile'", ImageView.class);
        compileViewField = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // nickname2 is the TextView that shows the value, while nickname is the clickable
        // RelativeLayout row around it; birthday2/birthday and gender/sex follow the same split.
        target.nickname2 = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.nickname2, "field 'nickname2'", TextView.class);
        view = Utils.findRequiredView(source, com.jalsaren.homelibrary.R.id.nickname, "field 'nickname' and method 'onClick'");
        target.nickname = Utils.castView(view, com.jalsaren.homelibrary.R.id.nickname, "field 'nickname'", RelativeLayout.class);
        nicknameViewField = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.birthday2 = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.birthday2, "field 'birthday2'", TextView.class);
        view = Utils.findRequiredView(source, com.jalsaren.homelibrary.R.id.birthday, "field 'birthday' and method 'onClick'");
        target.birthday = Utils.castView(view, com.jalsaren.homelibrary.R.id.birthday, "field 'birthday'", RelativeLayout.class);
        birthdayViewField = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.gender = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.gender, "field 'gender'", TextView.class);
        view = Utils.findRequiredView(source, com.jalsaren.homelibrary.R.id.sex, "field 'sex' and method 'onClick'");
        target.sex = Utils.castView(view, com.jalsaren.homelibrary.R.id.sex, "field 'sex'", RelativeLayout.class);
        sexViewField = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.currentVersion = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.current_version, "field 'currentVersion'", RelativeLayout.class);
        view = Utils.findRequiredView(source, com.jalsaren.homelibrary.R.id.logout, "field 'logout' and method 'onClick'");
        target.logout = Utils.castView(view, com.jalsaren.homelibrary.R.id.logout, "field 'logout'", Button.class);
        logoutViewField = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.userId = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.user_id, "field 'userId'", TextView.class);
        target.personDesc = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.person_desc, "field 'personDesc'", TextView.class);
        target.versionName = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.version_name, "field 'versionName'", TextView.class);
        view = Utils.findRequiredView(source, com.jalsaren.homelibrary.R.id.intro, "field 'intro' and method 'onClick'");
        target.intro = Utils.castView(view, com.jalsaren.homelibrary.R.id.intro, "field 'intro'", RelativeLayout.class);
        introViewField = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.RelativeLayout = Utils.findRequiredViewAsType(source, com.jalsaren.homelibrary.R.id.RelativeLayout, "field 'RelativeLayout'", RelativeLayout.class);
        // Bound for clicks only, so the description mentions just the method and no field is
        // assigned on the activity.
        view = Utils.findRequiredView(source, com.jalsaren.homelibrary.R.id.user_code_rl, "method 'onClick'");
        userCodeRlViewField = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, com.jalsaren.homelibrary.R.id.user_qrcode_rl, "method 'onClick'");
        userQrcodeRlViewField = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        PersonalDataSettingsActivity target = this.target;
        // Guards against a double unbind, because the stored view fields below would already be
        // null and dereferencing them would fail.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a repeat call hits the guard above even if a later step throws.
        this.target = null;

        target.back = null;
        target.toobar = null;
        target.ivHeadimage = null;
        target.compile = null;
        target.nickname2 = null;
        target.nickname = null;
        target.birthday2 = null;
        target.birthday = null;
        target.gender = null;
        target.sex = null;
        target.currentVersion = null;
        target.logout = null;
        target.userId = null;
        target.personDesc = null;
        target.versionName = null;
        target.intro = null;
        target.RelativeLayout = null;

        // Each anonymous listener captures the activity through the final target parameter, so
        // removing the listeners drops those references along with the views.
        backViewField.setOnClickListener(null);
        backViewField = null;
        ivHeadimageViewField.setOnClickListener(null);
        ivHeadimageViewField = null;
        compileViewField.setOnClickListener(null);
        compileViewField = null;
        nicknameViewField.setOnClickListener(null);
        nicknameViewField = null;
        birthdayViewField.setOnClickListener(null);
        birthdayViewField = null;
        sexViewField.setOnClickListener(null);
        sexViewField = null;
        logoutViewField.setOnClickListener(null);
        logoutViewField = null;
        introViewField.setOnClickListener(null);
        introViewField = null;
        userCodeRlViewField.setOnClickListener(null);
        userCodeRlViewField = null;
        userQrcodeRlViewField.setOnClickListener(null);
        userQrcodeRlViewField = null;
    }
}
