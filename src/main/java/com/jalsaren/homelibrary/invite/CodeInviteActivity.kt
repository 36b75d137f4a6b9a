/*
 * Shows the signed-in user's id as an invite code and lets the user share it by SMS, QQ, WeChat or
 * the clipboard, or check a code typed in by someone else. onCreate reads the id and avatar from
 * the "user" preferences, binds every button to one shared click listener, and asks for storage
 * permissions when they are missing. A typed code with the required prefix opens OtherActivity for
 * a result, and onActivityResult turns a REQUEST_FAIL reply into an error toast. QQ and WeChat
 * shares go through Umeng's ShareAction, and umShareListener reports success or failure.
 */
package com.jalsaren.homelibrary.invite

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.my.OtherActivity
import com.jalsaren.homelibrary.util.JudgeAppIsExistUtils
import com.jalsaren.homelibrary.util.ToastUtil
import com.jalsaren.homelibrary.util.statusbar.StatusBarUtils
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.yanzhenjie.permission.AndPermission

class CodeInviteActivity : AppCompatActivity() {
    private lateinit var backImg: ImageView
    private lateinit var inviteCode: EditText
    private lateinit var checkUser: TextView
    private lateinit var smsInvite: RadioButton
    private lateinit var qqInvite: RadioButton
    private lateinit var weChatInvite: RadioButton
    private lateinit var copyInvite: RadioButton
    /**
     * Read from the "id" preference, with "" when the key is absent. It is shown in my_id and
     * appended to every shared or copied text.
     */
    private var jiaShiId: String? = null
    private var avatarImg: String? = null
    private lateinit var avatar: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var shared = getSharedPreferences("user", Context.MODE_PRIVATE)
        jiaShiId = shared.getString("id", "")
        avatarImg = shared.getString("avatar_img", "")
        StatusBarUtils.setStatusBarColor(this, R.color.invite_status_bar_color)
        setContentView(R.layout.activity_code_invite)
        // This back id comes from the video player library's R class, and the listener's when
        // branch matches the same id.
        backImg = findViewById(com.shuyu.gsyvideoplayer.lib.R.id.back)
        inviteCode = findViewById(R.id.invite_code_et)
        checkUser = findViewById(R.id.check_user_verify)
        weChatInvite = findViewById(R.id.wechat)
        smsInvite = findViewById(R.id.sharejiashi)
        qqInvite = findViewById(R.id.qq)
        copyInvite = findViewById(R.id.share_from_copy)
        checkUser.setOnClickListener(clickListener)
        backImg.setOnClickListener(clickListener)
        copyInvite.setOnClickListener(clickListener)
        qqInvite.setOnClickListener(clickListener)
        smsInvite.setOnClickListener(clickListener)
        weChatInvite.setOnClickListener(clickListener)
        avatar = findViewById(R.id.avatar_iv)
        var code = findViewById<TextView>(R.id.my_id)
        code.text = jiaShiId
        // Loading is skipped when the stored URL ends with the default avatar file name, so the
        // layout's own image stays. Any other value is cropped to a circle by Glide.
        if (!avatarImg!!.endsWith("/default_avatar.png")) {
            Glide.with(this).load(avatarImg).apply(RequestOptions.circleCropTransform()).into(avatar)
        }
        // The request starts only when either storage permission is missing. The rationale step
        // continues straight away without showing anything, and both the grant and deny callbacks
        // do nothing.
        if (!AndPermission.hasPermissions(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
            AndPermission.with(this)
                    .runtime()
                    .permission(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                    .rationale { _, _, executor ->
                        executor.execute()
                    }
                    .onGranted { permissions ->
                        // storage permission are allowed.
                    }
                    .onDenied { permissions ->
                        // storage permission are denied.
                    }.start()
        }
    }

    /**
     * As a property initializer, this listener is created when the activity is constructed, so it
     * already exists when onCreate attaches it.
     */
    private val clickListener = View.OnClickListener { v ->
        when (v.id) {
            com.shuyu.gsyvideoplayer.lib.R.id.back -> finish()
            R.id.check_user_verify -> {
                // This is a case-sensitive prefix check only. For example, "js_42" opens
                // OtherActivity and "42" shows the error toast. The full text, prefix included, is
                // passed as user_id.
                if (inviteCode.getText().startsWith(UID_PREFIX)) {
                    val intent = Intent(this, OtherActivity::class.java);
                    intent.putExtra("user_id", inviteCode.getText().toString());//将输入的用户id传递过去
                    // The reply arrives in onActivityResult under REQUEST_CODE.
                    startActivityForResult(intent, REQUEST_CODE);
                } else {
                    ToastUtil.showToast_long(this@CodeInviteActivity, "邀请码错误，请输入正确的邀请码")
                }

            }
            // QQ receives a web card plus text, while WeChat below receives text only.
            R.id.qq -> if (JudgeAppIsExistUtils.isQQClientAvailable(this)) {
                shareTextWithWeb(SHARE_MEDIA.QQ)
            } else {
                ToastUtil.showToast_long(this, "您未安装QQ")
            }
            R.id.share_from_copy -> {
                // Only the bare id is copied, without SHARE_TEXT.
                setClipInfo("invite_code", jiaShiId!!)
                ToastUtil.showToast_long(this@CodeInviteActivity, "复制邀请码成功")
            }
            R.id.sharejiashi -> {
                // "smsto:" with no number opens an SMS composer where the user picks the
                // recipient.
                val uri = Uri.parse("smsto:")
                val intent = Intent(Intent.ACTION_SENDTO, uri)
                intent.putExtra("sms_body", SHARE_TEXT + jiaShiId)// 短信内容
                startActivity(intent)
            }
            R.id.wechat ->
                if (JudgeAppIsExistUtils.isWeixinAvilible(this)) {
                    shareText(SHARE_MEDIA.WEIXIN)
                } else {
                    ToastUtil.showToast_long(this, "您未安装微信")
                }
            else -> {
            }
        }
    }


    private fun setClipInfo(label: String, content: String) {
        var clipboard: ClipboardManager? = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        var clipData = ClipData.newPlainText(label, content)
        clipboard!!.setPrimaryClip(clipData)
    }
    companion object {
        /**
         * The text ends with its invite-code label, so the id is appended directly after it. It
         * embeds the same link as SHARE_LINK.
         */
        const val SHARE_TEXT : String = "点击下载家时成为我的家人吧http://share.example/home?isreload=1&channel=yaoqingjiaren" + " 我的邀请码：";//分享文字内容
        const val SHARE_LINK = "http://share.example/home?isreload=1&channel=yaoqingjiaren";
        const val UID_PREFIX: String = "js_"
        const val REQUEST_CODE = 20001
        /**
         * Result code that OtherActivity is expected to return when the typed id is rejected.
         */
        const val REQUEST_FAIL = 30001
    }

    private fun shareTextWithWeb(type: SHARE_MEDIA) {
        // The card combines the link, a title, a description containing the id, and the app icon
        // as a thumbnail. The plain share text is attached as well.
        val web = UMWeb(SHARE_LINK)
        web.title = "点击下载家时成为我的家人吧" //标题
        web.description = "我的邀请码：$jiaShiId" //描述
        web.setThumb(UMImage(this@CodeInviteActivity, R.mipmap.icon)) //缩略图
        ShareAction(this).setPlatform(type).withText(SHARE_TEXT + jiaShiId).withMedia(web).setCallback(umShareListener).share()
    }

    private fun shareText(type: SHARE_MEDIA) {
        ShareAction(this).setPlatform(type).withText(SHARE_TEXT + jiaShiId).setCallback(umShareListener).share()
    }

    /**
     * Only results and errors produce a toast; start and cancel are ignored.
     */
    private val umShareListener = object : UMShareListener {
        override fun onStart(share_media: SHARE_MEDIA) {

        }

        override fun onResult(share_media: SHARE_MEDIA) {
            ToastUtil.showToast(this@CodeInviteActivity, "分享成功")
        }

        override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
            ToastUtil.showToast(this@CodeInviteActivity, "分享失败")
        }

        override fun onCancel(share_media: SHARE_MEDIA) {

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result code, including a cancelled OtherActivity, shows nothing.
        if (requestCode == REQUEST_CODE && resultCode == REQUEST_FAIL) {
            ToastUtil.showToast_long(this@CodeInviteActivity, "邀请码错误，请输入正确的邀请码")
        }
    }

}
