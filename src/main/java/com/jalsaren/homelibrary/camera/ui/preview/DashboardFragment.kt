/*
 * Shows a live camera feed in a TuyaCameraView with a control panel around it, and hands the
 * camera work to DashboardViewModel. The fragment only forwards button clicks to the view model
 * and redraws controls from its LiveData. onCreateView sizes and wires the views, reads the
 * fragment arguments, starts the view model, asks for storage and audio permissions, attaches
 * observers and may show a guide overlay once. onResume, onPause and onDestroy drive the camera
 * through the view model. Snapshot and recording results come back as paths and can open
 * PlusEditActivity with that file.
 */
package com.jalsaren.homelibrary.camera.ui.preview

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.common.extensions.navigateSafe
import com.jalsaren.homelibrary.familylibraries.PlusEditActivity
import com.jalsaren.homelibrary.util.ToastUtil
import com.jalsaren.homelibrary.util.VideoUtil
import com.jalsaren.homelibrary.util.statusbar.StatusBarUtils
import com.tencent.mmkv.MMKV
import com.tuya.smart.camera.middleware.widget.TuyaCameraView
import com.tuya.smart.camera.utils.AudioUtils
import com.yanzhenjie.permission.AndPermission

class DashboardFragment : Fragment() {
    private lateinit var dashboardViewModel: DashboardViewModel
    private lateinit var backImg: ImageView
    private lateinit var shareImg: ImageView
    private lateinit var fullScreenImg: ImageView
    private lateinit var muteImg: ImageView
    private lateinit var speakTxt: TextView
    private lateinit var photoTxt: TextView
    private lateinit var replayTxt: TextView
    private lateinit var recordTxt: TextView
    private lateinit var messageCenterTxt: TextView
    private lateinit var cameraQualityTxt: TextView
    private lateinit var cloudTxt: TextView
    private lateinit var settingTxt: TextView
    private lateinit var cameraBoard: LinearLayout
    private lateinit var videoView: TuyaCameraView
    /**
     * Comes from the "device_id" argument in initCamera. It is passed on to sharing, messages and
     * full screen, and it is also the MMKV key that records whether the guide was shown.
     */
    private var deviceId: String? = null
    /**
     * Path of the current recording. It is set when a recording path arrives and read again when
     * the "stop" value arrives, so it refers to the most recent recording started.
     */
    private var videoFile: String? = null
    private var popupWindow: PopupWindow? = null
    /**
     * Read from the "p2p_type" argument. It is passed to the view model and to CameraActivity.
     */
    private var p2pType: Int = 0
    /**
     * Makes the isMicEnabled observer skip its first emission, so only later changes mark speakTxt
     * as selected.
     */
    private var isInitialized = false
    /**
     * Process-wide MMKV store. Here it holds one boolean per device id that controls whether the
     * gesture guide is shown.
     */
    private val defaultKV: MMKV = MMKV.defaultMMKV()

    /**
     * One listener is shared by every wired control and dispatches on the view id. Ids with no
     * branch fall into the empty else.
     */
    private val clickListener = View.OnClickListener {
        when (it.id) {
            R.id.camera_panel_back -> {
                findNavController().popBackStack()
            }
            R.id.camera_mute -> {
                dashboardViewModel.clickMuteBtn()
            }
            R.id.camera_quality -> {
                dashboardViewModel.handleVideoClarity()
            }
            R.id.share_camera -> {
                val bundle = Bundle()
                bundle.putString("device_id", deviceId)
                findNavController().navigateSafe(R.id.open_camera_share, bundle)
            }
            R.id.photo_Txt -> {
                // The snapshot is taken only when all three permissions are already held.
                // Otherwise this click only starts the permission request, and the user has to tap
                // again once permission is granted.
                if (!AndPermission.hasPermissions(this,
                        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO)
                    )) {
                    AndPermission.with(this)
                        .runtime()
                        .permission(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO))
                        .rationale { _, _, executor -> executor.execute() }
                        .onGranted {  }
                        .onDenied {  }
                        .start()
                } else {
                    dashboardViewModel.clickSnapShot(requireActivity())
                }
            }
            R.id.message_center_Txt -> {
                val bundle = Bundle()
                bundle.putString("device_id", deviceId)
                findNavController().navigateSafe(R.id.open_message_fragment, bundle)
            }
            R.id.record_Txt -> {
                // Read before the view model is called, so it holds the state before the click.
                // The selected state changes later, through the snapVideoPath observer and
                // handleRecClick.
                val isRecording = recordTxt.isSelected
                if (!AndPermission.hasPermissions(this,
                        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO)
                    )) {
                    AndPermission.with(this)
                        .runtime()
                        .permission(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO))
                        .rationale { _, _, executor -> executor.execute() }
                        .onGranted {  }
                        .onDenied {  }
                        .start()
                } else {
                    dashboardViewModel.clickRecordBtn(isRecording, requireActivity())
                }
            }
            R.id.speak_Txt -> {
                dashboardViewModel.handleMic()
            }
            // The full-screen screen gets the same device id, p2p type and share flag this
            // fragment received, so it can set up the same camera.
            R.id.camera_enlarge -> {
                val intent = Intent(requireActivity(), CameraActivity::class.java)
                intent.putExtra("device_id", deviceId)
                intent.putExtra("p2p_type", p2pType)
                intent.putExtra("is_share_device", requireArguments().getBoolean("is_share_device", false))
                startActivity(intent)
            }
            else -> {
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View {
        // Scoped to this fragment, so the camera state lives as long as the fragment and not as
        // long as the activity.
        dashboardViewModel = ViewModelProvider(this).get(DashboardViewModel::class.java)
        StatusBarUtils.setStatusBarColor(requireActivity(), android.R.color.black)
        val root = inflater.inflate(R.layout.fragment_dashboard, container, false)
        videoView = root.findViewById(R.id.camera_video_view)
        // initView must run before initCamera, because initCamera hides shareImg and needs it
        // already assigned.
        initView(root)
        initCamera(videoView)
        // This request is not waited for. The view model is set up below whatever the user
        // answers.
        if (!AndPermission.hasPermissions(this,
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO)
            )) {
            AndPermission.with(this)
                .runtime()
                .permission(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO))
                .rationale { _, _, executor -> executor.execute() }
                .onGranted {  }
                .onDenied {  }
                .start()
        }
        // Called before the observers attach. LiveData hands its current value to a new observer,
        // so whatever clearData leaves in it is the first thing each observer receives.
        dashboardViewModel.clearData()
        subscribeObserver()
        // Uses deviceId, which initCamera has just set. A device whose flag is still false, or not
        // yet stored, gets the guide.
        if (!defaultKV.decodeBool(deviceId, false)) {
            popUpGuider()
        }
        return root
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so the callbacks stop when the fragment's
     * view is destroyed.
     */
    private fun subscribeObserver() {
        dashboardViewModel.muteState.observe(viewLifecycleOwner, Observer {
            Log.e("DashboardFragment", " muteState $it ")
            // A mute state of 0 selects the mute icon, and any other value clears it.
            muteImg.isSelected = it == 0
        })

        dashboardViewModel.videoClarityState.observe(viewLifecycleOwner, Observer {
            Log.e("DashboardFragment", " videoClarityState $it ")
            // A clarity value of exactly 4 shows the HD label, and any other value shows the
            // standard label.
            if (it == 4) {
                cameraQualityTxt.text = getString(R.string.camera_hd)
            } else {
                cameraQualityTxt.text = getString(R.string.camera_standard)
            }
        })
        dashboardViewModel.isMicEnabled.observe(viewLifecycleOwner, Observer {
            Log.e("DashboardFragment", " isMicEnabled $it ")
            if (!isInitialized){
                isInitialized = true
            }else{
                if (it) {
                    speakTxt.isSelected = true
                } else  {
                    speakTxt.isSelected = false
                }
            }
        })
        dashboardViewModel.snapPicPath.observe(viewLifecycleOwner, Observer {
            // An empty path is ignored. Any other path opens a dialog that cannot be cancelled,
            // and its positive button passes the image path to PlusEditActivity as "data_detail".
            if (it.isNotEmpty()) {
                Log.e("DashboardFragment", " snapPicPath $it ")
                val listener = DialogInterface.OnClickListener { dialog, which ->
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        val intent =
                            Intent(requireActivity(), PlusEditActivity::class.java)
                        intent.putExtra(
                            "show_type",
                            "activity_plus_edit_camera"
                        );
                        intent.putExtra(
                            "data_type",
                            "img_path"
                        );
                        intent.putExtra(
                            "data_detail",
                            it
                        );
                        startActivity(intent)
                    }
                    dialog.dismiss()
                }

                val builder = AlertDialog.Builder(requireActivity(), R.style.Dialog_Alert)
                builder.setNegativeButton("取消", listener)
                builder.setPositiveButton("确定", listener)
                builder.setTitle("照片已保存到您的相册")
                builder.setMessage("是否将此照片分享到家时？")
                builder.setCancelable(false)
                builder.create().show()
            }
        })
        // This one stream carries two kinds of value: a path when recording starts, and the
        // literal "stop" when it ends.
        dashboardViewModel.snapVideoPath.observe(viewLifecycleOwner, Observer {
            Log.e("DashboardFragment", " snapVideoPath $it ")
            if (it.isNotEmpty()) {
                // On "stop" the controls are unlocked first. The length of the saved file then
                // picks the outcome: above 1000 * 60 = 60000 only a saved toast, 0 a failure
                // toast, and anything else, for example 30000, the share dialog.
                if (it == "stop") {
                    handleRecClick(false)
                    val duration = VideoUtil.getVideoLength(videoFile!!)
                    if (duration > 1000 * 60) {
                        ToastUtil.showToast(requireActivity(), "视频已经保存到相册")
                    } else if (duration == 0) {
                        ToastUtil.showToast(requireActivity(), "视频读取失败")
                    } else {
                        val listener = DialogInterface.OnClickListener { dialog, which ->
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                val intent =
                                    Intent(requireActivity(), PlusEditActivity::class.java)
                                intent.putExtra(
                                    "show_type",
                                    "activity_plus_edit_record"
                                );
                                intent.putExtra(
                                    "data_type",
                                    "video_path"
                                );
                                intent.putExtra(
                                    "data_detail",
                                    videoFile
                                );
                                startActivity(intent)
                            }
                            dialog.dismiss()
                        }

                        val builder =
                            AlertDialog.Builder(requireActivity(), R.style.Dialog_Alert)
                        builder.setNegativeButton("取消", listener)
                        builder.setPositiveButton("确定", listener)
                        builder.setTitle("视频已保存到您的相册")
                        builder.setMessage("是否将此视频分享到家时？")
                        builder.setCancelable(false)
                        builder.create().show()
                    }
                } else {
                    // The recording path is made from the incoming path by replacing every "jpg"
                    // with "mp4". For example, "/x/a.jpg" becomes "/x/a.mp4".
                    videoFile = it.replace("jpg", "mp4")
                    handleRecClick(true)
                }
            }
        })
    }

    /**
     * While recording, every other panel action is disabled and the record button shows as
     * selected. Passing false reverses both.
     */
    private fun handleRecClick(isRecording: Boolean) {
        messageCenterTxt.setEnabled(!isRecording)
        photoTxt.setEnabled(!isRecording)
        speakTxt.setEnabled(!isRecording)
        replayTxt.setEnabled(!isRecording)
        cloudTxt.setEnabled(!isRecording)
        settingTxt.setEnabled(!isRecording)
        recordTxt.isSelected = isRecording
    }

    /**
     * Shows a full-screen guide over the dimmed window. Tapping the guide restores full opacity
     * and closes it.
     */
    private fun popUpGuider() {
        val inflater = LayoutInflater.from(requireActivity())
        val mScrollView: ConstraintLayout = inflater.inflate(
            R.layout.tuya_gesture_control_guider, null, false
        ) as ConstraintLayout
        popupWindow = PopupWindow(mScrollView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // Dims the whole activity window to 40% opacity until the guide is tapped or the fragment
        // is destroyed.
        setWndAlpha(0.4f)

        // Show the guide once the video view has been laid out
        videoView.post {
            popupWindow!!.showAtLocation(videoView, Gravity.TOP, 0, 0)
            popupWindow!!.isOutsideTouchable = true
            mScrollView.setOnClickListener {
                setWndAlpha(1f)
                popupWindow!!.dismiss()
            }
        }
        // The flag is saved as soon as the guide is scheduled, not when it is dismissed. The guide
        // therefore appears at most once per device id, even if it is never tapped.
        defaultKV.encode(deviceId, true)
    }

    /**
     * Reads the window attributes, changes the alpha and assigns them back. Assigning them back is
     * what makes the window apply the new alpha.
     */
    private fun setWndAlpha(f: Float) {
        val lp: WindowManager.LayoutParams = requireActivity().window.attributes
        lp.alpha = f
        requireActivity().window.attributes = lp
    }


    /**
     * Reads the fragment arguments and hands them to the view model. Shared devices get no share
     * button.
     */
    private fun initCamera(cameraView: TuyaCameraView) {
        arguments?.getString("device_id").also { deviceId = it }
        val isShareDevice = requireArguments().getBoolean("is_share_device", false)
        if (isShareDevice) {
            shareImg.visibility = View.GONE
        }
        // getInt returns 0 when "p2p_type" is absent. The throw only happens when there are no
        // arguments at all.
        p2pType = arguments?.getInt("p2p_type") ?: throw NullPointerException()
        // Without a device id the view model is never given the camera view, and only an error is
        // logged.
        deviceId?.let { dashboardViewModel.initData(p2pType, it, cameraView) }
            ?: Log.e("DashboardFragment", " p2pType deviceId null ")
    }

    private fun initView(root: View) {
        backImg = root.findViewById(R.id.camera_panel_back)
        backImg.setOnClickListener(clickListener)
        shareImg = root.findViewById(R.id.share_camera)
        shareImg.setOnClickListener(clickListener)
        fullScreenImg = root.findViewById(R.id.camera_enlarge)
        fullScreenImg.setOnClickListener(clickListener)
        muteImg = root.findViewById(R.id.camera_mute)
        muteImg.setOnClickListener(clickListener)
        speakTxt = root.findViewById(R.id.speak_Txt)
        speakTxt.setOnClickListener(clickListener)
        photoTxt = root.findViewById(R.id.photo_Txt)
        photoTxt.setOnClickListener(clickListener)
        replayTxt = root.findViewById(R.id.replay_Txt)
        replayTxt.setOnClickListener(clickListener)
        messageCenterTxt = root.findViewById(R.id.message_center_Txt)
        messageCenterTxt.setOnClickListener(clickListener)
        recordTxt = root.findViewById(R.id.record_Txt)
        recordTxt.setOnClickListener(clickListener)
        cameraQualityTxt = root.findViewById(R.id.camera_quality)
        cameraQualityTxt.setOnClickListener(clickListener)
        cloudTxt = root.findViewById(R.id.cloud_Txt)
        settingTxt = root.findViewById(R.id.setting_Txt)
        cameraBoard = root.findViewById(R.id.camera_control_board)
        // The video area fills the display width at a 16:9 ratio using integer division. For
        // example, a width of 1080 gives 1080 * 9 / 16 = 607.
        val w = (requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.width
        val h = w * 9 / 16
        val linearParams = RelativeLayout.LayoutParams(w, h)
        root.findViewById<View>(R.id.camera_video_view_Rl).layoutParams = linearParams
    }

    /**
     * Resets the record and speak controls and pauses both the view and the camera, so nothing
     * stays locked or live in the background. The audio mode is then switched back through
     * AudioUtils.
     */
    override fun onPause() {
        super.onPause()
        handleRecClick(false)
        speakTxt.isSelected = false
        videoView.onPause()
        dashboardViewModel.pauseCamera()
        AudioUtils.changeToNomal(requireActivity())
    }

    /**
     * Mirrors onPause. The view and the audio mode are resumed before the view model prepares the
     * camera on videoView again.
     */
    override fun onResume() {
        super.onResume()
        videoView.onResume()
        AudioUtils.getModel(requireActivity())
        dashboardViewModel.prepareCamera(videoView)
    }

    /**
     * Closes the camera. If the guide was ever created, it is closed and the window opacity is
     * restored, so the activity is not left dimmed.
     */
    override fun onDestroy() {
        super.onDestroy()
        dashboardViewModel.destroyCamera()
        if (popupWindow != null) {
            popupWindow!!.dismiss()
            setWndAlpha(1f)
        }
    }
}
