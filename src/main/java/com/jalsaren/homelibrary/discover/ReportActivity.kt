/*
 * Collects a report reason from two radio groups that act as one choice, and on submit shows the
 * chosen button's text as a toast. A shared flag records which group was picked last, so each
 * group's listener can clear the other and the submit handler knows which group to read.
 */
package com.jalsaren.homelibrary.discover

import android.widget.RadioButton
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.base.BaseActivity
import com.jalsaren.homelibrary.util.ToastUtil
import kotlinx.android.synthetic.main.activity_report.*

class ReportActivity : BaseActivity() {

    // The two radio groups act as one: checking in one clears the other
    private var lastSelectedIsLeft = true

    override fun getLayoutId(): Int {
        return R.layout.activity_report
    }

    override fun initView() {
        rgLeft.setOnCheckedChangeListener { _, _ ->
            if (!lastSelectedIsLeft) {
                rgRight.clearCheck()
                lastSelectedIsLeft = true
            }
        }

        rgRight.setOnCheckedChangeListener { _, _ ->
            if (lastSelectedIsLeft) {
                // Clearing before flipping the flag matters: clearCheck fires rgLeft's listener,
                // which still sees true and returns without clearing rgRight.
                rgLeft.clearCheck()
                lastSelectedIsLeft = false
            }
        }
        back.setOnClickListener { finish() }
        tvSubmit.setOnClickListener {
            var str: String

            // The flag, not the groups themselves, picks which group's checked button supplies the
            // text.
            if (lastSelectedIsLeft) {
                val rb: RadioButton = rgLeft.findViewById(rgLeft.checkedRadioButtonId)
                str = rb.text.toString()
            } else {
                val rb: RadioButton = rgRight.findViewById(rgRight.checkedRadioButtonId)
                str = rb.text.toString()
            }
            ToastUtil.showToast(this, str)
        }
    }

    override fun initData() {

    }

    // Network results are not handled on this screen.
    override fun netSuccess(obj: Any) {

    }

    override fun netFailed(obj: Any) {

    }
}
