/*
 * Sets how a reminder repeats. Each of five buttons writes a fixed entry of remindRepeatMap, keys
 * 1 to 5, into remindRepeat on the RemindCreateViewModel shared with the parent fragment. A choice
 * does not close the dialog, and a later choice overwrites an earlier one. Only Back dismisses the
 * dialog. Nothing here reads key 0 of remindRepeatMap.
 */
package com.jalsaren.homelibrary.remind.ui

import android.view.Gravity
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.databinding.FragmentRemindRepeatBinding
import com.timmy.tdialog.base.BaseDialogFragment

class RemindRepeatFragment : BaseDialogFragment() {
    // from the parent fragment, so the dialog can be made again on a restore
    private val viewModel by lazy {
        ViewModelProvider(requireParentFragment()).get(RemindCreateViewModel::class.java)
    }
    private lateinit var binding: FragmentRemindRepeatBinding

    override fun getLayoutRes(): Int {
        return R.layout.fragment_remind_repeat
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
     * Allowing state loss keeps a show after the host saved its state from throwing; the dialog
     * may then be missing after a restore.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
    }

    override fun bindView(v: View?) {
        // Throws if the view is null or its layout has no data binding.
        binding = DataBindingUtil.bind(v!!)!!
        // With a lifecycle owner set, the layout can follow observable data in the view model
        // while this dialog lives.
        binding.lifecycleOwner = this
        binding.vm = viewModel

        binding.remindRepeatBack.setOnClickListener {
            this.dismissAllowingStateLoss()
        }

        binding.remindRepeatOnce.setOnClickListener {
            viewModel.remindRepeat.set(viewModel.remindRepeatMap[1])
        }

        binding.remindRepeatDay.setOnClickListener {
            viewModel.remindRepeat.set(viewModel.remindRepeatMap[2])
        }

        binding.remindRepeatWeek.setOnClickListener {
            viewModel.remindRepeat.set(viewModel.remindRepeatMap[3])
        }

        binding.remindRepeatMonth.setOnClickListener {
            viewModel.remindRepeat.set(viewModel.remindRepeatMap[4])
        }

        binding.remindRepeatYear.setOnClickListener {
            viewModel.remindRepeat.set(viewModel.remindRepeatMap[5])
        }
    }

}
