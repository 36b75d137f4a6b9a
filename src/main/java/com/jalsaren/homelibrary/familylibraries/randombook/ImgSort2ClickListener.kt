package com.jalsaren.homelibrary.familylibraries.randombook

import android.content.Intent
import android.view.View

/**
 * Second sort image of the recommend page: opens the family reading feed.
 */
internal class ImgSort2ClickListener(private val owner: InitViewRunnable) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.fragment.run {
            if (checkLogin()) startActivity(Intent(activity, FamilyReadingActivity::class.java))
        }
    }
}
