/*
 * Shows the privacy policy text on a screen whose back button finishes the activity.
 */
package com.jalsaren.homelibrary.login;

import android.widget.ImageView;
import android.widget.TextView;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.base.BaseActivity;

import butterknife.ButterKnife;

/** The privacy policy, opened from the login screen. */
public class PrivacyAgreementActivity extends BaseActivity {

    TextView text;
    ImageView back;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy_agreement;
    }

    @Override
    protected void initView() {
        // Binding must run first, because text and back are read right after it.
        ButterKnife.bind(this);
        setStatusAndNavigationBar(this);
        text.setText(R.string.privacy_agreement_text);
        back.setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
    }
}
