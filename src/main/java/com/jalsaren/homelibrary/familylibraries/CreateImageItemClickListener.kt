/*
 * Handles deleting an image from the post's image grid. When the list passed in has two entries,
 * it removes the first entry and hides the image area with a transition. Otherwise it removes the
 * tapped entry and schedules a full refresh.
 */
package com.jalsaren.homelibrary.familylibraries

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.familydynamics.createdynamics.CreateImageAdapter2
import com.jalsaren.homelibrary.vm.PlusEditViewModel
import java.util.ArrayList

//发布动态界面的图片集合
class CreateImageItemClickListener(val activity: PlusEditActivity) : CreateImageAdapter2.OnItemClick {
    override fun onClickListener(position: Int, imageList: ArrayList<String>) {
        //需要添加add
        if (activity.createImageAdapter.list.size > 8&& !activity.createImageAdapter.list.contains("add")) activity.createImageAdapter.list.add("add")

        // Two entries are treated as the last image plus one other entry, so the whole grid is
        // hidden instead of removing at position.
        if (imageList.size == 2) {
            //是最后一张图片了，需要隐藏

            activity.createImageAdapter.removeToIndex(0)


            val constraintLayout =
                activity.findViewById<ConstraintLayout>(R.id.constraintLayout)
            TransitionManager.beginDelayedTransition(constraintLayout)
            //隐藏图片

            (activity.vm as PlusEditViewModel).isHasPic.set(false)
            (activity.vm as PlusEditViewModel).isRecyclerShow.set(false)


            activity.changeReleaseClickable()

        } else {
            //删除本张图
            activity.createImageAdapter.list.removeAt(position)
            activity.createImageAdapter.notifyItemRemoved(position)
            // The full refresh waits 500 ms so the removal animation runs first, then rebinds the
            // items whose positions shifted.
            activity.findViewById<RecyclerView>(R.id.recyclerView).postDelayed(
                RefreshImageRunnable(this), 500)



        }

    }

}
