/*
 * Main dialog for the remind-user settings. It marks the shared RemindCreateViewModel as having a
 * user set, then opens either a member list with the send-to type or the visibility range dialog.
 * Both are added to this dialog's parentFragmentManager, so they share its parent fragment and
 * reach the same view model instance. Their choices go straight into that view model.
 */
package com.jalsaren.homelibrary.remind.ui

import android.view.Gravity
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.databinding.FragmentRemindUserMainBinding
import com.timmy.tdialog.base.BaseDialogFragment

/**
 * 设置被提醒用户主界面
 * */
class RemindUserFragment : BaseDialogFragment() {
    private lateinit var binding: FragmentRemindUserMainBinding

    private val viewModel: RemindCreateViewModel by lazy {
        ViewModelProvider(requireParentFragment()).get(RemindCreateViewModel::class.java)
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_remind_user_main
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

    override fun show(manager: FragmentManager, tag: String?) {
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
    }

    override fun bindView(v: View?) {
        // Set before binding so the layout sees true on its first bind. Nothing here clears it, so
        // even Cancel leaves it true.
        viewModel.isSetUser.set(true)
        binding = DataBindingUtil.bind(v!!)!!
        binding.lifecycleOwner = this
        binding.vm = viewModel

        // Cancel and Done both only dismiss. Choices the nested dialogs already wrote to the view
        // model stay.
        binding.remindUserCancel.setOnClickListener {
            this.dismissAllowingStateLoss()
        }

        binding.remindUserDone.setOnClickListener {
            this.dismissAllowingStateLoss()
        }

        binding.remindUserPerson.setOnClickListener {
            showSendToDialog()
        }

        binding.remindUserWhoCan.setOnClickListener {
            showWhoCanSeeDialog()
        }
    }

    /**
     * 显示可见范围界面
     * */
    private fun showWhoCanSeeDialog() {
        RemindRangeFragment().show(
            parentFragmentManager,
            RemindRangeFragment::class.java.simpleName
        )
    }

    /**
     * 展示可分配成员列表
     * */
    private fun showSendToDialog() {
        RemindFamilyFragment(
           REMIND_FAMILY_TYPE_SEND_TO
        ).show(
            parentFragmentManager,
            RemindFamilyFragment::class.java.simpleName
        )
    }
}
