/*
 * Shows a bottom-anchored dialog where the user composes a reminder from text, hot-word chips,
 * photos or a single video, a voice recording, a date, recipients and a visibility range, then
 * publishes it. Photos and audio are uploaded through the view model as soon as they are picked or
 * recorded. A video is compressed on pick and uploaded only when send is pressed. Every upload
 * stores its server path in view-model fields. releaseArticle turns that view-model state into
 * publishParamMap and sends it through RemindRepository; for remind type 1 a system calendar event
 * is then inserted and its id is saved to MMKV before the dialog closes. changeReleaseClickable
 * keeps canRelease and the send button's enabled state in step with whether any content exists.
 */
package com.jalsaren.homelibrary.remind.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.base.BaseActivity
import com.jalsaren.homelibrary.bean.CalSysData
import com.jalsaren.homelibrary.bean.CreatedymicsBean
import com.jalsaren.homelibrary.bean.GetMyFamiliesBean
import com.jalsaren.homelibrary.bean.UploadpicturesBean
import com.jalsaren.homelibrary.databinding.FragmentRemindCreateBinding
import com.jalsaren.homelibrary.familydynamics.createdynamics.GlideLoader
import com.jalsaren.homelibrary.remind.repository.RemindApiListener
import com.jalsaren.homelibrary.remind.repository.RemindRepository
import com.jalsaren.homelibrary.remind.utils.AudioRecordListener
import com.jalsaren.homelibrary.remind.utils.AudioRecordManager
import com.jalsaren.homelibrary.util.BitmapUtil
import com.jalsaren.homelibrary.util.CalendarUtil
import com.jalsaren.homelibrary.util.DateUtils
import com.jalsaren.homelibrary.util.VideoUtil
import com.jalsaren.homelibrary.util.toast
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lcw.library.imagepicker.ImagePicker
import com.tencent.mmkv.MMKV
import com.timmy.tdialog.base.BaseDialogFragment
import com.yanzhenjie.permission.AndPermission
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Request codes passed to ImagePicker.start and matched again in onActivityResult, so a photo
 * result can be told apart from a video result.
 */
private const val REQUEST_SELECT_IMAGES_CODE = 10
private const val REQUEST_SELECT_VIDEO_CODE = 11

/**
 * Dialog fragment that owns the compose UI. Shared state such as media paths, flags and selections
 * lives in RemindCreateViewModel, and this class wires views, pickers and uploads to it.
 */
class RemindCreateFragment : BaseDialogFragment() {

    /**
     * Scoped to this fragment through ViewModelProvider(this), so the state lasts as long as this
     * dialog's ViewModelStore.
     */
    internal val viewModel: RemindCreateViewModel by lazy {
        ViewModelProvider(this).get(RemindCreateViewModel::class.java)
    }

    /**
     * Default MMKV store, used both for the per-user message value saved after publishing and for
     * the persisted CalSysData.
     */
    val kv by lazy { MMKV.defaultMMKV() }

    private lateinit var binding: FragmentRemindCreateBinding
    private lateinit var contentEt: EditText

    private lateinit var hotWordList: RecyclerView
    private lateinit var adapter: RemindHotWordAdapter

    /**
     * Needed before recording: the storage permissions plus RECORD_AUDIO.
     */
    private val recordPermission = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO
    )

    private val storagePermission = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    private val calendarPermission = arrayOf(
        Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR
    )

    /**
     * Lazy because requireContext only works once the fragment is attached. It is handed
     * childFragmentManager so its dialog is shown as a child of this one.
     */
    private val audioRecordManager by lazy { AudioRecordManager(requireContext(),childFragmentManager) }

    /**
     * Stays false while remindVideoUrl still holds a local compressed file. It becomes true once
     * that file is uploaded and the field holds the server path, and compressing a new video sets
     * it back to false.
     */
    private var videoUploaded = false

    override fun getLayoutRes(): Int {
        return R.layout.fragment_remind_create
    }

    override fun getDialogView(): View? {
        return null
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getDialogWidth(): Int {
        return getScreenWidth(requireContext())
    }

    override fun getDimAmount(): Float {
        return 0.5f
    }

    /**
     * Commits with commitAllowingStateLoss, so showing after the host saved its state does not
     * throw. In that case the dialog is not restored after recreation.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }

    /**
     * Order matters here. The binding must exist before initViewAndListener reads its views, and
     * initData registers an observer that calls adapter, which initRecyclerView creates.
     */
    override fun bindView(v: View?) {
        binding = DataBindingUtil.bind(v!!)!!
        binding.lifecycleOwner = this
        binding.vm = viewModel

        initViewAndListener()
        initData()
        initAudioRecordManager()
    }

    /**
     * Requires the host activity to be a BaseActivity, because of the cast.
     */
    private fun showLoading(tips: String) {
        (activity as BaseActivity).showLoading(tips)
    }

    internal fun endLoading() {
        (activity as BaseActivity).endLoading()
    }

    private fun initViewAndListener(){
        binding.remindCreateAudio.setOnClickListener(onClickListener)

        contentEt = binding.remindCreateContent.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {

                }

                override fun onTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                }

                // Every edit re-evaluates whether send should be enabled.
                override fun afterTextChanged(p0: Editable?) {
                    changeReleaseClickable()
                }

            })
        }
        binding.remindCreateSend.setOnClickListener(onClickListener)
        binding.remindCreateVideoLayout.setOnClickListener(onClickListener)
        binding.remindCreatePhotoLayout.setOnClickListener(onClickListener)
        binding.remindCreateDateLayout.setOnClickListener(onClickListener)
        binding.remindCreateUserLayout.setOnClickListener(onClickListener)
        initRecyclerView(binding.remindCreateHotWordList)
    }

    private fun initRecyclerView(recyclerView: RecyclerView){
        hotWordList = recyclerView
        // Seeded with whatever hotWords holds right now. Later lists arrive through the observer
        // set up in initData.
        adapter = RemindHotWordAdapter(viewModel.hotWords.value,requireContext())
        adapter.apply {
            itemClickListener = (object : RemindHotWordAdapter.OnItemClickListener{
                override fun onClickListener(position: Int, item: String) {
                    // Appends the chip text straight onto the current content with no separator,
                    // so "abc" plus "de" becomes "abcde". setText also triggers afterTextChanged,
                    // which updates the send state.
                    contentEt.setText(contentEt.text.toString() + item)
                }
            })
        }
        recyclerView.run {
            layoutManager = LinearLayoutManager(requireContext(),LinearLayoutManager.HORIZONTAL,false)
            adapter = this@RemindCreateFragment.adapter
        }
    }

    /**
     * Loads view-model data, starts the hot-word fetch, and then applies each non-empty result to
     * the chip list.
     */
    private fun initData(){
        viewModel.initData(requireContext())
        viewModel.fetchHotWordInfo()
        // An empty list is ignored, so the adapter keeps its previous items.
        viewModel.hotWords.observe(viewLifecycleOwner, Observer<List<String>> { data ->
            if (data.isNotEmpty())run { adapter.updateDataSource(data) }
        })
    }

    /**
     * Only RESULT_OK is handled, so a cancelled picker changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when(requestCode){
                REQUEST_SELECT_IMAGES_CODE -> {
                    data?.let {
                        // Each selected image is compressed through BitmapUtil, and the returned
                        // path replaces the original before upload.
                        val mImagePaths = it.getStringArrayListExtra("selectItems")
                        val files = mutableListOf<File>()
                        for (i in 0 until mImagePaths.size) {
                            files.add(File(BitmapUtil.compressImage(mImagePaths[i])))
                        }
                        uploadPictureFile(files)
                    }
                }
                REQUEST_SELECT_VIDEO_CODE -> {
                    data?.let {
                        val videoPaths = it.getStringArrayListExtra("selectItems")
                        Log.i("mVideoPaths",videoPaths.toString())
                        // Only the first path is used. The video picker is limited to one item.
                        val videoPath = videoPaths[0]
                        val videoLength = VideoUtil.getVideoLength(videoPath)
                        compressVideo(videoLength,videoPath)
                    }
                }
            }
        }
    }

    /**
     * A finished recording is uploaded at once, and its path becomes the reminder's voice.
     */
    private fun initAudioRecordManager(){
        audioRecordManager.audioRecordListener = (object : AudioRecordListener{
            override fun onRecordFinished(file: File) {
                uploadAudioFile(file)
            }
        })
    }

    private val onClickListener = View.OnClickListener {
        when (it.id) {
            R.id.remind_create_audio -> checkPermissionsAndShowRecordDialog()
            R.id.remind_create_video_layout -> checkPermissionAndStartImagePicker(true)
            R.id.remind_create_photo_layout -> checkPermissionAndStartImagePicker(false)
            R.id.remind_create_date_layout -> showRemindDateDialog()
            R.id.remind_create_user_layout -> showRemindUserDialog()
            R.id.remind_create_send -> {
                // When a compressed video is set but not yet uploaded, send uploads it first, and
                // uploadVideoFile's success then calls releaseArticle. Otherwise it publishes
                // directly. isSetVideo must be non-null here.
                if (viewModel.isSetVideo.get()!! && viewModel.remindVideoUrl.isNotEmpty() && !videoUploaded){
                    uploadVideoFile(File(viewModel.remindVideoUrl))
                }else{
                    releaseArticle()
                }
            }
        }
    }
    /**
     * Opens the record dialog straight away if the permissions are held. Otherwise it asks for
     * them, opens the dialog on grant and shows a toast on denial.
     */
    private fun checkPermissionsAndShowRecordDialog(){
        if (!AndPermission.hasPermissions(this,recordPermission)){
            AndPermission.with(this).runtime().permission(recordPermission)
                .onGranted {
                    audioRecordManager.showRecordDialog()
                }.onDenied {
                    toast(this, getString(R.string.audio_record_permission_tips))
                }.start()
        }else{
            audioRecordManager.showRecordDialog()
        }
    }
    private fun showRemindDateDialog(){
        val fragment = RemindDateFragment()
        fragment.show(childFragmentManager,RemindDateFragment::class.java.simpleName)
    }

    private fun showRemindUserDialog(){
        val fragment = RemindUserFragment()
        fragment.show(childFragmentManager,RemindUserFragment::class.java.simpleName)
    }

    /**
     * On denial the picker simply does not open, and no message is shown.
     */
    private fun checkPermissionAndStartImagePicker(isVideo : Boolean){
        if (!AndPermission.hasPermissions(this,storagePermission)){
            AndPermission.with(this).runtime().permission(storagePermission)
                .onGranted {
                    startImagePicker(isVideo)
                }.onDenied {

                }.start()
        }else{
            startImagePicker(isVideo)
        }
    }

    /**
     * Video mode lists videos only, with no camera and at most 1 pick. Photo mode lists images and
     * the camera, with up to 9 picks. setSingleType keeps each selection to one media kind.
     */
    private fun startImagePicker(isVideo : Boolean){
        ImagePicker.getInstance()
            .setTitle(getString(if (isVideo) R.string.image_picker_video else R.string.image_picker_photo))
            .showCamera(!isVideo)
            .showImage(!isVideo)
            .showVideo(isVideo)
            .setSingleType(true)
            .setMaxCount(if (!isVideo) 9 else 1)
            .setImageLoader(GlideLoader())
            .start(requireActivity(),if (isVideo) REQUEST_SELECT_VIDEO_CODE else REQUEST_SELECT_IMAGES_CODE)
    }

    /**
     * Rejects lengths above 60 * 1000, so 60000 passes and 60001 fails. A length of 0 is treated
     * as unreadable. Anything else is compressed.
     */
    private fun compressVideo(videoLength : Int ,videoPath : String){
        when{
            videoLength > 60 * 1000 -> {
                toast(this,getString(R.string.remind_compress_video_fail_to_long))
            }
            videoLength == 0 -> {
                toast(this,getString(R.string.remind_compress_video_fail_read))
            }
            else -> {
                showLoading(getString(R.string.remind_compress_video))
                // Compression runs on the IO dispatcher. Both callbacks hop back to Main because
                // they touch views and end the loading indicator.
                GlobalScope.launch(Dispatchers.IO) {
                    VideoUtil.compressVideo(requireActivity(), videoPath, { videoPath ->
                        GlobalScope.launch(Dispatchers.Main) {
                            endLoading()
                            // Stores the local compressed path and marks it as not uploaded. It
                            // also disables the photo entry, so photos and video are mutually
                            // exclusive.
                            viewModel.isSetVideo.set(true)
                            viewModel.remindVideoUrl = videoPath
                            videoUploaded = false
                            binding.remindCreatePhotoLayout.isEnabled = false
                            changeReleaseClickable()
                        }
                    }, {
                        GlobalScope.launch(Dispatchers.Main) {
                            endLoading()
                        }
                    })
                }
            }
        }
    }

    /**
     * Disables the video entry and clears earlier photo paths, so a new pick replaces the old set.
     * Each onSuccess carries one path, which is appended to the list.
     */
    private fun uploadPictureFile(files : MutableList<File>){
        binding.remindCreateVideoLayout.isEnabled = false
        viewModel.remindPhotoUrl.clear()
        viewModel.uploadMediaFiles(files, object : RemindApiListener<UploadpicturesBean.Data> {
            override fun onSuccess(result: UploadpicturesBean.Data) {
                viewModel.remindPhotoUrl.add(result.path)
                viewModel.isSetPhoto.set(true)
                endLoading()
                changeReleaseClickable()
            }

            override fun onFail(message: Throwable) {
                toast(this@RemindCreateFragment,getString(R.string.remind_release_fail))
                endLoading()
            }
        })
    }

    /**
     * On success the server path becomes the reminder's voice and isSetAudio is set. On failure a
     * toast is shown and the old values are kept.
     */
    private fun uploadAudioFile(file: File){
        viewModel.uploadMediaFile(file, object : RemindApiListener<UploadpicturesBean.Data>{
            override fun onSuccess(result: UploadpicturesBean.Data) {
                Log.d("TDialog","uploadAudioFile onSuccess: ${result.path}")
                viewModel.remindAudioUrl = result.path
                viewModel.isSetAudio.set(true)
                endLoading()
            }

            override fun onFail(message: Throwable) {
                toast(this@RemindCreateFragment,getString(R.string.remind_release_fail))
                endLoading()
            }
        })
    }

    /**
     * On success the local path is replaced by the server path, and publishing continues. On
     * failure videoUploaded stays false, so the next send retries the upload.
     */
    private fun uploadVideoFile(file: File){
        viewModel.uploadMediaFile(file, object : RemindApiListener<UploadpicturesBean.Data>{
            override fun onSuccess(result: UploadpicturesBean.Data) {
                viewModel.remindVideoUrl = result.path
                videoUploaded = true
                endLoading()
                releaseArticle()
            }

            override fun onFail(message: Throwable) {
                toast(this@RemindCreateFragment,getString(R.string.remind_release_fail))
                endLoading()
            }
        })
    }

    /**
     * Flips the flag only when the answer changes. For example, with canRelease false, typing "a"
     * enables send; clearing the text with no photo, video or audio set disables it again. A null
     * canRelease takes the else branch.
     */
    internal fun changeReleaseClickable(){
        if (viewModel.canRelease.get() == false) {
            if (contentEt.text.isNotEmpty() || viewModel.isSetVideo.get() == true || viewModel.isSetAudio.get() == true || viewModel.isSetPhoto.get() == true){
                viewModel.canRelease.set(true)
                binding.remindCreateSend.isEnabled = true
            }
        }else{
            if (contentEt.text.isEmpty() && viewModel.isSetVideo.get() != true && viewModel.isSetAudio.get() != true && viewModel.isSetPhoto.get() != true){
                viewModel.canRelease.set(false)
                binding.remindCreateSend.isEnabled = false
            }
        }
    }

    private fun releaseArticle() {
        // Send is disabled for the request so it cannot fire twice. Failures set canRelease back
        // to true and enable send again.
        viewModel.canRelease.set(false)
        binding.remindCreateSend.isEnabled = false
        // The body text is read once here, and this value is what gets published.
        val contentText = contentEt.text.toString()
        viewModel.publishParamMap.apply {
            // Cleared first so keys from an earlier attempt, such as can_look_users after the
            // range changed, do not leak into this request.
            clear()
            put("article_icon","pe_clock")
            put("article_color","#F35858")
            put("article_type","1")
            put("article_title","")
            put("is_public","0")
            put("article_body",contentText)
            put("article_video",viewModel.remindVideoUrl)
            put("article_voice",viewModel.remindAudioUrl)
            put("article_img",viewModel.remindPhotoUrl.joinToString(","))

            // can_look_users / can_not_look_users
            val rangeType = viewModel.remindRange.get()?.first
            when{
                rangeType == 0 || rangeType == 1 ->{
                    put("can_not_look_users","")
                    put("can_look_users","")
                }
                rangeType == 2 -> {
                        put("can_look_users", viewModel.remindRangeData.joinToString(",") {
                            when(it){
                                is GetMyFamiliesBean.ResponseBean -> {
                                    "${it.invited_to_user_id}"
                                }
                                else -> ""
                            }
                        })
                }
                else -> {
                    put("can_not_look_users", viewModel.remindRangeData.joinToString(",") {
                            when(it){
                                is GetMyFamiliesBean.ResponseBean -> {
                                    "${it.invited_to_user_id}"
                                }
                                else -> ""
                            }
                        })
                }
            }

            // send_to_who
            when{
                // Range 1 sends to nobody. Any other range joins recipients as nickname:phone
                // pairs, for example "nick:123,nick2:456".
                rangeType != 1 ->{
                    put("send_to_who", viewModel.remindSendToData.joinToString(",") {
                            when(it){
                                is GetMyFamiliesBean.ResponseBean -> {
                                    "${it.invited_to_nickname}:${it.invited_to_phonenumber}"
                                }
                                else -> ""
                            }
                        })
                }
                else -> {
                    put("send_to_who", "")
                }
            }

            // is_sync_calendar + is_sync_alarm
            viewModel.remindType.get()?.run {
                // Remind type 1 (system calendar) syncs to the calendar and type 2 (system clock) to
                // the alarm. Anything else syncs to neither.
                when(first) {
                    1 -> {
                        put("is_sync_calendar", "1")
                        put("is_sync_alarm", "0")
                    }
                    2 -> {
                        put("is_sync_calendar", "0")
                        put("is_sync_alarm", "1")
                    }
                    else -> {
                        put("is_sync_calendar", "0")
                        put("is_sync_alarm", "0")
                    }
                }
            }

            // send_interval
            viewModel.remindRepeat.get()?.run {
                // Repeat choices 0 and 1 send an empty interval, and 2 or more send first minus 2,
                // so 3 becomes 1. If remindRepeat is null the key is left out.
                put("send_interval", if (first >= 2) first - 2 else "")
            }

            // An empty date string falls back to today's date from DateUtils.
            val date = "${viewModel.remindDate.get()}".run {
                if (isEmpty()) DateUtils.getTodayString()
                else this
            }
            // The notSetting marker means no time was chosen, so the current time is used instead.
            val time = "${viewModel.remindTime.get()}".run {
                if ("${viewModel.remindTime.get()}" == viewModel.notSetting) DateUtils.getTimeString(Date())
                else this
            }
            // Seconds are fixed at 00. insertCalendar later parses this value with "yyyy-MM-dd
            // HH:mm:ss", so the date and time strings must match that shape.
            put("remind_time", "$date $time:00")

        }
        // Publishes with the assembled map. A nonzero result code and onFail both re-enable send.
        RemindRepository.instance.releaseJiaShiArticle(viewModel.publishParamMap,object : RemindApiListener<CreatedymicsBean> {
            override fun onSuccess(result: CreatedymicsBean) {
                if (result.code == 0){
                    // Notifies observers of this event key that reminder data changed.
                    LiveEventBus.get<String>("fragment_calendar_detail_update").post("")

                    val response = result.response
                    val msg = response.msg
                    toast(this@RemindCreateFragment,getString(R.string.remind_release_success))
                    // Guarded by contains, so index 1 exists. The value saved is the text between
                    // the first and second occurrence of the marker, or up to the end of msg,
                    // under a key built from the user id.
                    if (msg.contains("成长值")) kv.encode("today_first_time_send${viewModel.userInfo.id}",msg.split("成长值")[1].split("成长值")[0])

                    // Only type 1 goes on to the calendar. That path dismisses the dialog itself
                    // once insertion finishes or permission is refused.
                    if (viewModel.remindType.get()?.first == 1){
                        insertCalendar(response.id)
                    }else{
                        dismissAllowingStateLoss()
                    }
                }else{
                    toast(this@RemindCreateFragment,result.message)
                    endLoading()
                    viewModel.canRelease.set(true)
                    binding.remindCreateSend.isEnabled = true
                }
            }

            override fun onFail(e: Throwable) {
                e.message?.run {
                    toast(this@RemindCreateFragment, this)
                }
                endLoading()
                viewModel.canRelease.set(true)
                binding.remindCreateSend.isEnabled = true
            }
        })
    }

    /**
     * Converts the remind_time built in releaseArticle to epoch milliseconds, reading it in the
     * device's default time zone.
     */
    private fun insertCalendar(id : Int){
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val milliseconds = sdf.parse("${viewModel.publishParamMap["remind_time"]}").time

        // If calendar permission is refused, the dialog closes without an event. The reminder is
        // already published at that point.
        if (!AndPermission.hasPermissions(requireActivity(),calendarPermission)){
            AndPermission.with(this).runtime().permission(calendarPermission)
                .onGranted {
                    doInsertSysCal(milliseconds, id)
                }.onDenied {
                    dismissAllowingStateLoss()
                }.start()
        }else{
            doInsertSysCal(milliseconds, id)
        }
    }

    /**
     * The event title falls back to a fixed string when the body is empty, and the event lasts one
     * second. send_interval is passed through as the repeat argument.
     */
    private fun doInsertSysCal(milliseconds : Long , id : Int){
        val publishParamMap = viewModel.publishParamMap
        val title = if (contentEt.text.isEmpty()) getString(R.string.remind_release_notification) else contentEt.text.toString()
        val eventID = CalendarUtil.insertCalendarEvent(context,title,"${publishParamMap["send_interval"]}", milliseconds, milliseconds + 1 * 1000)

        // An id of 0 is taken to mean nothing was inserted. Otherwise the event id and the article
        // id are appended at the same index in their two lists, and the whole object is saved
        // again.
        if (eventID != 0L){
            sysData.eventIdList.add(eventID)
            sysData.articleIdList.add(id)
            kv.encode("cal_sys_data",sysData)
        }

        dismissAllowingStateLoss()
    }

    /**
     * Read lazily from MMKV, defaulting to an object with three empty lists. Additions are made to
     * this instance and then written back.
     */
    private val sysData by lazy {
        kv.decodeParcelable("cal_sys_data",CalSysData::class.java,CalSysData(mutableListOf(),mutableListOf(),mutableListOf()))
    }
}
