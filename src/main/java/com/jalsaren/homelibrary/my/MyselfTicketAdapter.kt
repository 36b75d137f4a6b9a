/*
 * Binds TicketBean rows for a RecyclerView list. Each row shows the ticket's description and a
 * label chosen from its type code, and tapping any row opens CouponCardsActivity.
 */
package com.jalsaren.homelibrary.my

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.bean.TicketData.TicketBean
import com.jalsaren.homelibrary.my.vip.CouponCardsActivity
import com.jalsaren.homelibrary.util.safeLet
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder

class MyselfTicketAdapter(context: Context, layoutId: Int) : HelperRecyclerViewAdapter<TicketBean>(context, layoutId) {
    override fun HelperBindData(viewHolder: HelperRecyclerViewHolder?, position: Int, item: TicketBean?) {
        safeLet(viewHolder, item) { viewHolder, item ->
            viewHolder.setText(R.id.desc, item.card_ticket_desc)
            // Type codes are compared as strings: "0", "1" and "2" each get their own label, and
            // any other value falls through to the last label.
            viewHolder.setText(R.id.type, when (item.card_ticket_type) {
                "0" -> "图书券"
                "1" -> "课程券"
                "2" -> "折扣券"
                else -> "图书馆券"
            })
        }
    }

    override fun setListener(viewHolder: HelperRecyclerViewHolder?, position: Int, item: TicketBean?) {
        // The click casts mContext to Activity, so the adapter must be built with an Activity
        // context. Every row opens the same screen and passes nothing from its item.
        safeLet(viewHolder, item) { viewHolder, item ->
            viewHolder.itemView.setOnClickListener {
                (mContext as Activity).startActivity(Intent(mContext, CouponCardsActivity::class.java))
            }
        }
    }
}
