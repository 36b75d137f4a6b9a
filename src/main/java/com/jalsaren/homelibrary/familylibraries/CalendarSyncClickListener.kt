/*
 * Toggles the sync-to-calendar flag in the activity's createMap between "0" and "1" and restyles
 * the tvCal label to match, with dimmed text when off and white text on the solid background
 * drawable when on. Turning it off needs no permissions. Turning it on needs both calendar
 * permissions. When they are missing, the activity's rationale runs first, and only a grant from
 * the following request turns the flag on.
 */
package com.jalsaren.homelibrary.familylibraries

import android.Manifest
import android.view.View
import android.widget.TextView
import com.jalsaren.homelibrary.R
import com.yanzhenjie.permission.AndPermission

class CalendarSyncClickListener(private val activity : PlusEditActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Only the exact string "1" counts as on, so a missing key or any other value takes the
        // enabling branch.
        if(activity.createMap["is_sync_calendar"]=="1"){
            activity.findViewById<TextView>(R.id.tvCal).setTextColor(0xFFC9C9C9.toInt())
            activity.findViewById<TextView>(R.id.tvCal).setBackgroundResource(R.drawable.news_page_f4f8fb_12)
            activity.createMap["is_sync_calendar"]="0"
        }else{
            //检查是否已经拥有权限
            val hasPermission = AndPermission.hasPermissions(activity, arrayOf(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR))
            if(hasPermission){
                activity.findViewById<TextView>(R.id.tvCal).setTextColor(0xFFFFFFFF.toInt())
                activity.findViewById<TextView>(R.id.tvCal).setBackgroundResource(R.drawable.news_page_18c4d3_12_solid)
                activity.createMap["is_sync_calendar"]="1"

            }else{
                // The request starts only from inside the rationale callback, and a denial leaves
                // both the flag and the label unchanged.
                activity.showPermissionRationale {
                    AndPermission.with(activity)
                            .runtime()
                            .permission(arrayOf(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR))
                            .onGranted {
                                activity.findViewById<TextView>(R.id.tvCal).setTextColor(0xFFFFFFFF.toInt())
                                activity.findViewById<TextView>(R.id.tvCal).setBackgroundResource(R.drawable.news_page_18c4d3_12_solid)
                                activity.createMap["is_sync_calendar"]="1"
                            }
                            .onDenied { }
                            .start()
                }
            }
        }
    }
}
