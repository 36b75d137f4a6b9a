/*
 * Shows the user agreement text on a screen whose back button finishes the activity.
 */
package com.jalsaren.homelibrary.login;

import android.widget.ImageView;
import android.widget.TextView;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.base.BaseActivity;

import butterknife.ButterKnife;

/** The user agreement, opened from the login screen. */
public class UserAgreementActivity extends BaseActivity {

    TextView text;
    ImageView back;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    protected void initView() {
        // Binding has to come before text and back are used on the next lines.
        ButterKnife.bind(this);
        setStatusAndNavigationBar(this);
        text.setText(R.string.user_agreement_text);
        back.setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
    }
}
