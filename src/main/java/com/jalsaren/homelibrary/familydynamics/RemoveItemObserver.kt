/*
 * Removes one item from the adapter when its id arrives. In collect mode it matches on
 * target_article_id; otherwise it matches on article_id. Only the first match is removed. When
 * nothing matches, the list and the view are left untouched.
 */
package com.jalsaren.homelibrary.familydynamics

import androidx.lifecycle.Observer
import com.jalsaren.homelibrary.bean.CalendarItemBean

class RemoveItemObserver(private val outer: CalendarListFragmentInitView) : Observer<String> {
    override fun onChanged(t: String) {
        var itemBeanDeleted: CalendarItemBean? = null
        if (outer.outer.showType != null && outer.outer.showType == CalendarListFragment.TYPE_COLLECT) {
            for (itemBean in outer.outer.adapter.list) {
                // A list entry that is not a CalendarItemBean throws ClassCastException here.
                itemBean as CalendarItemBean
                // The id is turned into text by the template, so a null target_article_id becomes
                // "null" and matches only that string.
                if ("${itemBean.target_article_id}" == t) {
                    itemBeanDeleted = itemBean
                    break
                }
            }
        } else {
            for (itemBean in outer.outer.adapter.list) {
                itemBean as CalendarItemBean
                if (itemBean.article_id == t) {
                    itemBeanDeleted = itemBean
                    break
                }
            }
        }

        if (itemBeanDeleted != null) {
            outer.outer.adapter.list.remove(itemBeanDeleted)
            // Redraws the whole list rather than only the removed row.
            outer.outer.adapter.notifyDataSetChanged()
        }
    }
}
