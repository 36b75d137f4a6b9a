/*
 * Shows a screen where the user says whether the device is flashing, and routes each answer
 * through the navigation graph. Every click handler fires one navigation call. The back image pops
 * the back stack. The flashing text opens Wi‑Fi setup. The not-flashing text opens the reset
 * screen.
 */
package com.jalsaren.homelibrary.camera.ui.bind

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.util.statusbar.StatusBarUtils

class DeviceStatusFragment : Fragment() {

  private lateinit var notificationsViewModel: DeviceStatusViewModel
  private lateinit var backImg: ImageView
  private lateinit var flashingTxt: TextView
  private lateinit var notFlashingTxt: TextView

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Scoped to this fragment, so the same instance is returned across configuration changes while
    // the fragment lives.
    notificationsViewModel =
      ViewModelProvider(this).get(DeviceStatusViewModel::class.java)

    // Runs on every view creation, so the colour request repeats whenever the user returns to this
    // screen.
    StatusBarUtils.setStatusBarColor(requireActivity(), R.color.white)

    val root = inflater.inflate(R.layout.fragment_device_status, container, false)
    backImg = root.findViewById(R.id.back)
    backImg.setOnClickListener {
      // Popping instead of navigating returns to whichever screen opened this one.
      findNavController().popBackStack()
    }
    flashingTxt = root.findViewById(R.id.bind_status_flashing)
    flashingTxt.setOnClickListener {
      findNavController().navigate(R.id.open_set_wifi)
    }

    notFlashingTxt = root.findViewById(R.id.bind_status_not_flashing)
    notFlashingTxt.setOnClickListener {
      findNavController().navigate(R.id.open_reset_from_device_status)
    }

    return root
  }
}
