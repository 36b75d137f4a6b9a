/*
 * Collects the Wi‑Fi name and password for the camera, then navigates to camera binding with both
 * in a bundle. Once coarse location is granted, the SSID field fills from the current connection.
 * It fills again on each Wi‑Fi state-change broadcast and warns on 5 GHz networks. A receiver
 * lives from onCreateView to onDestroyView, and one shared listener handles all clicks by view id.
 */
package com.jalsaren.homelibrary.camera.ui.bind

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.common.extensions.navigateSafe
import com.jalsaren.homelibrary.util.NetWork
import com.jalsaren.homelibrary.util.ToastUtil
import com.tuya.smart.android.device.utils.WiFiUtil
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.Rationale

class SetWifiFragment : Fragment() {

  private lateinit var setWifiViewModel: SetWifiViewModel
  private lateinit var backImg: ImageView
  private lateinit var currentWifiTxt: EditText
  private lateinit var switchWifiTxt: TextView
  private lateinit var wifiPwTxt: EditText
  private lateinit var nextTxt: TextView

  /**
   * When no SSID is reported the field is left as it is, so typed text survives an empty read. The
   * 5 GHz check runs only on a non-empty name.
   */
  private fun setSSID() {
    val ssid = WiFiUtil.getCurrentSSID(requireActivity())
    if (ssid.isNotEmpty()) {
      currentWifiTxt.setText(ssid)
			val is5GHz = NetWork.is5GHz(ssid, requireActivity())
			if (is5GHz) {
				ToastUtil.showToast_long(requireActivity(), "不支持5G wifi下摄像头绑定")
			}
    }
  }

  private fun initView(root: View) {
    currentWifiTxt = root.findViewById(R.id.current_wifi_name)
    switchWifiTxt = root.findViewById(R.id.switch_wifi)
    wifiPwTxt = root.findViewById(R.id.wifi_passwd)
    nextTxt = root.findViewById(R.id.set_wifi_next)

    backImg = root.findViewById(R.id.back)

    // The listener property is initialised when the fragment is constructed, so it already exists
    // here even though it is declared further down.
    backImg.setOnClickListener(clickListener)
    switchWifiTxt.setOnClickListener(clickListener)
    nextTxt.setOnClickListener(clickListener)

    // If the permission is already granted, the field fills at once. Otherwise the request runs,
    // the rationale proceeds without asking, and a denial leaves the field empty for manual entry.
    if (AndPermission.hasPermissions(
        this@SetWifiFragment,
        arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION)
      )
    ) {
      setSSID()
    } else {
      AndPermission.with(this@SetWifiFragment)
        .runtime()
        .permission(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION))
        .rationale(Rationale<@JvmSuppressWildcards List<String>> { _, _, executor ->
          executor.execute()
        })
        .onGranted(Action<@JvmSuppressWildcards List<String>> { permissions ->
          setSSID()
        })
        .onDenied(Action<@JvmSuppressWildcards List<String>> {
        })
        .start()
    }
  }

  private fun userOtherWifi() {
    var intent = Intent(Settings.ACTION_WIFI_SETTINGS)
    // Settings start only when some activity resolves the intent, which avoids a failed launch on
    // devices without one.
    if (intent.resolveActivity(requireActivity().packageManager) != null) {
      requireActivity().startActivity(intent)
    } else {
      intent = Intent(Settings.ACTION_WIFI_SETTINGS)
      if (intent.resolveActivity(requireActivity().packageManager) != null) {
        requireActivity().startActivity(intent)
      }
    }
  }

  private val clickListener: View.OnClickListener = View.OnClickListener {
    when (it.id) {
      R.id.set_wifi_next -> {
        val wifiSSID = currentWifiTxt.text
        val wifiPW = wifiPwTxt.text

        // The checks are independent. If both fields are empty, two toasts show and nothing
        // navigates. If the SSID is filled and the password is empty, only the password toast
        // shows.
        if (wifiSSID.isNotEmpty() && wifiPW.isNotEmpty()) {
          // Both values are converted to strings under the keys wifi_ssid and wifi_pw, so the text
          // is fixed at click time.
          val bundle = Bundle().also { b ->
            b.putString("wifi_ssid", wifiSSID.toString())
            b.putString("wifi_pw", wifiPW.toString())
          }
					findNavController().navigateSafe(R.id.open_bind_camera, bundle);
        }

        if (wifiSSID.isEmpty()){
          ToastUtil.showToast_long(requireActivity(), "请输入有效Wifi SSID")
        }

        if (wifiPW.isEmpty()){
          ToastUtil.showToast_long(requireActivity(), "请输入有效Wifi密码")
        }
      }

      R.id.back -> {
        findNavController().popBackStack()
      }

      R.id.switch_wifi -> {
        userOtherWifi()
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    setWifiViewModel = ViewModelProvider(this).get(SetWifiViewModel::class.java)

    val root = inflater.inflate(R.layout.fragment_set_wifi, container, false)

    initView(root)

    // Registered after initView because onReceive calls setSSID, which writes to the lateinit SSID
    // field.
    requireActivity().registerReceiver(broadcastReceiver, IntentFilter("android.net.wifi.STATE_CHANGE"))

    return root
  }

  private val broadcastReceiver = object : BroadcastReceiver() {
    override fun onReceive(c: Context, intent: Intent) {
      if (intent.action.equals("android.net.wifi.STATE_CHANGE")) {
        setSSID()
      }
    }
  }

	override fun onDestroyView() {
		// Pairs with the registration in onCreateView, so the receiver stops writing to the field
		// once its view is destroyed.
		requireActivity().unregisterReceiver(broadcastReceiver);
		super.onDestroyView()
	}
}
