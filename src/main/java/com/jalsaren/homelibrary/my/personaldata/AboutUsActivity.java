/*
 * Shows a back button that closes the screen and the app's version name, which is read from the
 * build's generated BuildConfig. Nothing is loaded.
 */
package com.jalsaren.homelibrary.my.personaldata;

import android.widget.TextView;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.base.BaseActivity;

/** "About us": the app's name and version. No request. */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.version_name)).setText(com.jalsaren.homelibrary.BuildConfig.VERSION_NAME);
    }

    /**
     * Left empty: all content is set in initView and no request is made.
     */
    @Override
    protected void initData() {
    }
}
