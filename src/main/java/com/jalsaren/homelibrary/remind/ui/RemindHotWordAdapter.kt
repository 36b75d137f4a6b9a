/*
 * Shows hot words as checkable rows in a RecyclerView and reports each tap to an optional
 * listener. All view holders share one set of checked words, so a check mark follows its word
 * rather than its row position. updateDataSource replaces the list and redraws every row, but it
 * keeps the set, so a word that is still in the new list stays checked.
 */
package com.jalsaren.homelibrary.remind.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.jalsaren.homelibrary.R

class RemindHotWordAdapter(private var hotWords: List<String>?, var context: Context?) : RecyclerView.Adapter<RemindHotWordAdapter.ViewHolder>() {
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val convertView = LayoutInflater.from(context).inflate(
            R.layout.remind_hot_word_item_layout,
            viewGroup, false
        )
        return ViewHolder(convertView)
    }

    /**
     * 更新数据的
     * @param remindList
     */
    fun updateDataSource(remindList: List<String>?) {
        hotWords = remindList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // A null list binds nothing, and since getItemCount then returns 0, no rows are requested.
        hotWords?.let { viewHolder.bindData(it[position], position) }
    }

    override fun getItemCount(): Int {
        return hotWords?.size ?: 0
    }

    var itemClickListener: OnItemClickListener? = null // 设置项目点击监听器

    /**
     * The set is keyed by text, so duplicate words in the list check and uncheck together.
     */
    private val checkedWords = mutableSetOf<String>()

    interface OnItemClickListener {
        fun onClickListener(position: Int, item: String)
    }

    /**
     * The holder is inner so it can reach the shared checkedWords set and itemClickListener.
     */
    open inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var mContext: Context? = itemView.context
        var hotWordTv: CheckedTextView? = null

        init {
            hotWordTv = itemView.findViewById(R.id.remind_hot_word)
        }

        /**
         * 绑定数据
         * @param item
         * @param position
         */
        open fun bindData(
            item: String,
            position: Int
        ) {
            hotWordTv?.text = item
            // This is set on every bind to clear any state left by the word this recycled row
            // showed before.
            hotWordTv?.isChecked = checkedWords.contains(item)
            itemView.setOnClickListener {
                hotWordTv?.let {
                    // The checked state is kept per hot word so a recycled row shows its own word's
                    // state.
                    it.isChecked = !it.isChecked
                    if (it.isChecked) checkedWords.add(item) else checkedWords.remove(item)
                }
                // The listener runs after the toggle and gets the position captured when the row
                // was bound.
                itemClickListener?.onClickListener(position, item)
            }
        }
    }
}
