/*
 * Backs a RecyclerView of family members whose rows toggle a tick mark, keeping the chosen member
 * ids in selectedIds rather than on the items. updateDataSource swaps the list and reseeds the
 * selection, each bound row reads and edits that shared set on click, and getSelectedFamily maps
 * the ids back to the current items. A null list shows zero rows.
 */
package com.jalsaren.homelibrary.remind.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.bean.GetMyFamiliesBean
import com.jalsaren.homelibrary.util.ImgUtil
import com.jalsaren.homelibrary.util.RoundImageView
import com.jalsaren.homelibrary.util.ToastUtil

class RemindFamilyAdapter(private var datas: List<GetMyFamiliesBean.ResponseBean>?) :
    RecyclerView.Adapter<RemindFamilyAdapter.ViewHolder>() {

    /**
     * Holds ids rather than positions, so duplicates collapse; ids with no matching item stay in
     * the set but are never returned by getSelectedFamily.
     */
    var selectedIds: MutableSet<Int> = mutableSetOf()

    fun updateDataSource(remindList: List<GetMyFamiliesBean.ResponseBean>, defaultSelectIds: List<Int>?) {
        datas = remindList
        // Cleared before adding so ids from the previous list do not carry over; a null default
        // leaves nothing selected.
        selectedIds.clear()
        defaultSelectIds?.let {
            selectedIds.addAll(it)
        }
        notifyDataSetChanged()
    }

    fun getSelectedFamily(): List<GetMyFamiliesBean.ResponseBean>? {
        // Keeps list order, not click order: ids {5, 2} over items 2, 5, 9 return items 2 then 5.
        return datas?.filter {
            selectedIds.contains(it.id)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            LayoutInflater.from(viewGroup.context).inflate(R.layout.remind_family_item, viewGroup, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        datas?.let {
            viewHolder.bindData(it[position], position)
        }
    }

    override fun getItemCount(): Int {
        return datas?.size ?: 0
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var ivHeadImage: RoundImageView = itemView.findViewById(R.id.iv_headimage)
        var name: TextView = itemView.findViewById(R.id.name)
        var check: ImageView = itemView.findViewById(R.id.check)
        var relationName: TextView = itemView.findViewById(R.id.relation_name)

        fun bindData(item: GetMyFamiliesBean.ResponseBean, position: Int) {
            itemView.run {
                name.text = item.invited_to_nickname
                // The placeholder is set first so a recycled view does not keep the previous row's
                // avatar while loading; a null avatar_img swaps in a fixed fallback instead.
                ivHeadImage.setImageResource(R.mipmap.not_network_icon)
                item.avatar_img?.let {
                    ImgUtil.loadAvatarCircleCrop(context, it, ivHeadImage)
                } ?: run {
                    ivHeadImage.setImageResource(R.mipmap.xiaoshi)
                }

                //关系
                if (item.relation_name.isNullOrEmpty()) {
                    relationName.text = context.getText(R.string.remind_range_family)
                } else {
                    relationName.text = item.relation_name
                }
                check.visibility = if (selectedIds.contains(item.id)) View.VISIBLE else View.GONE
                // A click edits the shared set and flips only this row's tick, with no rebind.
                // Deselecting is refused when this id is the only one left, so clicks never take
                // the set from one to zero, though it can start empty.
                setOnClickListener {
                    if (selectedIds.contains(item.id)) {
                        if (selectedIds.size == 1) {
                            ToastUtil.showToast(context, "最少选择1个提醒人")
                            return@setOnClickListener
                        }
                        selectedIds.remove(item.id)
                        check.visibility = View.GONE
                    } else {
                        selectedIds.add(item.id)
                        check.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
