/*
 * Builds one post from text, pictures, a video, a recording and reminder settings, collecting its
 * fields in createMap. Media comes in three ways: from the intent's data_type, from picker results
 * (request code 10 for pictures, 11 for a video), and from the recorder's result listener. Each
 * change calls changeReleaseClickable, which decides whether release can run. release uploads
 * every media file through RemindRepository and then posts the article through the presenter's
 * model; on success it broadcasts update events and finishes. A main-thread handler runs the
 * recording-seconds ticker and is cleared in onDestroy.
 */
package com.jalsaren.homelibrary.familylibraries

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.base.BaseDBActivity
import com.jalsaren.homelibrary.bean.CreatedymicsBean
import com.jalsaren.homelibrary.bean.TopicBean
import com.jalsaren.homelibrary.bean.UploadpicturesBean
import com.jalsaren.homelibrary.databinding.ActivityPlusEditBinding
import com.jalsaren.homelibrary.discover.TopicSelectActivity
import com.jalsaren.homelibrary.familydynamics.createdynamics.CreateImageAdapter2
import com.jalsaren.homelibrary.familylibraries.listenbook.AudioPlayer
import com.jalsaren.homelibrary.remind.repository.RemindApiListener
import com.jalsaren.homelibrary.remind.repository.RemindRepository
import com.jalsaren.homelibrary.util.hideFragment
import com.jalsaren.homelibrary.util.loadGif
import com.jalsaren.homelibrary.util.showFragment
import com.jalsaren.homelibrary.util.toast
import com.jalsaren.homelibrary.vm.PlusEditViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lcw.library.imagepicker.ImagePicker
import com.timmy.tdialog.TDialog
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder
import com.zlw.main.recorderlib.RecordManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 发布编辑页: a family-time record, a reminder, a courtyard post or a camera picture, chosen by the
 * "show_type" extra (activity_plus_edit_record|remind|courtyard|camera). The sections are shown by
 * PlusEditViewModel.hideViewByType; the pickers, dialogs and click handlers live in the helper
 * classes of this package. Release posts user/create_jiashi_article with createMap.
 */
class PlusEditActivity : BaseDBActivity<ActivityPlusEditBinding, PlusEditViewModel>() {
    /** The fields of the post, sent as they are on release. */
    val createMap = hashMapOf(
        "is_public" to "0", "is_sync_alarm" to "0", "is_sync_calendar" to "0",
        "article_icon" to "pe_pen", "article_color" to "#18C4D3"
    )
    lateinit var audioBg: View
    lateinit var audioImg: ImageView
    lateinit var audioCount: TextView
    /**
     * Incremented once a second by audioCountRun while recording, and copied into recordCount when
     * a recording finishes.
     */
    var audioCountInt = 0
    val recordManager: RecordManager by lazy(RecordManagerFactory)
    /**
     * Assigned either by an audio_uri share or by the recorder's result listener; both set
     * isHasRecord to true only after assigning it, and release reads it only when isHasRecord is
     * true.
     */
    lateinit var recordFile: File
    val autoPlayer: AudioPlayer by lazy { AudioPlayer.getInstance(this) }
    /**
     * The as? cast makes this do nothing when recordImg is not showing a GifDrawable.
     */
    val recordImgStopRun = Runnable { (binding.recordImg.drawable as? GifDrawable)?.stop() }
    val audioDialog: TDialog by lazy(AudioDialog(this))
    val colorDialog: TDialog by lazy(ColorDialog(this))
    val iconDialog: TDialog by lazy(IconDialogFactory(this))
    val iconList = IconList()
    /**
     * Its list always ends with an "add" entry, which stands for the add-picture tile, while there
     * is room; addImages and release both skip that entry.
     */
    val createImageAdapter by lazy { CreateImageAdapter2(arrayListOf("add"), this) }
    /**
     * Switches the picker between video mode (request 11) and picture mode (request 10).
     */
    var isVideo = false
    private val datePicker by lazy(DatePickerFactory(this))
    private val timePicker by lazy(TimePickerFactory(this))
    private val rangeFragment by lazy(RangeFragmentFactory)
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Reposts itself every 1000 ms until it is removed, so the count keeps rising for as long as
     * the recording dialog runs.
     */
    private val audioCountRun = object : Runnable {
        override fun run() {
            audioCountInt++
            audioCount.text = "${audioCountInt}″"
            handler.postDelayed(this, 1000)
        }
    }
    private var hour = 0
    private var minutes = 0

    override fun getLayoutId() = R.layout.activity_plus_edit

    override fun initView() {
        initVM<PlusEditViewModel>()
        binding.vm = vm
        // A missing extra becomes an empty type; article_type then becomes "2" and no
        // type-specific default below applies.
        vm.showType = intent.getStringExtra("show_type") ?: ""
        vm.hideViewByType()
        createMap["article_type"] = if (vm.showType == "activity_plus_edit_remind") "1" else "2"
        // is_public 1 shows the post in the yard: always for a courtyard post, else when "同步到院子" is on
        if (vm.showType == "activity_plus_edit_courtyard") createMap["is_public"] = "1"
        // Toggling the switch overrides the courtyard default set above.
        binding.switchBt.setOnCheckedChangeListener { createMap["is_public"] = if (it) "1" else "0" }
        binding.switchBtAlarm.setOnCheckedChangeListener { createMap["is_sync_alarm"] = if (it) "1" else "0" }
        // Pending binding updates are applied before the topic chip is added.
        intent.getStringExtra("topic_name")?.let { binding.executePendingBindings(); showTopic(it) }
        binding.addTopic.setOnClickListener { startActivity(Intent(this, TopicSelectActivity::class.java)) }
        // Each selection adds another chip and overwrites topic_name with the newest topic.
        LiveEventBus.get("activity_topic_select_text", TopicBean::class.java).observe(this) { showTopic(it.topic_name) }
        // data_type: from the camera (img_path, video_path) or shared from another app through ReceiveActivity
        when (intent.getStringExtra("data_type")) {
            "img_path" -> intent.getStringExtra("data_detail")?.let { addImages(listOf(it)) }
            "video_path" -> intent.getStringExtra("data_detail")?.let { compressVideo(it) }
            "text_url", "text_char" -> binding.contentEt.setText(intent.getStringExtra("data_detail"))
            "img_uri" -> intent.getStringExtra("data_detail")?.let { addImages(it.split(",")) }
            "video_uri" -> intent.getStringExtra("data_detail")?.let { compressVideo(cacheCopy(it).path) }
            "audio_uri" -> intent.getStringExtra("data_detail")?.let {
                recordFile = cacheCopy(it)
                vm.isHasRecord.set(true)
                loadGif(this, R.mipmap.record_play, binding.recordImg)
            }
        }
        // Runs when a recording ends and turns it into the post's voice attachment.
        recordManager.setRecordResultListener { file ->
            recordFile = file
            vm.isHasRecord.set(true)
            binding.recordCount.text = "${audioCountInt}″"
            loadGif(this, R.mipmap.record_play, binding.recordImg)
            changeReleaseClickable()
        }
        // Three columns, matching the picker grid's square tiles.
        binding.recyclerView.layoutManager = androidx.recyclerview.widget.GridLayoutManager(this, 3)
        binding.recyclerView.adapter = createImageAdapter
        createImageAdapter.setOnItemClick(CreateImageItemClickListener(this))
        createImageAdapter.setOnItemImageClick(ItemImageClickListener(this))
        createImageAdapter.setOnaddimageClick { isVideo = false; startImagePicker() }
        binding.back.setOnClickListener { finish() }
        binding.picBg.setOnClickListener { isVideo = false; startImagePicker() }
        binding.takePicBg.setOnClickListener(VideoClickListener(this))
        binding.recordBg.setOnClickListener(RecordClickListener(this))
        // Clearing the flag makes release skip recordFile.
        binding.recordDel.setOnClickListener {
            vm.isHasRecord.set(false)
            createMap.remove("article_voice")
            changeReleaseClickable()
        }
        // With article_video removed, release neither uploads nor posts a video.
        binding.videoClose.setOnClickListener {
            vm.isHasVideo.set(false)
            vm.isRecyclerShow.set(false)
            createMap.remove("article_video")
            changeReleaseClickable()
        }
        binding.iconBg.setOnClickListener { iconDialog.show() }
        binding.colorBg.setOnClickListener { colorDialog.show() }
        binding.dateTv.setOnClickListener { datePicker.show() }
        binding.timeTv.setOnClickListener { timePicker.show() }
        binding.switchBtCalClick.setOnClickListener(CalendarSyncClickListener(this))
        binding.tvCal.setOnClickListener(CalendarSyncClickListener(this))
        binding.rangeTv.setOnClickListener { showFragment(binding.frameLayout, rangeFragment) }
        listOf(binding.repeatTv1, binding.repeatTv2, binding.repeatTv3, binding.repeatTv4, binding.repeatTv5)
            .forEachIndexed { i, tv ->
                tv.setOnClickListener {
                    vm.changeRepeatSelect(i + 1)
                    // Example: the third option sets send_interval to "3".
                    createMap["send_interval"] = (i + 1).toString()
                }
            }
        binding.contentEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = changeReleaseClickable()
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.release.setOnClickListener { release() }
        // Sets the initial state: disabled until some content exists.
        changeReleaseClickable()
    }

    override fun initData() {
    }

    private fun showTopic(topicName: String) {
        // The topic is stored before the chip is built, so even a chip that fails to inflate still
        // leaves the topic in the post.
        createMap["topic_name"] = topicName
        val topicView = LayoutInflater.from(this).inflate(R.layout.activity_plus_edit_topic, binding.flTopic, false)
        topicView.findViewById<TextView>(R.id.topicTv)!!.text = "#$topicName#"
        topicView.findViewById<View>(R.id.topicClose)!!.setOnClickListener(AddTopicClickListener(topicView, this, topicName))
        binding.flTopic.addView(topicView)
        binding.addTopic.visibility = View.GONE
    }

    /** Copies what another app shared ([uri]) into the cache, for the parts that take a file. */
    private fun cacheCopy(uri: String) = File(cacheDir, "shared_" + Uri.parse(uri).lastPathSegment).apply {
        contentResolver.openInputStream(Uri.parse(uri))!!.use { input -> outputStream().use { input.copyTo(it) } }
    }

    /** Counts the recording seconds in audioCount until audioDialogDismiss. */
    fun audioCountTiming() {
        // Removing before posting keeps only one ticker running; the first tick comes one second
        // later.
        handler.removeCallbacks(audioCountRun)
        handler.postDelayed(audioCountRun, 1000)
    }

    fun audioDialogDismiss() {
        // Stops the ticker before closing the dialog, so the count freezes at the last full
        // second.
        handler.removeCallbacks(audioCountRun)
        audioDialog.dismiss()
    }

    /** Explains why a permission is asked for; agreeing runs [request]. */
    fun showPermissionRationale(request: () -> Unit) {
        // Cancel does nothing, so the permission is not requested.
        AlertDialog.Builder(this)
            .setMessage("同步到日历需要日历读写权限")
            .setPositiveButton("确定") { _, _ -> request() }
            .setNegativeButton("取消", null)
            .show()
    }

    /** Release is possible once there is text, a picture, a video or a recording. */
    fun changeReleaseClickable() {
        // The == true comparisons treat an unset flag as false.
        val clickable = binding.contentEt.text.isNotBlank() || vm.isHasPic.get() == true ||
                vm.isHasVideo.get() == true || vm.isHasRecord.get() == true
        binding.release.isClickable = clickable
        // Half transparency marks the disabled state, since only clickability is changed.
        binding.release.alpha = if (clickable) 1f else 0.5f
    }

    fun startImagePicker() {
        ImagePicker.getInstance()
            .setTitle(if (isVideo) "视频" else "图片")
            .showCamera(!isVideo)
            .showImage(!isVideo)
            .showVideo(isVideo)
            .setSingleType(true)
            .setMaxCount(if (isVideo) 1 else 10 - createImageAdapter.list.size)
            .start(this, if (isVideo) 11 else 10)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or an empty result changes nothing.
        if (resultCode != Activity.RESULT_OK || data == null) return
        val paths = data.getStringArrayListExtra(ImagePicker.EXTRA_SELECT_IMAGES) ?: return
        if (paths.isEmpty()) return
        // Only the first path is used for a video.
        if (requestCode == 10) addImages(paths) else if (requestCode == 11) compressVideo(paths[0])
    }

    private fun addImages(paths: List<String>) {
        val list = createImageAdapter.list
        // The tile is removed before appending so it stays last. Example: 7 pictures plus 2 new
        // ones makes 9, and no tile is re-added.
        list.remove("add")
        list.addAll(paths)
        if (list.size < 9) list.add("add")
        createImageAdapter.notifyDataSetChanged()
        vm.isHasPic.set(true)
        vm.isRecyclerShow.set(true)
        changeReleaseClickable()
    }

    private fun compressVideo(path: String) {
        showLoading("视频压缩中")
        // The loading dialog is shown on the main thread; compressVideoCoroutine runs on the IO
        // dispatcher.
        GlobalScope.launch(Dispatchers.IO) { compressVideoCoroutine(this@PlusEditActivity, path) }
    }

    /** Shows the alarm switch only for a reminder on today's date. */
    fun setIsShowAlarm(date: Date) {
        // Compares only the calendar day in the default time zone. Example: any time on today's
        // date shows the switch; yesterday hides it.
        val day = SimpleDateFormat("yyyy-MM-dd")
        vm.isAlarmShow.set(day.format(date) == day.format(Date()))
    }

    fun getHourAndMinutes(time: String) {
        // Example: "14:05" gives hour 14 and minutes 5; input without a colon or with non-numeric
        // parts throws.
        val parts = time.split(":")
        hour = parts[0].toInt()
        minutes = parts[1].toInt()
    }

    fun closeFragment() {
        hideFragment(binding.frameLayout, rangeFragment)
    }

    /** 0 family, 1 private, 2 only [ids] see it, 3 all but [ids] see it. */
    fun changeRange(position: Int, desc: String, ids: String?) {
        // Both user lists are removed first, so switching the range drops the previous list; ids
        // are kept only for positions 2 and 3. With an empty desc, a position outside 0..3 throws.
        vm.rangeType.set(position)
        binding.rangeTv.text = if (desc.isNotEmpty()) desc else arrayOf("家人可见", "私密", "部分可见", "不给谁看")[position]
        createMap.remove("can_look_users")
        createMap.remove("can_not_look_users")
        if (ids != null && position == 2) createMap["can_look_users"] = ids
        if (ids != null && position == 3) createMap["can_not_look_users"] = ids
    }

    /** Uploads the pictures, the recording and the video (user/upload_img), then posts with their paths. */
    private fun release() {
        if (!binding.release.isClickable) return
        // Content URIs are copied into the cache, and everything else is treated as a file path;
        // the "add" entry is filtered out.
        val pictures = createImageAdapter.list.filter { it != "add" }.map { if (it.startsWith("content:")) cacheCopy(it) else File(it) }
        val voice = if (vm.isHasRecord.get() == true) listOf(recordFile) else listOf()
        // Order is pictures, then voice, then video; the upload paths are matched back to them by
        // this position.
        val media = pictures + voice + listOfNotNull(createMap["article_video"]?.let { File(it) })
        val paths = ArrayList<String>()
        // A copy, so the upload paths never enter createMap.
        val post = HashMap<String, Any>(createMap)
        post["article_body"] = binding.contentEt.text.toString()
        // Posts always go out with an empty title.
        post["article_title"] = ""
        // With nothing to upload, the post goes out directly.
        if (media.isEmpty()) return post(post)
        RemindRepository.instance.uploadImages(media, object : RemindApiListener<UploadpicturesBean> {
            override fun onSuccess(result: UploadpicturesBean) {
                // A result without a path goes to onFail with the server message, and the post is
                // not sent.
                paths.add(result.response?.path ?: return onFail(Exception(result.message)))
                // Waits until every file has a path. Example: 2 pictures, a recording and a video
                // make 4 paths: [0..1] are the pictures, [2] the voice, [3] the video.
                if (paths.size < media.size) return
                // Picture paths are joined with a comma and a space.
                post["article_img"] = paths.take(pictures.size).joinToString(", ")
                if (voice.isNotEmpty()) post["article_voice"] = paths[pictures.size]
                if (createMap["article_video"] != null) post["article_video"] = paths.last()
                post(post)
            }

            override fun onFail(message: Throwable) = toast(message.message ?: "上传失败")
        })
    }

    private fun post(post: HashMap<String, Any>) {
        // If the presenter or its model is null, the chain skips the call and nothing is posted.
        mIPresenterImplements?.mIModelImplement?.onPosts("user/create_jiashi_article", getDataMap(post), CreatedymicsBean::class.java,
            object : com.jalsaren.homelibrary.base.MyCallBack {
                override fun onSuccess(data: Any) {
                    LiveEventBus.get<String>("fragment_calendar_detail_update").post("")
                    // The discover feed is refreshed only when the post is public.
                    if (createMap["is_public"] == "1") LiveEventBus.get<String>("fragment_discover_need_update").post("")
                    toast("发布成功")
                    finish()
                }

                override fun onFailed(s: String?) {
                    toast(s ?: "发布失败")
                }
            })
    }

    override fun onDestroy() {
        // Drops the ticker and any pending recordImgStopRun, so neither runs after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Forwards each bind, and each listener set-up, to the package's colour helpers; a new
     * ColorSetListener is built for this adapter on every bind.
     */
    inner class ColorAdapter(val activity: PlusEditActivity, layoutId: Int = R.layout.activity_plus_edit_icon_item) :
        HelperRecyclerViewAdapter<String>(activity as Context, layoutId) {
        override fun HelperBindData(viewHolder: HelperRecyclerViewHolder, position: Int, item: String) {
            ColorHelperBindData(viewHolder, item)
        }

        override fun setListener(viewHolder: HelperRecyclerViewHolder, position: Int, item: String) {
            ColorSetListener(this)(viewHolder, item)
        }
    }

    /**
     * Same forwarding as ColorAdapter, for the integer icon resources.
     */
    inner class IconAdapter(val activity: PlusEditActivity, layoutId: Int = R.layout.activity_plus_edit_icon_item) :
        HelperRecyclerViewAdapter<Int>(activity as Context, layoutId) {
        override fun HelperBindData(viewHolder: HelperRecyclerViewHolder, position: Int, item: Int) {
            IconHelperBindData(viewHolder, item)
        }

        override fun setListener(viewHolder: HelperRecyclerViewHolder, position: Int, item: Int) {
            IconSetListener(this)(viewHolder, item)
        }
    }
}
