/*
 * Shows the devices of the user's first home and lets the user open a camera, add one, or unbind
 * one. onCreateView wires the views, subscribes to HomeViewModel's LiveData, creates the adapter,
 * and then calls getHomeinfo. The resulting homeList triggers getHomeDetails for the first home,
 * and homeDetail then fills both the adapter and devListCopy with owned devices followed by shared
 * ones. Click positions index into devListCopy, which mirrors the adapter's order. A confirmed
 * long press asks the view model to unbind the device, and the isUnbind observer then drops that
 * entry locally.
 */
package com.jalsaren.homelibrary.camera.ui.home

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.bean.UserInfo
import com.jalsaren.homelibrary.common.extensions.navigateSafe
import com.jalsaren.homelibrary.util.ToastUtil
import com.jalsaren.homelibrary.util.statusbar.StatusBarUtils
import com.tencent.mmkv.MMKV
import com.tuya.smart.home.sdk.bean.HomeBean
import com.tuya.smart.sdk.bean.DeviceBean

class HomeFragment : Fragment() {

    private lateinit var homeViewModel: HomeViewModel
    private lateinit var deviceAdapter: DeviceAdapter

    private lateinit var backImg: ImageView
    private lateinit var homeBind: ImageView
    private lateinit var devListView: ListView

    private lateinit var userInfo: UserInfo
    private val defaultMK = MMKV.defaultMMKV();
    /**
     * Kept in the same order as the adapter rows, owned devices first and then shared ones, so
     * that list positions index it directly.
     */
    private val devListCopy = ArrayList<DeviceBean>();
    /**
     * Set by a long press, then read by the confirm dialog and by the isUnbind observer to know
     * which entry to remove.
     */
    var unbindIndex = 0;
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        homeViewModel =
            ViewModelProvider(this).get(HomeViewModel::class.java)

        StatusBarUtils.setStatusBarColor(requireActivity(), R.color.camera_home_status_bar_color)
        val root = inflater.inflate(R.layout.fragment_home, container, false)
        initView(root)
        subscribeHomeList()
        subscribeHomeDetail()
        // deviceAdapter is lateinit. It is assigned here, before any observer can use it, because
        // LiveData delivers values only once the view lifecycle has started, which is after
        // onCreateView returns.
        initAdapter()
        homeViewModel.getHomeinfo()
        return root
    }

    private val onClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            when (v.id) {
                // Finishes the whole host activity, not just this fragment.
                R.id.back_camera_home -> requireActivity().finish()
                R.id.camera_home_bind -> {
                    findNavController().navigate(R.id.open_bind)
                }
            }
        }
    }

    private fun subscribeHomeList() {
        homeViewModel.homeList
            .observe(viewLifecycleOwner, object : Observer<List<HomeBean>> {
                override fun onChanged(homeList: List<HomeBean>) {
                    if (homeList.isEmpty()) {
                        Log.e("HomeFragment", " no home exist ")
                        return;
                    }
                    // Only the first home is loaded, and any other homes are ignored.
                    val homeId = homeList.get(0).homeId;
                    Log.e("HomeFragment", " homeId is $homeId ")
                    homeViewModel.getHomeDetails(homeId);
                }
            })
    }

    private fun subscribeHomeDetail() {
        homeViewModel.homeDetail.observe(viewLifecycleOwner, object : Observer<HomeBean?> {
            override fun onChanged(homeBean: HomeBean?) {
                if (homeBean != null) {
                    // Owned devices come first, so any position at or beyond deviceList.size is a
                    // shared device.
                    deviceAdapter.setData(homeBean.deviceList + homeBean.sharedDeviceList)
                    devListCopy.clear()
                    devListCopy.addAll(homeBean.deviceList + homeBean.sharedDeviceList)
                }
            }
        })
        homeViewModel.isUnbind.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(isUnbind: Boolean) {
                // The size check keeps the removal from running when there is nothing loaded to
                // remove.
                if (isUnbind && devListCopy.size > 0) {
                    // Stores false in MMKV under the removed device's id before the entry is
                    // dropped from the local copy.
                    defaultMK.encode(devListCopy.get(unbindIndex).devId, false);
                    devListCopy.removeAt(unbindIndex);
                    deviceAdapter.setData(devListCopy)
                }
            }
        })

    }

    private fun initView(root: View) {
        backImg = root.findViewById(R.id.back_camera_home)
        backImg.setOnClickListener(onClickListener)
        devListView = root.findViewById(R.id.lv_device_list)
        homeBind = root.findViewById(R.id.camera_home_bind)
        homeBind.setOnClickListener(onClickListener)
        // Reads the saved user info under the "user_info" key so the title can be built from the
        // nickname.
        userInfo = defaultMK.decodeParcelable("user_info", UserInfo::class.java, null)
        root.findViewById<TextView>(R.id.camera_home_name).text = "${userInfo.nickname}的家"
    }

    private fun initAdapter() {
        deviceAdapter = DeviceAdapter(requireActivity())
        devListView.adapter = deviceAdapter
        devListView.onItemLongClickListener = object : AdapterView.OnItemLongClickListener {
            override fun onItemLongClick(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ): Boolean {
                Log.e("HomeFragment", " long click position $position ")
                // A position at or past devListCopy.size is the add row, and a long press there
                // opens no dialog.
                if (position < devListCopy.size) {
                    unbindIndex = position;
                    val  dialogClickListener: DialogInterface.OnClickListener = object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                // Hands the index and the list to the view model. The local list
                                // changes only once isUnbind reports back.
                                homeViewModel.unBindDevice(unbindIndex, devListCopy)
                            }
                            // The dialog is dismissed whichever button is pressed.
                            dialog!!.dismiss()
                        }
                    }
                    val builder = AlertDialog.Builder(requireActivity(), R.style.Dialog_Alert)
                    builder.setNegativeButton("取消", dialogClickListener)
                    builder.setPositiveButton("确定", dialogClickListener)
                    builder.setTitle("提示");
                    builder.setMessage("确定要移除设备么？");
                    // Not cancelable, so the dialog closes only through one of its two buttons.
                    builder.setCancelable(false);
                    builder.create().show()
                }
                // Returns true even for the add row, which consumes the long press so no item
                // click follows it.
                return true
            }
        }
        devListView.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                Log.e("HomeFragment", " click position $position ")
                // Same add-row test as for the long press. Positions past the device list open the
                // bind screen instead.
                if (position < devListCopy.size) {
                    val deviceBean = devListCopy[position]
                    if (deviceBean.isOnline) {
                        //查询P2P信息
                        val skills = deviceBean.skills
                        val devId = deviceBean.devId
                        var p2pType = -1
                        if (skills != null && !skills.isEmpty()) {
                            // p2pType stays -1 when skills is null or empty, or when the "p2pType"
                            // entry is missing or not an Int.
                            p2pType = skills["p2pType"] as? Int ?: -1
                        }
                        val args = Bundle()
                        // Marks shared devices by position. For example, with 2 owned and 1 shared
                        // device, position 2 is at or past deviceList.size, so it is sent as a
                        // shared device.
                        if (position >= homeViewModel.homeDetail.value!!.deviceList.size) {
                            args.putBoolean("is_share_device", true);
                        } else {
                            args.putBoolean("is_share_device", false);
                        }
                        args.putString("device_id", devId)
                        args.putInt("p2p_type", p2pType)
                        findNavController().navigateSafe(R.id.open_camera, args)
                    } else {
                        // Offline devices do not navigate and only show a long toast.
                        ToastUtil.showToast_long(requireActivity(), "该摄像头不在线");
                    }
                } else {
                    // The trailing add row leads to the same bind destination as the bind icon.
                    findNavController().navigate(R.id.open_bind)
                }
            }

        }
    }
}
