/*
 * Shows a device's alarm messages in a vertical list and opens a large image when an item is
 * tapped. The fragment-scoped AlarmViewModel receives the list view and the device_id argument,
 * then publishes messages and toast text through LiveData that this fragment observes against its
 * view lifecycle. Tapping an item passes the message's attachPics value under IMAGE_URL to the
 * large-image destination, and the back button pops the back stack. When the view is destroyed,
 * the view model's data is cleared.
 */
package com.jalsaren.homelibrary.camera.ui.preview

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.common.extensions.navigateSafe
import com.jalsaren.homelibrary.util.ToastUtil
import com.jalsaren.homelibrary.util.statusbar.StatusBarUtils
import com.tuya.smart.ipc.messagecenter.bean.CameraMessageBean

private const val TAG = "AlarmFragment"

class AlarmFragment : Fragment() {
    private lateinit var backIv: ImageView
    private lateinit var queryRv: RecyclerView
    private lateinit var viewModel: AlarmViewModel
    private lateinit var adapter: AlarmDetectionAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoped to the fragment rather than the activity, so the view model outlives view
        // recreation but is shared with no other screen.
        viewModel = ViewModelProvider(this).get(AlarmViewModel::class.java)
        val rootView = inflater.inflate(R.layout.alarm_fragment, container, false)
        initView(rootView)
        subscribeObserver()
        return rootView
    }

    private fun initView(view: View) {
        StatusBarUtils.setStatusBarColor(requireActivity(), android.R.color.black);
        queryRv = view.findViewById(R.id.query_list)
        backIv = view.findViewById(com.shuyu.gsyvideoplayer.lib.R.id.back)
        backIv.setOnClickListener { findNavController().popBackStack() }

        val manager =
            LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        queryRv.layoutManager = manager

        // Without a device_id argument, initData is never called and the list stays empty.
        arguments?.getString("device_id")?.let {
            viewModel.initData(queryRv, it)
        }

        adapter = AlarmDetectionAdapter(requireActivity())
        // Long presses are only logged; a tap builds the arguments for the large-image screen.
        adapter.setListener(object : AlarmDetectionAdapter.OnItemListener {
            override fun onLongClick(data: CameraMessageBean?) {
                Log.e(TAG, " onLongClick ${data} ")
            }

            override fun onItemClick(data: CameraMessageBean) {
                Log.e(TAG, " onItemClick ${data} ")
                val bundle = Bundle().apply {
                    putString("IMAGE_URL", data.attachPics)
                }
                findNavController().navigateSafe(
                    R.id.open_alarm_large_image,
                    bundle
                )
            }

        })
        queryRv.adapter = adapter
    }

    private fun subscribeObserver() {
        viewModel.messageList.observe(viewLifecycleOwner, Observer { list ->
            if (null != list && list.isNotEmpty()) {
                adapter.updateAlarmDetectionMessage(list)
                adapter.notifyDataSetChanged()
            }
        })
        viewModel.toastMsg.observe(viewLifecycleOwner, Observer { msg ->
            msg?.let {
                ToastUtil.showToast(requireActivity(), it)
            }
        })
    }

    override fun onDestroyView() {
        // Clears view-model data before the base class tears down the view, since the view model
        // itself outlives this view.
        viewModel.clearData()
        super.onDestroyView()
    }

}
