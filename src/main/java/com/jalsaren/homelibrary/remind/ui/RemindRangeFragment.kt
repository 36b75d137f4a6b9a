/*
 * Lets the user choose who can see a reminder and writes the choice into the RemindCreateViewModel
 * shared with the parent fragment. The public and private buttons set remindRange at once and
 * clear remindRangeData. The part and forbid buttons open a RemindFamilyFragment next to this
 * dialog. Its result comes back through remindRangeUser: the observer puts the returned text on
 * the matching row, restores the other row's hint and sets remindRange to entry 2 or 3.
 */
package com.jalsaren.homelibrary.remind.ui

import android.view.Gravity
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.databinding.FragmentRemindRangeBinding
import com.timmy.tdialog.base.BaseDialogFragment

/**
 * The view model is the parent fragment's, so choices made here land in the caller's instance,
 * and the dialog can be made again on a restore.
 */
class RemindRangeFragment : BaseDialogFragment() {
    val viewModel by lazy {
        ViewModelProvider(requireParentFragment()).get(RemindCreateViewModel::class.java)
    }
    private lateinit var binding: FragmentRemindRangeBinding

    override fun getLayoutRes(): Int {
        return R.layout.fragment_remind_range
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
     * Commits with state loss allowed, so showing after the host has saved its state does not
     * throw, though the add may be lost on a restore.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
    }

    override fun bindView(v: View?) {
        // Both !! throw if the view is null or its layout is not a data binding layout.
        binding = DataBindingUtil.bind(v!!)!!
        binding.lifecycleOwner = this
        binding.vm = viewModel

        binding.remindRangeOk.setOnClickListener {
            this.dismissAllowingStateLoss()
        }

        binding.remindRangeBack.setOnClickListener {
            this.dismissAllowingStateLoss()
        }

        binding.remindRangePublic.setOnClickListener {
            viewModel.remindRange.set(viewModel.remindRangeMap[0])
            // Clearing the chosen members and restoring both rows' hints drops any earlier part or
            // forbid choice. Private below does the same.
            viewModel.remindRangeData.clear()
            binding.remindRangeForbidUser.setText(R.string.remind_range_forbid_desc)
            binding.remindRangePartUser.setText(R.string.remind_range_part_desc)
        }

        binding.remindRangePrivate.setOnClickListener {
            viewModel.remindRange.set(viewModel.remindRangeMap[1])
            viewModel.remindRangeData.clear()
            binding.remindRangeForbidUser.setText(R.string.remind_range_forbid_desc)
            binding.remindRangePartUser.setText(R.string.remind_range_part_desc)
        }

        binding.remindRangePart.setOnClickListener {
            showChoiceFamilyDialog(REMIND_FAMILY_TYPE_CAN_SEE)
        }

        binding.remindRangeForbid.setOnClickListener {
            showChoiceFamilyDialog(REMIND_FAMILY_TYPE_NOT_SEE)
        }

        // The observer is tied to this dialog, so it stops when the dialog is destroyed. A newly
        // made dialog gets the latest pair at once. Any type other than the two handled leaves the
        // rows and remindRange unchanged.
        viewModel.remindRangeUser.observe(this, Observer {
            when (it.first) {
                REMIND_FAMILY_TYPE_NOT_SEE -> {
                    binding.remindRangeForbidUser.text = it.second
                    binding.remindRangePartUser.setText(R.string.remind_range_part_desc)
                    viewModel.remindRange.set(viewModel.remindRangeMap[3])
                }
                REMIND_FAMILY_TYPE_CAN_SEE -> {
                    binding.remindRangeForbidUser.setText(R.string.remind_range_forbid_desc)
                    binding.remindRangePartUser.text = it.second
                    viewModel.remindRange.set(viewModel.remindRangeMap[2])
                }
            }
        })
    }

    private fun showChoiceFamilyDialog(type: Int) {
        // Uses parentFragmentManager, so the family dialog is added next to this one under the
        // same parent fragment, not as its child.
        RemindFamilyFragment(
            type
        ).show(
            parentFragmentManager,
            RemindFamilyFragment::class.java.simpleName
        )
    }
}
