/*
 * Sets up a screen that, on Android M and above, switches the status bar to dark icons and lets
 * the layout extend under it, then places a RandomBookFragment into the frame container. The data
 * and network callbacks from BaseActivity are left empty.
 */
package com.jalsaren.homelibrary.familylibraries.randombook

import android.os.Build
import android.view.View

import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.base.BaseActivity
import com.jalsaren.homelibrary.util.statusbar.StatusBarUtils

class RandomBookActivity : BaseActivity() {
    override fun initView() {
        val sdkInit = Build.VERSION.SDK_INT
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23, so older devices keep the default status
        // bar styling.
        if (sdkInit >= Build.VERSION_CODES.M) {
            val window = window
            val decorView = window.decorView
            val option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            //设置状态栏icon颜色
            decorView.systemUiVisibility = option
            StatusBarUtils.FlymeSetStatusBarLightMode(this, true)
        }
        val fragment = RandomBookFragment()
        // The fragment is added rather than replaced, into R.id.frame_layout, which must exist in
        // the layout returned by getLayoutId.
        supportFragmentManager.beginTransaction().add(R.id.frame_layout, fragment).commit()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_random_book2
    }

    override fun initData() {

    }

    override fun netSuccess(obj: Any?) {

    }

    override fun netFailed(msg: Any?) {

    }
}
