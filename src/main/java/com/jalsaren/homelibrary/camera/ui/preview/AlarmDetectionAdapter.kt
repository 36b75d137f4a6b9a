/*
 * Holds the camera's alarm messages in its own list and binds each one to a row inflated from
 * alarm_detection_item, loading the snapshot with Glide. Callers append messages through
 * updateAlarmDetectionMessage and register one OnItemListener through setListener; taps and long
 * presses on a row reach that listener together with the row's message.
 */
package com.jalsaren.homelibrary.camera.ui.preview

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jalsaren.homelibrary.R
import com.tuya.smart.ipc.messagecenter.bean.CameraMessageBean

/**
 * Rows of the camera's alarm messages: snapshot, title and time. A tap opens the snapshot, a long
 * press reports the row.
 */
class AlarmDetectionAdapter(private val activity: Activity) :
    RecyclerView.Adapter<AlarmDetectionAdapter.ViewHolder>() {

    interface OnItemListener {
        fun onLongClick(data: CameraMessageBean?)
        fun onItemClick(data: CameraMessageBean)
    }

    private val messages = mutableListOf<CameraMessageBean>()
    /**
     * The listener is read when a click happens, so one set after binding still gets the events;
     * with none set, clicks do nothing.
     */
    private var listener: OnItemListener? = null

    fun setListener(listener: OnItemListener) {
        this.listener = listener
    }

    /**
     * Appends to the messages already held, so repeated calls add up and duplicates are kept;
     * nothing here notifies the RecyclerView, so the caller must do so before the new rows appear.
     */
    fun updateAlarmDetectionMessage(list: List<CameraMessageBean>) {
        messages.addAll(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(activity).inflate(R.layout.alarm_detection_item, parent, false))

    override fun getItemCount(): Int = messages.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = messages[position]
        // Falls back to the message content when msgTitle is null.
        holder.title.text = bean.msgTitle ?: bean.msgContent
        holder.time.text = bean.dateTime
        Glide.with(activity).load(bean.attachPics).placeholder(R.drawable.img_placeholder).into(holder.image)
        holder.itemView.setOnClickListener { listener?.onItemClick(bean) }
        // Returning true consumes the long press, so the ordinary click does not fire as well.
        holder.itemView.setOnLongClickListener {
            listener?.onLongClick(bean)
            true
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.alarm_detection_img)!!
        val title: TextView = view.findViewById(R.id.alarm_detection_title)!!
        val time: TextView = view.findViewById(R.id.alarm_detection_time)!!
    }
}
