/*
 * Backs a ListView with the given DeviceBean rows plus one extra row at the end that serves as the
 * add-camera entry. setData replaces the whole list and calls notifyDataSetChanged, after which
 * getCount reports the list size plus one. getView then decides for each position whether the
 * row's DeviceViewHolder shows a device or the add entry. Each holder is stored on its row view's
 * tag, so a recycled row reuses the holder instead of looking its views up again.
 */
package com.jalsaren.homelibrary.camera.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.jalsaren.homelibrary.R
import com.tuya.smart.sdk.bean.DeviceBean

private const val TAG = "DeviceAdapter"
class DeviceAdapter(ctx: Context) : BaseAdapter() {
    /**
     * The adapter's own list, which setData clears and refills. Positions from 0 to size-1 map to
     * devices, and position size is the add row.
     */
    private val devList = ArrayList<DeviceBean>()

    private var context: Context
    private var inflater: LayoutInflater

    init {
        context = ctx
        inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        var view = convertView
        val holder: DeviceViewHolder
        // A null convertView means there is no recycled row, so a new row is inflated and its
        // holder is attached as the tag. Otherwise the holder already on the tag is reused.
        if (view == null) {
            view = inflater.inflate(R.layout.list_camera_item, null)
            holder = DeviceViewHolder(view!!)
            view.tag = holder
        } else {
            holder = view.tag as DeviceViewHolder
        }
        // The extra last row is the "add camera" entry
        if (position < devList.size) {
            holder.updateData(devList[position])
        } else {
            holder.updateConfigData()
        }
        return view!!
    }

    /**
     * For the trailing add row, this returns a new empty DeviceBean instead of throwing. For
     * example, with 3 devices, position 3 gives a blank bean.
     */
    override fun getItem(position: Int): DeviceBean {
        if (position < devList.size)
            return devList[position]
        return DeviceBean()
    }

    override fun getCount(): Int {
        // The +1 is the add row, so an empty device list still shows one row.
        return devList.size + 1
    }

    override fun getItemId(position: Int): Long {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0
    }

    fun setData(myDevices: List<DeviceBean>) {
        devList.clear()
        devList.addAll(myDevices)
        notifyDataSetChanged();
    }

    private inner class DeviceViewHolder(contentView: View) :
        ViewHolder<DeviceBean>(contentView) {
        var connect: TextView
        var device: TextView

        init {
            connect = contentView.findViewById<View>(R.id.camera_device_state) as TextView
            device = contentView.findViewById<View>(R.id.camera_device_name) as TextView
        }

        override fun updateData(deviceBean: DeviceBean) {
            // Clears the plus icon that updateConfigData may have left on a recycled row.
            device.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            if (deviceBean.isOnline) {
                connect.setText("在线")
                connect.setSelected(true)
            } else {
                connect.setText("离线")
                connect.setSelected(false)
            }
            // Undoes the GONE that updateConfigData may have set on this recycled row.
            connect.setVisibility(View.VISIBLE)
            device.setText(deviceBean.name)
        }


        /**
         * Rewrites both views because the holder may previously have shown a device.
         */
        fun updateConfigData() {
            connect.setVisibility(View.GONE)
            device.setCompoundDrawablesWithIntrinsicBounds(
                context.resources.getDrawable(R.drawable.plus_camera_small),
                null,
                null,
                null
            )
            device.compoundDrawablePadding =
                context.resources.getDimensionPixelSize(R.dimen.dp_8)
            device.setText("添加摄像头")
        }
    }
}
