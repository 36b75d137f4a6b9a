/*
 * Shows the profiles of users a device is shared with as a RecyclerView list of avatar and
 * nickname rows. infoList is what getItemCount and onBindViewHolder read. clearInfo, addInfo and
 * removeInfo change that list and redraw the whole view, and ShareViewModel drives these calls.
 * Clicks and long clicks pass the row position to the OnItemListener given to setListener, and
 * nothing happens if none was set.
 */
package com.jalsaren.homelibrary.camera.ui.share

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.bean.PersonalDataBean

class SharedCameraAdapter(private var context: Context) :
    RecyclerView.Adapter<SharedCameraAdapter.SharedCameraHolder>() {
    private var listener: OnItemListener? = null

    val infoList = arrayListOf<PersonalDataBean.ResponseBean>()

    fun clearInfo() {
        infoList.clear()
        notifyDataSetChanged()
    }

    fun addInfo(info: PersonalDataBean.ResponseBean) {
        infoList.add(info)
        notifyDataSetChanged()
    }

    fun removeInfo(listIndex: Int) {
        // removeAt throws IndexOutOfBoundsException for an index outside 0 until infoList.size.
        infoList.removeAt(listIndex)
        notifyDataSetChanged()
    }

    inner class SharedCameraHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val avatar: ImageView = itemView.findViewById(R.id.shared_avatar_iv)
        private val userName: TextView = itemView.findViewById(R.id.shared_user_name)

        fun updateInfo(imgLink: String, name: String) {
            // Avatar links ending in /default_avatar.png show a bundled icon instead; any other
            // link is loaded by Glide and cropped to a circle.
            if (!imgLink.endsWith("/default_avatar.png")) {
                Glide.with(context).load(imgLink).apply(RequestOptions.circleCropTransform())
                    .into(avatar)
            } else {
                avatar.setImageResource(R.mipmap.not_network_icon)
            }
            userName.text = name
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SharedCameraHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.shared_camera_item, parent, false)
        return SharedCameraHolder(view)
    }

    override fun getItemCount() = infoList.size

    override fun onBindViewHolder(holder: SharedCameraHolder, position: Int) {
        val avatarImg = infoList[position].avatar_img
        val nickname = infoList[position].nickname
        holder.updateInfo(avatarImg, nickname)

        holder.itemView.setOnLongClickListener {
            // The position is the one this row was bound with.
            listener?.onLongClick(position)
            // Returning false leaves the long click unconsumed, so the view's default handling
            // still runs.
            false
        }

        holder.itemView.setOnClickListener {
            listener?.onItemClick(position)
        }
    }

    fun setListener(_listener: OnItemListener) {
        listener = _listener
    }

    interface OnItemListener {
        fun onLongClick(position: Int)
        fun onItemClick(position: Int)
    }
}
