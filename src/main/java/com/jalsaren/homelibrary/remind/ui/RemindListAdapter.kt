/*
 * Drives a RecyclerView of reminders. Each RemindBeanWrapper's type picks the row layout and
 * holder: a yearly summary head, a normal reminder row or an add button. onBindViewHolder hands
 * each wrapper to its holder's bindData, which the head and add holders override. The list, the
 * context and the click handler are shared by every holder. The handler gets the reminder bean for
 * normal rows and null for the add row.
 */
package com.jalsaren.homelibrary.remind.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.bean.CalendarItemBean
import com.jalsaren.homelibrary.bean.UserInfo
import com.jalsaren.homelibrary.remind.bean.RemindBeanWrapper
import com.jalsaren.homelibrary.util.DateUtils
import com.tencent.mmkv.MMKV

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import kotlin.math.abs

/**
 * Values read from RemindBeanWrapper.type in getItemViewType. Any value other than TYPE_HEAD or
 * TYPE_ADD inflates the normal row.
 */
const val TYPE_HEAD = 0
const val TYPE_NORMAL = 1
const val TYPE_ADD = 2

/**
 * 提醒列表的适配器
 */
class RemindListAdapter(
    private var remindList: ArrayList<RemindBeanWrapper>?,
    var context: Context?,
    private val clickHandler: (CalendarItemBean?, Int) -> Unit
) : RecyclerView.Adapter<RemindListAdapter.ViewHolder>() {

    /**
     * Read from MMKV under "user_info" on first access only, with a fresh UserInfo passed as the
     * fallback. Its id decides whether a reminder counts as the user's own.
     */
    val userInfo: UserInfo by lazy {
        val temp = UserInfo()
        MMKV.defaultMMKV().decodeParcelable("user_info", UserInfo::class.java, temp)
    }


    /**
     * Each view type maps to exactly one layout, and unknown types fall through to the normal row.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            TYPE_HEAD -> {
                HeadViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.remind_list_item_head_layout, viewGroup, false)
                )
            }
            TYPE_ADD -> {
                AddViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.remind_list_item_add_layout, viewGroup, false)
                )
            }
            else -> {
                ViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.remind_list_item_layout, viewGroup, false)
                )
            }
        }
    }


    /**
     * Replaces the whole list and redraws every row, with no item-level diffing.
     */
    fun updateDataSource(remindList: ArrayList<RemindBeanWrapper>) {
        this.remindList = remindList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // Assumes a non-null list. getItemCount reports 0 while it is null, so no bind is
        // requested then.
        val remindBeanWrapper = remindList!![position]
        viewHolder.bindData(remindBeanWrapper, position)
    }

    override fun getItemCount(): Int {
        return remindList?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // A null list or null wrapper falls back to TYPE_NORMAL.
        return remindList?.get(position)?.type ?: TYPE_NORMAL
    }

    /**
     * Base holder for normal rows. The view fields are nullable, so a layout lacking one of these
     * ids yields null and its update is skipped.
     */
    open inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        open fun bindData(item: RemindBeanWrapper, position: Int) {
            itemView.setOnClickListener {
                // Reports the adapter position minus one, so the row at position 3 reports index
                // 2. The add row instead reports its position unchanged.
                clickHandler.invoke(item.bean, position - 1)
            }
            val bean = item.bean
            // An empty article body shows the default reminder text.
            remindTitle?.text = if (bean.article_body.isEmpty()) itemView.resources.getString(R.string.remind_body_default) else bean.article_body
            // The user's own reminders get the "self" label. Others show relation_name, or the
            // family label when that is empty.
            if (userInfo.id == bean.user_id) {
                remindRelation?.text = itemView.resources.getString(R.string.remind_range_self)
            } else {
                remindRelation?.text = if (bean.relation_name.isEmpty()) itemView.resources.getString(R.string.remind_range_family) else bean.relation_name
            }
            // The all-zero remind_time counts as unset, so the creation time is shown instead.
            val remindTime = if ("0000-00-00 00:00:00" == bean.remind_time) bean.created_at else bean.remind_time
            updateDateAbout(remindTime)

        }

        var remindTitle: TextView? = itemView.findViewById(R.id.remind_list_item_title)
        var remindDate: TextView? = itemView.findViewById(R.id.remind_list_item_date)
        var remindRelation: TextView? = itemView.findViewById(R.id.remind_list_item_from)
        var remindRemainDay: TextView? = itemView.findViewById(R.id.remind_list_item_remain_day)
        var remindRemainDayTip: TextView? = itemView.findViewById(R.id.remind_list_item_remain_day_tips)
        var newDot: View? = itemView.findViewById(R.id.remind_list_item_new)

        private fun updateDateAbout(remindTime: String) {
            // The pattern stops at minutes, and parse(String) reads only the leading part of the
            // text. A value with seconds is therefore truncated to the minute. Text that does not
            // match throws ParseException.
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
            val date = sdf.parse(remindTime)
            val time = date.time
            val calendar = GregorianCalendar()
            calendar.timeInMillis = time
            val currentTimeMillis = System.currentTimeMillis()
            val showDate = Date(time)
            remindDate?.text = context?.getString(R.string.remind_date, sdf.format(showDate))
            // Positive when the reminder lies in the future, negative when it has passed.
            val differTime = time - currentTimeMillis
            val absDiffer = abs(differTime)
            // Integer division gives whole days in either direction. For example, 36 hours gives 1
            // and 20 hours gives 0.
            remindRemainDay?.text = (absDiffer / 86400000L).toString()
            // Anything within 24 hours, before or after now, shows the "today" tip and the new
            // dot. Otherwise the sign of differTime chooses the "after" or "before" style.
            if (absDiffer <= 86400000L) {    // 24小时内
                newDot?.visibility = View.VISIBLE
                remindRemainDayTip?.let {
                    it.background = ContextCompat.getDrawable(context!!, R.drawable.remind_day_tip_current_bg)
                    it.text = context!!.getString(R.string.remind_date_today)
                }
            } else {
                if (differTime > 0) {
                    newDot?.visibility = View.GONE
                    remindRemainDayTip?.let {
                        it.background = ContextCompat.getDrawable(context!!, R.drawable.remind_day_tip_after_bg)
                        it.text = context!!.getString(R.string.remind_date_after)
                    }
                } else {
                    newDot?.visibility = View.GONE
                    remindRemainDayTip?.let {
                        it.background = ContextCompat.getDrawable(context!!, R.drawable.remind_day_tip_before_bg)
                        it.text = context!!.getString(R.string.remind_date_before)
                    }
                }
            }

        }
    }

    inner class AddViewHolder(itemView: View) : ViewHolder(itemView) {
        /**
         * bindData here does not call super, so the base row fields are never filled. A click
         * passes a null bean with the raw position.
         */
        private val addBtn: View = itemView.findViewById(R.id.remind_list_item_add_layout)
        override fun bindData(item: RemindBeanWrapper, position: Int) {
            addBtn.setOnClickListener {
                clickHandler.invoke(null, position)
            }
        }

    }

    inner class HeadViewHolder(itemView: View) : ViewHolder(itemView) {
        private val remindYear: TextView = itemView.findViewById(R.id.remind_year)
        private val remindRemindDay: TextView = itemView.findViewById(R.id.remind_remain_day)
        private val remindPercentAge: TextView = itemView.findViewById(R.id.remind_percentage)
        private val remindStayDay: TextView = itemView.findViewById(R.id.remind_stay_day)
        private val remindDates: TextView = itemView.findViewById(R.id.remind_date)
        override fun bindData(item: RemindBeanWrapper, position: Int) {
            // The head row ignores its wrapper and shows progress through the current calendar
            // year.
            val calendar = GregorianCalendar.getInstance() as GregorianCalendar
            val dayOfYear = calendar.get(Calendar.DAY_OF_YEAR)
            val year = calendar.get(Calendar.YEAR)
            val totalDays = if (calendar.isLeapYear(year)) 366 else 365
            remindYear.text = context?.getString(R.string.remind_title_year, year)
            // The remaining count includes today, so day 1 of 365 shows "365/365" and day 365
            // shows "1/365".
            remindRemindDay.text = "${totalDays - dayOfYear + 1}/${totalDays}"
            // The share of the year elapsed, truncated by toInt. For example, day 73 of 365 gives
            // 20.
            val percent = dayOfYear * 1.0f / totalDays * 100

            remindPercentAge.text = percent.toInt().toString()
            // Shows the string stored under "jiashi_days", or the first-day text when nothing is
            // stored.
            remindStayDay.text = MMKV.defaultMMKV().decodeString("jiashi_days", "在家时的第1天")

            remindDates.text = DateUtils.getTodayString()
        }

    }

}
