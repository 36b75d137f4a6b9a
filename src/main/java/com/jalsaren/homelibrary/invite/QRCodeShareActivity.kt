/*
 * Shows the user's invite screen, with the stored id and avatar taken from the "user" preferences,
 * a QR code of the id, and three ways to pass the id on. onCreate reads the preferences first,
 * then binds the views and one shared click listener, then builds the QR image, so jiaShiId is set
 * before any handler or the QR builder reads it. Clicks are routed by view id to a clipboard copy,
 * an SMS compose intent, or a WeChat text share through Umeng, whose outcome is reported by
 * umShareListener.
 */
package com.jalsaren.homelibrary.invite

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.util.JudgeAppIsExistUtils
import com.jalsaren.homelibrary.util.ToastUtil
import com.jalsaren.homelibrary.util.statusbar.StatusBarUtils
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.hmsscankit.WriterException
import com.huawei.hms.ml.scan.HmsBuildBitmapOption
import com.huawei.hms.ml.scan.HmsScan
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

class QRCodeShareActivity : AppCompatActivity(){

    /**
     * Invite id read in onCreate; it is the QR payload and the label text, and it is added to
     * every copy and share.
     */
    private var jiaShiId: String? = null
    private var avatarImg: String? = null
    private lateinit var avatar: ImageView
    private lateinit var myId: TextView
    private lateinit var backImg: ImageView
    private lateinit var qrCode: ImageView
    private lateinit var weChatInvite: RadioButton
    private lateinit var smsInvite: RadioButton
    private lateinit var copyInvite: RadioButton


    /**
     * Attached to each ShareAction; only success and error show a toast, while start and cancel
     * are silent.
     */
    private val umShareListener: UMShareListener = object : UMShareListener {
        override fun onStart(share_media: SHARE_MEDIA) {
        }

        override fun onResult(share_media: SHARE_MEDIA) {
            ToastUtil.showToast(this@QRCodeShareActivity, "分享成功")
        }

        override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
            ToastUtil.showToast(this@QRCodeShareActivity, "分享失败")
        }

        override fun onCancel(share_media: SHARE_MEDIA) {
        }
    }

    /**
     * Builds a web card holding the link, a title, a description with the invite id and the app
     * icon as thumbnail, and sends the same sentence as text alongside it.
     */
    private fun shareTextWithWeb(type: SHARE_MEDIA) {
        val web = UMWeb("http://tui.app.example/home?isreload=1&channel=yaoqingjiaren")
        web.title = "点击下载家时成为我的家人吧"
        web.description = "我的邀请码：$jiaShiId"
        val logo = UMImage(this, R.mipmap.icon)
        web.setThumb(logo)
        ShareAction(this).setPlatform(type)
                .withText("点击下载家时成为我的家人吧http://tui.app.example/home?isreload=1&channel=yaoqingjiaren 我的邀请码：" + jiaShiId).withMedia(web)
                .setCallback(umShareListener).share();
    }

    /**
     * Text-only share of the invite sentence with the link and id joined together; the WeChat
     * button uses this one.
     */
    private fun shareText(type: SHARE_MEDIA) {
        ShareAction(this).setPlatform(type)
                .withText("点击下载家时成为我的家人吧http://tui.app.example/home?isreload=1&channel=yaoqingjiaren 我的邀请码：" + jiaShiId)
                .setCallback(umShareListener).share();
    }

    /**
     * One listener serves all four buttons and dispatches on view id; any other id does nothing.
     */
    private val clickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            when (v.id) {
                com.shuyu.gsyvideoplayer.lib.R.id.back -> finish()
                R.id.share_from_copy -> {
                    // Copies only the bare id, under the label "invite_code", not the full invite
                    // sentence.
                    setClipInfo("invite_code", jiaShiId!!)
                    ToastUtil.showToast_long(this@QRCodeShareActivity, "复制邀请码成功")
                }
                R.id.sharejiashi -> {
                    // A "smsto:" URI with no number opens a compose screen with sms_body filled
                    // in, and the user picks the recipient.
                    val uri = Uri.parse("smsto:")
                    val intent = Intent(Intent.ACTION_SENDTO, uri)
                    intent.putExtra("sms_body", "点击下载家时成为我的家人吧http://tui.app.example/home?isreload=1&channel=yaoqingjiaren 我的邀请码：" + jiaShiId)
                    startActivity(intent)
                }
                R.id.wechat -> {
                    // Shares only when WeChat is installed; otherwise only a toast is shown.
                    if (JudgeAppIsExistUtils.isWeixinAvilible(this@QRCodeShareActivity)) {
                        shareText(SHARE_MEDIA.WEIXIN);
                    } else {
                        ToastUtil.showToast_long(this@QRCodeShareActivity, "您未安装微信")
                    }
                }
            }
        }
    }

    private fun setClipInfo(label: String, text: String) {
        val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // 创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
        val myClip = ClipData.newPlainText(label, text)
        // 把数据集设置（复制）到剪贴板
        cm.setPrimaryClip(myClip)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBarColor(this, R.color.invite_status_bar_color)
        setContentView(R.layout.activity_qrcode_share)
        val sharedPreferences = getSharedPreferences("user", Context.MODE_PRIVATE)
        jiaShiId = sharedPreferences.getString("id", "")
        avatarImg = sharedPreferences.getString("avatar_img", "")
        avatar = findViewById(R.id.avatar_iv)
        myId = findViewById(R.id.my_id)
        qrCode = findViewById(R.id.qrcode_iv)
        backImg = findViewById(com.shuyu.gsyvideoplayer.lib.R.id.back)
        weChatInvite = findViewById(R.id.wechat)
        smsInvite = findViewById(R.id.sharejiashi)
        copyInvite = findViewById(R.id.share_from_copy)
        copyInvite.setOnClickListener(clickListener)
        smsInvite.setOnClickListener(clickListener)
        weChatInvite.setOnClickListener(clickListener)
        backImg.setOnClickListener(clickListener)

        myId.text = jiaShiId
        // Glide is skipped when the path ends with "/default_avatar.png", so the layout's own
        // image stays. A null path gives null from ?., which is not true, so load is still called.
        if (avatarImg?.endsWith("/default_avatar.png") != true) Glide.with(this).load(avatarImg).apply(RequestOptions.circleCropTransform()).into(avatar)
        // Must run after the views are bound, since it writes into qrCode.
        generateQrImage()
    }


    /**
     * Encodes jiaShiId as a 700 x 700 black-on-white QR bitmap with margin 1; a WriterException
     * leaves the view unchanged and shows a long toast.
     */
    private fun generateQrImage() {
        try {
            val option = HmsBuildBitmapOption.Creator().setBitmapMargin(QR_MARGIN).setBitmapColor(Color.BLACK).setBitmapBackgroundColor(Color.WHITE).create()
            val qrBitmap = ScanUtil.buildBitmap(jiaShiId, HmsScan.QRCODE_SCAN_TYPE, QR_WIDTH, QR_HEIGHT, option)
            qrCode.setImageBitmap(qrBitmap)
        } catch (e: WriterException) {
            Toast.makeText(this, "二维码错误!", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Pixel size and margin passed to the QR builder.
     */
    companion object {
        const val QR_HEIGHT = 700
        const val QR_WIDTH = 700
        const val QR_MARGIN = 1
    }

}
