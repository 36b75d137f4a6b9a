/*
 * Binds TopicBean rows for the topic search list, with the topic name on the left and, on the
 * right, either the article count or a fixed label. The label, a 14sp size and blue text on both
 * sides apply only to the row at position 0 whose id is -1. Every other row gets the count.
 */
package com.jalsaren.homelibrary.discover

import android.content.Context
import android.widget.TextView
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.bean.TopicBean
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder

class TopicSelectAdapter(context: Context, layoutId : Int = R.layout.activity_topic_select_item) :
    HelperRecyclerViewAdapter<TopicBean>(context, layoutId) {
    override fun HelperBindData(viewHolder: HelperRecyclerViewHolder?, position: Int, item: TopicBean?) {
        viewHolder?.apply {
            if (position == 0 && item?.id == -1) {
                setTextColorRes(R.id.tvLeft, R.color.color_blue4)
                    .setTextColorRes(R.id.tvRight, R.color.color_blue4)


                (getView(R.id.tvRight) as TextView).let {
                    it.textSize = 14F
                    it.text = "创建话题"
                }
            } else {
                setText(R.id.tvRight, "${item?.articles_count}条家时")
            }
            setText(R.id.tvLeft, item?.topic_name)

        }
    }
}
