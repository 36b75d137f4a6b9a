/*
 * A dialog for choosing a reminder's date, time, type and repeat, writing every choice into a
 * RemindCreateViewModel shared with the parent fragment. When bindView runs, it binds the layout
 * to that model and wires the click listeners. The quick-date rows and the pickers set the model
 * directly. The type and repeat rows open sibling dialogs. The done button stores a short form of
 * the chosen date before dismissing.
 */
package com.jalsaren.homelibrary.remind.ui

import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.databinding.FragmentRemindDateBinding
import com.jalsaren.homelibrary.util.DateUtils
import com.timmy.tdialog.base.BaseDialogFragment

class RemindDateFragment : BaseDialogFragment() {

    /**
     * Scoped to the parent fragment, so the parent sees the same instance and its values; this
     * throws if the dialog is not hosted by a fragment.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireParentFragment()).get(RemindCreateViewModel::class.java)
    }

    /**
     * Built on first tap, so it needs an attached context then; a confirmed date goes through
     * updateSelectedDate instead of being written as text.
     */
    private val datePicker: TimePickerView by lazy {
        TimePickerBuilder(requireContext(), OnTimeSelectListener { date, v ->
            viewModel.updateSelectedDate(date)
        }).apply {
            // The flags follow the label order year, month, day, hour, minute, second, so only the
            // three date wheels are shown.
            setType(booleanArrayOf(true, true , true, false , false, false))
            setCancelText(getString(R.string.remind_cancel))//取消按钮文字
            setSubmitText(getString(R.string.ok))//确认按钮文字
            setContentTextSize(14)//滚轮文字大小

            setTitleSize(17)//标题文字大小
            setSubCalSize(15)
            setTitleText(getString(R.string.remind_date_title))//标题文字
            setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
            isCyclic(true)//是否循环滚动
            setTitleColor(getColor(R.color.color_33))//标题文字颜色
            setSubmitColor(getColor(R.color.color_blue_18c4d3))//确定按钮文字颜色
            setCancelColor(getColor(R.color.color_666))//取消按钮文字颜色
            setTitleBgColor(getColor(R.color.color_ff))//标题背景颜色
            setBgColor(getColor(R.color.color_ff))//滚轮背景颜色

            setLabel("年", "月", "日", "时", "分", "秒")
            isDialog(true)
        }.build()
    }

    /**
     * Only the hour and minute wheels are enabled. The picked Date is formatted by
     * DateUtils.getTimeString into remindTime.
     */
    private val timePicker: TimePickerView by lazy {
        TimePickerBuilder(requireContext(), OnTimeSelectListener { date, v ->
            viewModel.remindTime.set(DateUtils.getTimeString(date))
        }).apply {
            setType(booleanArrayOf(false, false , false, true , true, false))
            setCancelText(getString(R.string.remind_cancel))//取消按钮文字
            setSubmitText(getString(R.string.ok))//确认按钮文字
            setContentTextSize(14)
            setTitleSize(16)
            setTitleText(getString(R.string.remind_date_choice_time))//标题文字
            setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
            isCyclic(true)//是否循环滚动
            setTitleColor(getColor(R.color.color_33))//标题文字颜色
            setSubmitColor(getColor(R.color.color_blue_18c4d3))//确定按钮文字颜色
            setCancelColor(getColor(R.color.color_666))//取消按钮文字颜色
            setTitleBgColor(getColor(R.color.color_ff))//标题背景颜色
            setBgColor(getColor(R.color.color_ff))//滚轮背景颜色

            setLabel("年", "月", "日", "时", "分", "秒")
            isDialog(true)
        }.build()
    }

    private lateinit var binding: FragmentRemindDateBinding
    override fun bindView(v: View?) {
        // Both non-null assertions throw if the view is missing or the layout has no data binding.
        binding = DataBindingUtil.bind<FragmentRemindDateBinding>(v!!)!!.apply {
            lifecycleOwner = this@RemindDateFragment
            vm = viewModel
        }
        initData()
        initViewAndListener()
    }

    /**
     * Resolves a colour resource against the current context, so it only works while the fragment
     * is attached.
     */
    fun getColor(resourceId: Int): Int{
        return ContextCompat.getColor(requireContext(), resourceId)
    }

    private fun initData() {

    }

    private fun initViewAndListener() {
        val notSetting = getString(R.string.remind_date_not_setting)
        binding.remindDateOk.setOnClickListener {
            // remindDateFast records which quick row was picked: 1 today, 2 tomorrow, 3 next
            // month.
            viewModel.remindDateFast.set(1)
            viewModel.remindDate.set(DateUtils.getTodayString())
            // This resets the whole form: date to today, time to the not-set text, type to key 0
            // and repeat to key 1 of their maps.
            viewModel.remindTime.set(notSetting)
            viewModel.remindType.set(viewModel.remindTypeMap[0])
            viewModel.remindRepeat.set(viewModel.remindRepeatMap[1])
        }
        binding.remindDateTodayLayout.setOnClickListener {
            viewModel.remindDateFast.set(1)
            viewModel.remindDate.set(DateUtils.getTodayString())
        }
        binding.remindDateTomorrowLayout.setOnClickListener {
            viewModel.remindDateFast.set(2)
            viewModel.remindDate.set(DateUtils.getTomorrowString())
        }
        binding.remindDateMonthLayout.setOnClickListener {
            viewModel.remindDateFast.set(3)
            viewModel.remindDate.set(DateUtils.getNextMonthString())
        }
        binding.remindDateChoiceDateLayout.setOnClickListener {
            datePicker.show()
        }
        binding.remindDateChoiceTimeLayout.setOnClickListener {
            timePicker.show()
        }
        binding.remindDateTypeLayout.setOnClickListener {
            showTypeDialog()
        }
        binding.remindDateRepeatLayout.setOnClickListener {
            showRepeatDialog()
        }
        binding.remindUserCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.remindUserDone.setOnClickListener {
            // keep only the last two characters of the chosen date
            viewModel.remindDate.get()?.let {
                // For a ten-character date this is substring(8), its final two characters; a
                // string shorter than two characters makes substring throw.
                viewModel.isSetDate.set(it.substring(it.length - 2))
            }
            dismissAllowingStateLoss()
        }
    }

    private fun showRepeatDialog() {
        // Uses the parent's manager, so this dialog opens beside the current one rather than
        // inside it.
        RemindRepeatFragment().show(parentFragmentManager, "RemindRepeatFragment")
    }

    private fun showTypeDialog() {
        RemindTypeFragment().show(parentFragmentManager, "RemindTypeFragment")
    }

    override fun getDialogView(): View? {
        return null
    }

    /**
     * Adds the fragment without a container and commits allowing state loss, so showing it after
     * the host saved its state does not throw.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }

    /**
     * Together with isCancelableOutside returning false, this reports the dialog as not cancelable
     * to the base class, so the cancel and done buttons are the intended ways out.
     */
    override fun isCancelable(): Boolean {
        return false
    }

    /**
     * Matches the full screen width, with the dialog centred and the background dimmed by half.
     */
    override fun getDialogWidth(): Int {
        return BaseDialogFragment.getScreenWidth(requireContext())
    }

    override fun getDimAmount(): Float {
        return 0.5f
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_remind_date
    }

    override fun isCancelableOutside(): Boolean {
        return false
    }

}
