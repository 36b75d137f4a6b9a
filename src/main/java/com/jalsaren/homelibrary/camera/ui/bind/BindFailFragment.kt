/*
 * Shows the screen for a failed camera binding and offers three ways out: back pops the navigation
 * stack, the reset link opens the reset graph, and the service link dials a fixed number.
 * onCreateView looks up the views and wires every listener, so the lateinit fields hold values
 * only after it has run. Dialling passes a runtime permission check before callGuestService starts
 * the call intent.
 */
package com.jalsaren.homelibrary.camera.ui.bind

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.jalsaren.homelibrary.R
import com.yanzhenjie.permission.AndPermission

class BindFailFragment : Fragment() {
    private lateinit var backImg: ImageView
    private lateinit var resetTx: TextView
    private lateinit var callGuestServiceTx: TextView
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_binding_fail, container, false)
        backImg = view.findViewById(R.id.back)
        resetTx = view.findViewById<TextView>(R.id.how_to_reset_camera)
        callGuestServiceTx = view.findViewById(R.id.call_guest_service)
        // Placing the call needs CALL_PHONE; request it first if not yet granted
        callGuestServiceTx.setOnClickListener {
            if (!AndPermission.hasPermissions(
                    this,
                    arrayOf(Manifest.permission.CALL_PHONE)
                )
            ) {
                // The rationale callback resumes the request at once, so the system prompt appears
                // with no explanation shown first. An empty onDenied means a refusal leaves the
                // screen unchanged.
                AndPermission.with(this)
                    .runtime()
                    .permission(arrayOf(Manifest.permission.CALL_PHONE))
                    .rationale { context, data, executor -> executor.execute() }
                    .onGranted {
                        callGuestService()
                    }
                    .onDenied {}
                    .start()
            } else {
                callGuestService()
            }
        }

        backImg.setOnClickListener {
            findNavController().popBackStack()
        }

        resetTx.setOnClickListener {

            // This uses the raw action id. BindFailFragmentDirections.openResetGraph builds
            // directions for the same id.
            findNavController().navigate(R.id.open_reset_graph)
        }
        return view
    }

    /**
     * ACTION_CALL places the call without a dialer confirmation and needs CALL_PHONE already
     * granted. The click handler above checks or requests the permission before calling here.
     */
    fun callGuestService() {
        val intent = Intent(Intent.ACTION_CALL)
        intent.data = Uri.parse("tel:" + "010-00000000")
        startActivity(intent)

    }

}
