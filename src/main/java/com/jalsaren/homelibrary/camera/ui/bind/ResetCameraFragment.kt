/*
 * Shows the camera reset screen with two exits. Confirming the reset navigates to the device
 * status screen through its own action. The back image pops the back stack.
 */
package com.jalsaren.homelibrary.camera.ui.bind

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.jalsaren.homelibrary.R

class ResetCameraFragment : Fragment() {

  private lateinit var backImg: ImageView
  private lateinit var alreadySetTx: TextView

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {

    val root = inflater.inflate(R.layout.fragment_reset_camera, container, false)
    backImg = root.findViewById(R.id.back)
    alreadySetTx = root.findViewById(R.id.reset_done)
    // Navigates by action id, so the graph must define this action from the reset destination or
    // NavController throws.
    alreadySetTx.setOnClickListener {
      findNavController().navigate(R.id.open_device_status_from_failure)
    }

    backImg.setOnClickListener {
      findNavController().popBackStack()
    }
    return root
  }
}
