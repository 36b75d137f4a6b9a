/*
 * Hosts the reminder screens, applying AppTheme before the base onCreate runs. Beyond setup, its
 * work is forwarding onActivityResult to a RemindCreateFragment nested one level down, so that
 * fragment sees results delivered to this activity.
 */
package com.jalsaren.homelibrary.remind

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.base.BaseActivity
import com.jalsaren.homelibrary.remind.ui.RemindCreateFragment

class RemindActivity : BaseActivity() {


    override fun getLayoutId(): Int {
        return R.layout.activity_remind_main
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the theme is already in place for anything created
        // during that call.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        setStatusAndNavigationBar(this)
    }

    override fun initData() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When no matching fragment is found, the result is dropped after the base handling.
        val fragment = getFragment(RemindCreateFragment::class.java)
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Searches only the children of the first top-level fragment. It returns null if there is no
     * top-level fragment or if no child's class is assignable from clazz.
     */
    private fun <T>getFragment(clazz: Class<T>): Fragment? {
        val fragments = supportFragmentManager.fragments
        val first = if (fragments.size > 0) fragments[0] else null
        return if (null != first) {
            val childFragments = first.childFragmentManager.fragments
            (fun(): Fragment? {
                return childFragments.filter {
                    it.javaClass.isAssignableFrom(clazz)
                }.firstOrNull()
            })()
        } else null
    }
}
