package com.jalsaren.homelibrary.familylibraries.randombook

import android.content.Intent
import android.view.View

/**
 * First sort image of the recommend page: opens the category browser.
 */
internal class ImgSort1ClickListener(private val owner: InitViewRunnable) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.fragment.run {
            if (checkLogin()) startActivity(Intent(activity, BookClassificationActivity::class.java))
        }
    }
}
