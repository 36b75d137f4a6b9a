/*
 * Drives the paged fetch started by updateSysCalDetail and the sync that follows it. Each
 * non-empty page is appended to sysData.calBeanList, delPage is advanced and the next page is
 * requested; an empty page resets delPage and starts the sync. With calendar permission, every
 * collected row gets a system calendar event plus alarms. Without it, a rationale dialog is shown
 * and the permission request runs once the dialog is dismissed; if an always-denied flag is
 * stored, only alarms are set. Every sync path ends with updateNetAndLocalData, while a failed
 * request does nothing and leaves delPage as it was.
 */
package com.jalsaren.homelibrary.familydynamics

import android.Manifest
import com.jalsaren.homelibrary.base.MyCallBack
import com.jalsaren.homelibrary.bean.CalendarListData
import com.yanzhenjie.permission.AndPermission
import java.text.SimpleDateFormat

class UpdateSysCalDetailCallback(
    private val fragment: CalendarListFragment
) : MyCallBack {
    override fun onSuccess(data: Any) {
        val listData = data as CalendarListData
        if (listData.response.isNotEmpty()) {
            // Rows accumulate into the stored list across pages, and the next page is requested
            // right away.
            fragment.delPage++
            fragment.sysData.calBeanList.addAll(listData.response)
            fragment.updateSysCalDetail()
        } else {
            fragment.delPage = 0
            // otherId is the id of the first row of the previous sync's list, or 0 if there was
            // none. That row is skipped when calendar events are inserted, but not when only
            // alarms are set.
            val otherId = if (fragment.otherList?.isNotEmpty() == true) {
                fragment.otherList!![0].id
            } else {
                0
            }

            if (!AndPermission.hasPermissions(
                    fragment,
                    arrayOf(Manifest.permission.WRITE_CALENDAR,
                        Manifest.permission.READ_CALENDAR)
                )
            ) {
                if (!fragment.kv.decodeBool("permission_calendar_always_denied", false)) {
                    fragment.showPermissionRationale {
                        AndPermission.with(fragment)
                            .runtime()
                            .permission(arrayOf(Manifest.permission.WRITE_CALENDAR,
                                Manifest.permission.READ_CALENDAR))
                            .onGranted {
                                for (calBean in fragment.sysData.calBeanList) {
                                    if (otherId == calBean.id) {
                                        continue
                                    }
                                    val sdf =
                                        SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                                    val dt0 = sdf.parse(calBean.remind_time)
                                    fragment.doInsertSysCal(dt0.time, calBean)
                                }
                                fragment.updateNetAndLocalData()
                            }
                            .onDenied {
                                if (AndPermission.hasAlwaysDeniedPermission(
                                        fragment,
                                        mutableListOf(Manifest.permission.WRITE_CALENDAR,
                                            Manifest.permission.READ_CALENDAR)
                                    )
                                ) {
                                    // Remembering a permanent denial stops the dialog from being
                                    // shown on later syncs.
                                    fragment.kv.encode("permission_calendar_always_denied", true)
                                }
                                for (calBean in fragment.sysData.calBeanList) {
                                    fragment.doInsertAlarm(calBean)
                                }
                                fragment.updateNetAndLocalData()
                            }
                            .start()
                    }
                } else {
                    for (calBean in fragment.sysData.calBeanList) {
                        fragment.doInsertAlarm(calBean)
                    }
                    fragment.updateNetAndLocalData()
                }
            } else {
                for (calBean in fragment.sysData.calBeanList) {
                    if (otherId == calBean.id) {
                        continue
                    }
                    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    val dt0 = sdf.parse(calBean.remind_time)
                    fragment.doInsertSysCal(dt0.time, calBean)
                }
                fragment.updateNetAndLocalData()
            }
        }
    }

    override fun onFailed(string: String?) {

    }
}
