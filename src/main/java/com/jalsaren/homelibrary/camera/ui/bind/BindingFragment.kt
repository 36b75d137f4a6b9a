/*
 * Drives the camera pairing screen. When the view is created it resets the view model, observes
 * its LiveData, asks for an activator token and starts a one-second progress tick. When the token
 * arrives, the fragment starts the Wi-Fi connection with the SSID and password from its arguments.
 * The found, registered and activated events select the three status labels. Activation stops both
 * the activator and the tick and navigates to completion with the device name, id and p2p type. A
 * bind error or the hundredth tick navigates to the failure screen instead.
 */
package com.jalsaren.homelibrary.camera.ui.bind

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.common.extensions.navigateSafe
import com.jalsaren.homelibrary.util.ToastUtil
import com.jalsaren.homelibrary.util.tuya.circleprogress.CircleProgressView
import com.tuya.smart.sdk.bean.DeviceBean

private const val TAG = "BindingFragment"

class BindingFragment : Fragment() {

    companion object {
        fun newInstance() = BindingFragment()
        /**
         * Message code for the self-repeating progress tick; removing messages with this code
         * stops the countdown.
         */
        const val MSG_COUNTING = 0x65
    }

    private lateinit var viewModel: BindingViewModel
    private lateinit var circleView: CircleProgressView
    private lateinit var deviceInit: TextView
    private lateinit var deviceFound: TextView
    private lateinit var deviceRegisterCloud: TextView
    private lateinit var backImg: ImageView
    private lateinit var deviceName: String
    /**
     * Counts ticks. It doubles as the circle's progress value and triggers the timeout when it
     * reaches 100.
     */
    private var time = 0;

    private var ssidName: String? = null
    private var wifiPw: String? = null
    /**
     * Runs on the main looper so the tick can update views. Each tick reschedules itself one
     * second later. The first message is sent without delay, so time is 1 at start and reaches 100
     * about 99 seconds later.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg?.what) {
                MSG_COUNTING -> {
                    time++
                    circleView.setValueAnimated(time.toFloat(), 1000)
                    // At 100 the tick is not rescheduled and the screen switches to the failure
                    // destination after a long toast.
                    if (time == 100) {
                        removeMessages(MSG_COUNTING)
                        ToastUtil.showToast_long(requireActivity(), "连接摄像头失败")
                        findNavController().navigate(R.id.open_bind_fail)
                    } else {
                        sendEmptyMessageDelayed(MSG_COUNTING, 1000)
                    }
                }
            }
        }
    }

    private fun subscribeObserver() {
        viewModel.deviceToken.observe(viewLifecycleOwner, object : Observer<String?> {
            override fun onChanged(token: String?) {
                // Empty tokens come from clearData and are ignored. Connecting also needs both
                // Wi-Fi arguments; without them the token is dropped and only the timeout ends the
                // screen.
                if (token!!.isNotEmpty()) {
                    Log.e(TAG, " device token " + token + " ")
                    if (ssidName != null && wifiPw != null) {
                        viewModel.startConnect(
                            ssidName!!,
                            wifiPw!!,
                            token,
                            requireActivity()
                        )
                    }
                }
            }
        })

        viewModel.deviceFindMSg.observe(viewLifecycleOwner, object : Observer<String?> {
            override fun onChanged(str: String?) {
                if (str!!.isNotEmpty()) {
                    Log.e(TAG, " DEVICE_FIND " + str + " ")
                    deviceFound.isSelected = true
                }
            }
        })

        viewModel.bindSuccessMSg.observe(viewLifecycleOwner, object : Observer<String?> {
            override fun onChanged(str: String?) {
                if (str!!.isNotEmpty()) {
                    Log.e(TAG, " DEVICE_BIND_SUCCESS " + str + " ")
                    // Kept because the completion bundle built in the activation observer reads
                    // this value.
                    deviceName = str
                    deviceRegisterCloud.isSelected = true
                }
            }
        })

        viewModel.bindErrorMSg.observe(viewLifecycleOwner, object : Observer<String?> {
            override fun onChanged(str: String?) {
                if (str!!.isNotEmpty()) {
                    Log.e(TAG, " DEVICE_BIND_FAIL " + str + " ")
                    // Stops the tick so it cannot navigate to the failure screen a second time.
                    handler.removeMessages(MSG_COUNTING)
                    ToastUtil.showToast_long(requireActivity(), "连接摄像头失败")
                    findNavController().navigate(R.id.open_bind_fail)
                }
            }
        })

        viewModel.deviceBean.observe(viewLifecycleOwner, object : Observer<DeviceBean?> {
            override fun onChanged(bean: DeviceBean?) {
                if (bean != null) {
                    Log.e(TAG, " onActiveSuccess " + bean + " ")
                    deviceInit.isSelected = true
                    circleView.setValueAnimated(100f, 1000)
                    // Stops the activator and the tick so no later error or timeout navigates away
                    // from the completion flow.
                    viewModel.cancel()
                    handler.removeMessages(MSG_COUNTING)
                    // p2pType comes from the device skills, -1 when there are none
                    val skills: Map<String, Any>? = bean?.skills
                    val deviceId = bean?.devId
                    // A non-Int value or a missing key also gives -1. For example, skills
                    // {"p2pType": 4} gives 4, {"p2pType": "4"} gives -1, and empty skills give -1.
                    val p2pType = if (skills != null && skills.isNotEmpty())  (skills["p2pType"] as? Int ?: -1) else -1
                    val bundle = bundleOf(
                        "tuya_device_name" to deviceName,
                        "device_id" to deviceId,
                        "p2p_type" to p2pType
                    )
                    findNavController().navigateSafe(
                        R.id.open_bind_completion,
                        bundle
                    )
                }
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.binding_fragment, container, false)
        viewModel = ViewModelProvider(this).get(BindingViewModel::class.java)
        // Clears values the fragment-scoped view model may still hold from an earlier view,
        // because the observers registered below would replay them. Empty strings and null are
        // exactly what those observers skip.
        viewModel.clearData()
        circleView = root.findViewById<CircleProgressView>(R.id.circleView)
        deviceInit = root.findViewById(R.id.device_init)
        deviceRegisterCloud = root.findViewById(R.id.register_cloud)
        deviceFound = root.findViewById(R.id.find_device)
        backImg = root.findViewById<ImageView>(R.id.back)
        backImg.setOnClickListener {
            findNavController().popBackStack()
        }
        // Read before subscribeObserver, since the token observer needs both values to start
        // connecting.
        ssidName = arguments?.getString("wifi_ssid")
        wifiPw = arguments?.getString("wifi_pw")
        subscribeObserver()
        viewModel.getTokenForConfigDevice()
        // Starts the countdown immediately; onDestroyView stops it.
        handler.sendEmptyMessage(MSG_COUNTING)
        return root
    }

    override fun onDestroyView() {
        // Resetting and removing keeps a pending tick from touching destroyed views and lets a new
        // view restart from zero.
        time = 0
        handler.removeMessages(MSG_COUNTING)
        super.onDestroyView()
    }
}
