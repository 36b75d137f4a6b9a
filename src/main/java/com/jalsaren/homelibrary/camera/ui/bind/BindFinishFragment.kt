/*
 * Shows the success screen after a camera is added and titles it with the device name passed in
 * the fragment arguments. onCreateView reads the arguments once into deviceId and p2pType. The
 * finish button copies both into a new bundle and moves to the panel destination through
 * navigateSafe.
 */
package com.jalsaren.homelibrary.camera.ui.bind

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.common.extensions.navigateSafe

private const val TAG = "BindFinishFragment"
class BindFinishFragment : Fragment() {

    companion object {
        fun newInstance() = BindFinishFragment()
    }

    private lateinit var viewModel: BindFinishViewModel
    private lateinit var backImg:ImageView
    private lateinit var connectFinish:TextView
    private var deviceId:String? = null
    private var p2pType : Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The provider is scoped to this fragment, so the same view model instance survives view
        // recreation while the fragment lives.
        viewModel = ViewModelProvider(this).get(BindFinishViewModel::class.java)

        // This read is null-safe. The two reads below use requireArguments, which throws
        // IllegalStateException when the fragment was created without arguments.
        val mSearchedDevice = arguments?.getString("tuya_device_name")
        deviceId = requireArguments().getString("device_id")
        // -1 is returned when the key is absent and overwrites the field's initial 0.
        p2pType = requireArguments().getInt("p2p_type",-1)
      val root =  inflater.inflate(R.layout.bind_finish_fragment, container, false)
        backImg = root.findViewById(R.id.back)
        connectFinish = root.findViewById(R.id.connect_finish)
        backImg.setOnClickListener {
            findNavController().popBackStack()
        }

        connectFinish.setOnClickListener {

            // Navigation happens only when a device id was passed. Otherwise the tap just logs an
            // error and the screen stays.
            if(deviceId != null){
                val bundle = Bundle().apply {
                    putString("device_id",deviceId)
                    putInt("p2p_type",p2pType)
                }
                findNavController().navigateSafe(R.id.open_panel_from_bind_completion, bundle)
            }else{
                Log.e(TAG," open_panel_from_bind_completion fail deviceId null ")
            }

        }
        val nameTxt = root.findViewById<TextView>(R.id.camera_name)
        // A fixed suffix is appended to the device name read from the arguments.
        nameTxt.text = mSearchedDevice + "添加成功"
        return root
    }


}
