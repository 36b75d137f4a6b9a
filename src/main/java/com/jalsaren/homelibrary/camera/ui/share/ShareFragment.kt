/*
 * Lists the users a camera device is shared with and lets the user remove one or share with more
 * people. The device id comes from the fragment arguments, or from the host activity's intent when
 * there are no arguments. ShareViewModel receives the adapter, the saved token and that id, then
 * loads the list; its LiveData only log removals and show toasts. Tapping a row stores its
 * position and opens a dimmed popup whose remove button hands that row's user to the view model.
 * An update result from MyFamilyActivity reloads the list.
 */
package com.jalsaren.homelibrary.camera.ui.share

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.common.CommonConfig
import com.jalsaren.homelibrary.familydynamics.MyFamilyActivity
import com.jalsaren.homelibrary.util.ToastUtil
import com.jalsaren.homelibrary.util.statusbar.StatusBarUtils

private const val TAG = "ShareFragment"

class ShareFragment : Fragment() {


    private lateinit var viewModel: ShareViewModel
    private lateinit var sharedAdapter: SharedCameraAdapter
    private var deviceId: String? = null
    /**
     * Position of the last tapped row, -1 until one is chosen. The popup's remove button reads it,
     * and that popup only opens from a row tap that also sets it.
     */
    private var removeIndex = -1
    /**
     * True only when there are no arguments and the activity intent carries share_from_activity.
     * Back then finishes the activity instead of popping navigation.
     */
    private var isFromActivity = false
    private lateinit var userSP: SharedPreferences
    lateinit var sharedUserRv: RecyclerView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        StatusBarUtils.setStatusBarColor(requireActivity(), R.color.white)
        val inflate = inflater.inflate(R.layout.share_fragment, container, false)

        sharedUserRv = inflate.findViewById(R.id.shared_family_list)
        // Created here, before onViewCreated, because initData receives this adapter there.
        sharedAdapter = SharedCameraAdapter(requireActivity())
        sharedAdapter.setListener(object : SharedCameraAdapter.OnItemListener {
            override fun onLongClick(position: Int) {
                popUpGuider()
                removeIndex = position
            }

            override fun onItemClick(position: Int) {
                popUpGuider()
                removeIndex = position
            }
        })

        val linearLayoutManager = LinearLayoutManager(requireActivity(),
            LinearLayoutManager.VERTICAL, false)
        sharedUserRv.layoutManager = linearLayoutManager
        sharedUserRv.adapter = sharedAdapter

        return inflate
    }


    private fun subscribeObserver() {
        viewModel.isRemoveSuccess.observe(viewLifecycleOwner, Observer {
            if (it) {
                Log.e(TAG, "isRemoveSuccess")
            }
        })

        viewModel.toastMsg.observe(viewLifecycleOwner, Observer {
            if (it.isNotEmpty()) {
                ToastUtil.showToast(requireActivity(), it)
            }
        })
    }

    private fun handleRemoveEvent(uid: String) {
        val memberId = viewModel.getMemberId(uid)
        // A member id of zero or below sends no removal request.
        if (memberId > 0)
            viewModel.removeShareUser(deviceId!!, memberId, removeIndex)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With arguments present, isFromActivity keeps its false default, so back pops the
        // navigation stack.
        if (arguments != null){
            deviceId = arguments?.getString("device_id")
        } else {
            deviceId = requireActivity().intent.getStringExtra("device_id")
            isFromActivity = requireActivity().intent.getBooleanExtra("share_from_activity",false)
        }
        // The view model must exist before subscribeObserver and initData run. A device_id missing
        // from both sources makes the !! calls below throw.
        viewModel = ViewModelProvider(this).get(ShareViewModel::class.java)
        subscribeObserver()
        userSP = requireActivity().getSharedPreferences("user", Context.MODE_PRIVATE)
        // The empty default means a missing token is passed on as an empty string.
        val token = userSP.getString("token", "")
        viewModel.initData(sharedAdapter, token!!, deviceId!!)
        viewModel.getShareUsers(deviceId!!)

        requireView().findViewById<ImageView>(R.id.share_camera_plus).setOnClickListener {
            val intent = Intent(requireActivity(), MyFamilyActivity::class.java)
            intent.putExtra("share_camera", "tuya")
            intent.putExtra("device_id", deviceId)
            startActivityForResult(intent, CommonConfig.SHARE_FRAGMENT_REQUEST_CODE)
        }

        requireView().findViewById<ImageView>(R.id.back).setOnClickListener {
            if (isFromActivity){
                requireActivity().finish()
            } else {
                findNavController().popBackStack()

            }
        }
    }

    private fun popUpGuider() {
        val contentView =
            LayoutInflater.from(requireActivity())
                .inflate(R.layout.remove_shared_user_layout, null, false) as ConstraintLayout
        val popupWindow = PopupWindow(
            contentView,
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        popupWindow.isFocusable = true
        // Any dismissal, including an outside touch or back on this focusable popup, restores full
        // window opacity, so the 0.4 dim set next is undone.
        popupWindow.setOnDismissListener { setWndAlpha(1.0f) }
        setWndAlpha(0.4f)
        // Showing is posted to the list so it runs after the current view work, once the anchor is
        // attached to a window. The background tap handler is set at the same time.
        sharedUserRv.post {
            popupWindow.showAtLocation(sharedUserRv, Gravity.TOP, 0, 0)
            popupWindow.isOutsideTouchable = true
            contentView.setOnClickListener {
                setWndAlpha(1.0f)
                popupWindow.dismiss()
            }
        }

        contentView.findViewById<TextView>(R.id.remove_user).setOnClickListener {
            // Looks up the user in the adapter's current list by the stored position. removeIndex
            // also goes to the view model together with the member id.
            val user =
                sharedAdapter.infoList[removeIndex]
            val uid = user.id
            handleRemoveEvent(uid)
            setWndAlpha(1.0f)
            popupWindow.dismiss()
        }
        contentView.findViewById<TextView>(R.id.remove_cancel).setOnClickListener {
            setWndAlpha(1.0f)
            popupWindow.dismiss()
        }
    }

    internal fun setWndAlpha(alpha: Float) {
        // The attributes are changed and then set back on the window, which makes the window apply
        // the new alpha.
        val attributes = requireActivity().window.attributes
        attributes.alpha = alpha
        requireActivity().window.attributes = attributes
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the request code and the update result code must match; any other result leaves the
        // list unchanged.
        if (requestCode == CommonConfig.SHARE_FRAGMENT_REQUEST_CODE && resultCode == CommonConfig.SHARE_FRAGMENT_RESULT_UPDATE) {
            viewModel.getShareUsers(deviceId!!)
        }
    }

}
