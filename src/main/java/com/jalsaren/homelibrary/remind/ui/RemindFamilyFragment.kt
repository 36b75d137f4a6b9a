/*
 * Shows a centred dialog listing family members for one remind type, preselects the ones already
 * stored in the parent's RemindCreateViewModel and writes the confirmed choice back there.
 * bindView sets up the title, buttons and adapter before initData starts the fetch and observes
 * myFamilyList, so the adapter exists when the first list arrives. Each emission rebuilds the rows
 * and reseeds the selection, and the OK button copies the selection into the view model and
 * publishes a joined name string.
 */
package com.jalsaren.homelibrary.remind.ui

import android.os.Bundle
import android.view.Gravity
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.bean.GetMyFamiliesBean
import com.jalsaren.homelibrary.databinding.FragmentRemindFamilyBinding
import com.timmy.tdialog.base.BaseDialogFragment

/**
 * type is one of the REMIND_FAMILY_TYPE_* values. It picks the title, the preselection and which
 * view model fields receive the result. It is kept in the arguments and the view model is the
 * parent fragment's, so the dialog can be made again on a restore.
 */
class RemindFamilyFragment() : BaseDialogFragment() {
    constructor(type: Int) : this() {
        arguments = Bundle().apply { putInt("type", type) }
    }

    val viewModel by lazy {
        ViewModelProvider(requireParentFragment()).get(RemindCreateViewModel::class.java)
    }
    val type by lazy { requireArguments().getInt("type") }

    private lateinit var binding: FragmentRemindFamilyBinding
    private lateinit var adapter: RemindFamilyAdapter

    override fun getLayoutRes() = R.layout.fragment_remind_family

    override fun getDialogView(): View? = null

    override fun getGravity() = Gravity.CENTER

    override fun getDialogWidth(): Int {
        return getScreenWidth(requireContext())
    }

    override fun getDimAmount(): Float {
        return 0.5f
    }

    /**
     * Adds the dialog through a plain transaction that allows state loss, so showing it after the
     * host saved its state does not throw.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val mFragmentTransaction = manager.beginTransaction()
        mFragmentTransaction.add(this, tag)
        mFragmentTransaction.commitAllowingStateLoss()
    }

    override fun bindView(v: View?) {
        // Both results are unwrapped with !!, so a null view or one the binding cannot bind
        // throws.
        binding = DataBindingUtil.bind(v!!)!!
        binding.lifecycleOwner = this
        initViewAndListener()
        initData()
    }

    private fun initData() {
        viewModel.fetchMyFamilyInfo()
        // Observed with the fragment itself as owner; every new list replaces the rows and resets
        // the selection to what the view model holds, dropping unconfirmed clicks.
        viewModel.myFamilyList.observe(this, Observer {
            val dataSource = mutableListOf<GetMyFamiliesBean.ResponseBean>()
            var selectedData: MutableList<GetMyFamiliesBean.ResponseBean>? = null
            if (type == REMIND_FAMILY_TYPE_SEND_TO) {
                selectedData = viewModel.remindSendToData
                //添加自己为可选人员
                viewModel.selfUserInfo?.let {
                    dataSource.add(it)
                }
            } else if (viewModel.isRindRangeCanSee() && type == REMIND_FAMILY_TYPE_CAN_SEE) {
                selectedData = viewModel.remindRangeData
            } else if (viewModel.isRindRangeForbid() && type == REMIND_FAMILY_TYPE_NOT_SEE) {
                selectedData = viewModel.remindRangeData
            }

            if (it != null) {
                dataSource.addAll(it)
            }

            val selectIds = mutableListOf<Int>()
            selectedData?.forEach {
                selectIds.add(it.id)
            }
            // A row is kept when status is "2" or the member is not registered, and
            // invited_to_user_id is not "0"; preselected ids whose members are filtered out stay
            // in the set but never come back from getSelectedFamily.
            adapter.updateDataSource(dataSource.filter {
                (it.status == "2" || !it.isIs_register) && it.invited_to_user_id != "0"
            }.toMutableList(), selectIds)
        })
    }

    private fun initViewAndListener() {
        when (type) {
            REMIND_FAMILY_TYPE_SEND_TO -> binding.remindFamilyTitle.text = getString(R.string.remind_user_who)
            REMIND_FAMILY_TYPE_CAN_SEE -> binding.remindFamilyTitle.text = getString(R.string.remind_user_can_look)
            REMIND_FAMILY_TYPE_NOT_SEE -> binding.remindFamilyTitle.text = getString(R.string.remind_range_forbid)
        }
        binding.remindFamilyBack.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.remindFamilyOk.setOnClickListener {
            handSelectedResult()
            dismissAllowingStateLoss()
        }
        initRecyclerView(binding.remindFamilyList)
    }

    private fun handSelectedResult() {
        val result = StringBuilder()
        // Names are joined with 、 in list order: A, B, C gives "A、B、C"; an empty selection gives
        // an empty string.
        adapter.getSelectedFamily()?.forEachIndexed { index, responseBean ->
            if (index == 0) {
                result.append(responseBean.invited_to_nickname)
            } else {
                result.append("、${responseBean.invited_to_nickname}")
            }
        }

        // Can-see and not-see share remindRangeData, so the type travels with the names in
        // remindRangeUser to tell observers which mode was confirmed.
        if (type != REMIND_FAMILY_TYPE_SEND_TO) {
            viewModel.remindRangeData.clear()
            adapter.getSelectedFamily()?.let {
                viewModel.remindRangeData.addAll(it)
            }
            viewModel.remindRangeUser.value = Pair(type, result.toString())
        } else {
            viewModel.remindSendToData.clear()
            adapter.getSelectedFamily()?.let {
                viewModel.remindSendToData.addAll(it)
            }
            viewModel.remindSendTo.set(result.toString())
        }
    }

    private fun initRecyclerView(recyclerView: RecyclerView) {
        // Starts empty; rows appear only once myFamilyList emits.
        adapter = RemindFamilyAdapter(mutableListOf())
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
    }
}
