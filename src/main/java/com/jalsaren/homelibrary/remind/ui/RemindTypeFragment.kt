/*
 * Two buttons write entries 1 and 2 of remindTypeMap into remindType on the RemindCreateViewModel
 * shared with the parent fragment. Picking one does not close the dialog, and the last tap wins.
 * Only Back dismisses it.
 */
package com.jalsaren.homelibrary.remind.ui

import android.view.Gravity
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.databinding.FragmentRemindTypeBinding
import com.timmy.tdialog.base.BaseDialogFragment

/**
 * 提醒类型
 * */
class RemindTypeFragment : BaseDialogFragment() {
    // from the parent fragment, so the dialog can be made again on a restore
    private val viewModel by lazy {
        ViewModelProvider(requireParentFragment()).get(RemindCreateViewModel::class.java)
    }
    private lateinit var binding: FragmentRemindTypeBinding

    override fun getLayoutRes(): Int {
        return R.layout.fragment_remind_type
    }

    override fun getDialogView(): View? {
        return null

    }

    override fun getDimAmount(): Float {
        return 0.5f
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getDialogWidth(): Int {
        return getScreenWidth(requireContext())
    }


    /**
     * Allowing state loss keeps a show after the host saved its state from throwing, at the cost
     * of losing the dialog on a restore.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
    }

    override fun bindView(v: View?) {
        // Throws if the view is null or its layout is not a data binding layout.
        binding = DataBindingUtil.bind(v!!)!!
        binding.lifecycleOwner = this
        binding.vm = viewModel

        binding.remindTypeBack.setOnClickListener {
            this.dismissAllowingStateLoss()
        }

        binding.remindTypeSystemCalendar.setOnClickListener {
            viewModel.remindType.set(viewModel.remindTypeMap[1])
        }
        binding.remindTypeSystemClock.setOnClickListener {
            viewModel.remindType.set(viewModel.remindTypeMap[2])
        }
    }
}
