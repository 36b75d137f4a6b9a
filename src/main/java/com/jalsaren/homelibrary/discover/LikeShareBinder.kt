/*
 * Binds the like and share clicks for one TopicAdapter row. Each click forwards the view holder,
 * the row position captured at bind time and the item to TopicActivity.likeIvClick or shareClick.
 */
package com.jalsaren.homelibrary.discover

import android.view.View
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.bean.DicoverBean
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder

/**
 * adapter.mContext must be a TopicActivity; otherwise the cast throws when a button is tapped.
 */
class LikeShareBinder(val adapter: TopicActivity.TopicAdapter, val position: Int) :
    (HelperRecyclerViewHolder, DicoverBean.ResponseBean) -> HelperRecyclerViewHolder {

    /**
     * Returns the holder from the last setOnClickListener call, so callers can keep chaining.
     */
    override fun invoke(viewHolder: HelperRecyclerViewHolder, item: DicoverBean.ResponseBean): HelperRecyclerViewHolder {
        //点赞
        viewHolder.setOnClickListener(R.id.like_click, object : View.OnClickListener {
            override fun onClick(v: View) {
                (adapter.mContext as TopicActivity).likeIvClick(viewHolder, position, item)
            }
        })
        //分享
        return viewHolder.setOnClickListener(R.id.share_click, object : View.OnClickListener {
            override fun onClick(v: View) {
                (adapter.mContext as TopicActivity).shareClick(viewHolder, position, item)
            }
        })
    }
}
