/*
 * Lists nearby cast devices found through the Lelink source SDK and lets the user pick one for the
 * hosting CalendarDetailActivity. Setup waits until the view is posted. It then shows any device
 * the SDK already holds as connected and labels the current Wi-Fi network. Finally it registers a
 * browse listener and starts browsing. Each browse result rebuilds the device rows on the main
 * thread, and tapping a row connects, hands the device to the activity and navigates back.
 * Browsing stops in onStop and the listener is cleared in onDestroyView.
 */
package com.jalsaren.homelibrary.familydynamics

import android.content.Context
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.base.BaseFragment
import com.jalsaren.homelibrary.util.SizeUtils
import com.jalsaren.homelibrary.util.px2dp
import com.hpplay.sdk.source.api.LelinkSourceSDK
import com.hpplay.sdk.source.browse.api.IBrowseListener
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LeboSearchFragment : BaseFragment() {
    /**
     * One SDK instance is shared by view setup, the browse callback and the lifecycle methods that
     * stop browsing and detach the listener.
     */
    val lelinkSS: LelinkSourceSDK by lazy { LelinkSourceSDK.getInstance() }

    override fun getLayoutId(): Int {
        return R.layout.fragment_lebo_search
    }

    override fun initView(view: View?) {
        // Posting defers the setup until the view is attached, so requireView and the status bar
        // height are available.
        view?.post {
            // The top spacer takes the status bar height so the content starts below it.
            requireView().findViewById<View>(R.id.topView).layoutParams.height =
                SizeUtils.getStatusBarHeight(activity)
            requireView().findViewById<View>(R.id.topView).requestLayout()
            // A device the SDK already lists as connected is shown in the first row before any
            // browse result arrives, and tapping it connects again.
            if (!lelinkSS.connectInfos.isNullOrEmpty()) {
                requireView().findViewById<TextView>(R.id.deviceName1).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.deviceName1).text =
                    lelinkSS.connectInfos.get(0).name
                requireView().findViewById<TextView>(R.id.deviceName1).setOnClickListener {
                    (requireActivity() as CalendarDetailActivity).setLelinkInfo(lelinkSS.connectInfos.get(0))
                    lelinkSS.connect(lelinkSS.connectInfos.get(0))
                    (requireActivity() as CalendarDetailActivity).backToLastPage()
                }
            }
            val wifiManager =
                requireActivity().getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE) as WifiManager
            var wifiInfo: WifiInfo? = wifiManager.getConnectionInfo()
            // The system can return an empty SSID or the "<unknown ssid>" placeholder when it does
            // not expose the name.
            var wifiId = wifiInfo!!.getSSID()
            if (wifiId.isNullOrEmpty() || wifiId.equals("<unknown ssid>")) {
                // Falls back to the saved network whose networkId matches the current connection;
                // if several matched, the last one would win.
                val existingConfigs = wifiManager.getConfiguredNetworks()
                for (existingConfig in existingConfigs) {
                    if (existingConfig.networkId == wifiManager.getConnectionInfo().getNetworkId()) {
                        wifiId = existingConfig.SSID
                    }
                }
            }
            // Without a usable name the label shows only its prefix.
            requireView().findViewById<TextView>(R.id.wifiName).text =
                if (wifiId.isNullOrEmpty() || wifiId.equals("<unknown ssid>")) "当前WiFi：" else "当前WiFi：" + wifiId
            lelinkSS.setBrowseResultListener(object : IBrowseListener {
                override fun onBrowse(
                    resultType: Int,
                    dataList: List<LelinkServiceInfo>
                ) {
                    // Browse results may arrive off the main thread, so view updates are moved to
                    // Dispatchers.Main.
                    GlobalScope.launch(Dispatchers.Main) {
                        // The callback can fire after the view is gone, and requireView would
                        // throw then.
                        if (this@LeboSearchFragment.view == null) return@launch
                        when (resultType) {
                            // Result type 1 carries a device list; an empty list leaves the
                            // current rows unchanged.
                            1 -> {
                                if (dataList == null || dataList.isEmpty()) {
                                    return@launch
                                }
                                // The first device always goes into the fixed deviceName1 row, and
                                // the rest are inflated below it.
                                requireView().findViewById<TextView>(R.id.title).text = "可投屏设备"
                                requireView().findViewById<TextView>(R.id.deviceName1).visibility =
                                    View.VISIBLE
                                requireView().findViewById<TextView>(R.id.deviceName1).text =
                                    dataList[0].name
                                requireView().findViewById<TextView>(R.id.deviceName1)
                                    .setOnClickListener {
                                        (requireActivity() as CalendarDetailActivity).setLelinkInfo(
                                            dataList[0]
                                        )
                                        lelinkSS.connect(dataList[0])
                                        (requireActivity() as CalendarDetailActivity).backToLastPage()
                                    }
                                val deviceLinear = requireView().findViewById<LinearLayout>(R.id.deviceLinear)
                                // Removes rows from an earlier result and keeps only child 0, so
                                // repeated callbacks don't stack duplicates; with 4 children, 3
                                // are removed starting at index 1.
                                if (deviceLinear.childCount > 1) {
                                    deviceLinear.removeViews(1, deviceLinear.childCount - 1)
                                }
                                if (dataList.size > 1) {
                                    val textViewHeight = this@LeboSearchFragment.px2dp(34)
                                    val textViewMargin = this@LeboSearchFragment.px2dp(25)
                                    // After clearing, each inflate appends one child, so device i
                                    // lands at child i; a 3-device list fills children 1 and 2.
                                    dataList.forEachIndexed { index, lelinkServiceInfo ->
                                        if (index != 0) {
                                            LayoutInflater.from(requireActivity()).inflate(
                                                R.layout.fragment_lebo_item_text,
                                                requireView().findViewById(R.id.deviceLinear),
                                                true
                                            )
                                            // Inflating with attachToRoot true returns the parent,
                                            // so the new row is fetched by its index instead.
                                            requireView().findViewById<LinearLayout>(R.id.deviceLinear)
                                                .getChildAt(index).let {
                                                    (it as TextView).text = lelinkServiceInfo.name
                                                    it.setOnClickListener {
                                                        (requireActivity() as CalendarDetailActivity).setLelinkInfo(
                                                            lelinkServiceInfo
                                                        )
                                                        lelinkSS.connect(lelinkServiceInfo)
                                                        (requireActivity() as CalendarDetailActivity).backToLastPage()
                                                    }
                                                }
                                        }
                                    }
                                }
                            }
                            2 -> {

                            }
                            else -> {
                                // For other result types, the first row is only made visible again
                                // if it still holds the no-device text.
                                if (requireView().findViewById<TextView>(R.id.deviceName1).text == "没有可投屏的设备") {
                                    requireView().findViewById<TextView>(R.id.deviceName1).visibility =
                                        View.VISIBLE
                                }
                            }
                        }
                    }
                }

            })
            // Browsing starts after the listener is set, so no early result is missed.
            lelinkSS.startBrowse()
            requireView().findViewById<ImageView>(R.id.backIv).setOnClickListener {
                (requireActivity() as CalendarDetailActivity).backToLastPage()
            }
        }
    }

    override fun initData() {

    }

    override fun onStop() {
        super.onStop()
        // Browsing restarts only when initView runs again.
        lelinkSS.stopBrowse()
    }

    override fun onDestroyView() {
        // Detaching the listener before the view is destroyed stops callbacks from reaching a
        // fragment with no view.
        lelinkSS.setBrowseResultListener(null)
        super.onDestroyView()
    }
}
