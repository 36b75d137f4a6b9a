/*
 * Builds the app's TDialog-based popups: a follow/unfollow confirmation and a bottom share sheet
 * that pairs an @-family picker with a row of share targets. showShareView first stores the
 * ShareData and clears the selected-family list in object-level state. The sheet's bind step then
 * creates a FamilyAdapter and a ShareAdapter, and their click handlers read that shared state
 * (shareData, shareDialog, metaStr, remindPersonList) rather than taking it as arguments, so
 * showShareView must run before any adapter handler fires. setCycleText renders a repost chain
 * into a TextView or EditText and keeps its plain text in metaStr, which the publish handler later
 * strips from the editor's content. Every server call goes through the activity presenter's model
 * onPosts and returns through MyCallBack.
 */
package com.jalsaren.homelibrary.util

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.base.BaseActivity
import com.jalsaren.homelibrary.base.MyCallBack
import com.jalsaren.homelibrary.bean.BaseData
import com.jalsaren.homelibrary.bean.CreatedymicsBean
import com.jalsaren.homelibrary.bean.GetMyFamiliesBean
import com.jalsaren.homelibrary.bean.ShareData
import com.jalsaren.homelibrary.familydynamics.FamilyRequestActivity
import com.jalsaren.homelibrary.familylibraries.PlusEditActivity
import com.jalsaren.homelibrary.my.OtherActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.timmy.tdialog.TDialog
import com.timmy.tdialog.base.BindViewHolder
import com.timmy.tdialog.listener.OnBindViewListener
import com.timmy.tdialog.listener.OnViewClickListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder
import java.util.Calendar
import org.json.JSONArray
import org.json.JSONObject

object DialogUtil {
    /**
     * Set by showShareView and read by both adapters' click handlers; it keeps its value after the
     * sheet closes, until the next showShareView call replaces it.
     */
    private var shareData: ShareData? = null //分享数据
    /**
     * The dismiss listener resets this to null, so the adapters' later shareDialog?.dismiss()
     * calls do nothing once the sheet is gone.
     */
    private var shareDialog: TDialog? = null //分享对话框实例
    /**
     * Plain-text copy of the last Spannable that setCycleText built in edit mode or from a chain;
     * publish removes it from the editor text so that only the user's own words become
     * article_body.
     */
    private var metaStr = "" //meta源内容
    /**
     * One list shared by every FamilyAdapter, holding selected beans in tap order; that order also
     * sets the order of entries in send_to_who.
     */
    private val remindPersonList by lazy { arrayListOf<GetMyFamiliesBean.ResponseBean>() } //选择的@家人列表

    //设置关注或取消的对话框
    fun changeFollowStatus(activity: BaseActivity, map: HashMap<String, Any>, nickName: String, success: () -> Unit) {
        // Only the "1" case asks for confirmation first; any other type value posts the same
        // request straight away.
        if (map["type"].toString() == "1") { //如果是取消关注
            TDialog.Builder(activity.supportFragmentManager)
                .setLayoutRes(R.layout.dialog_follow_change)
                .setGravity(Gravity.CENTER)
                .setScreenWidthAspect(activity, 0.8f)
                .setDimAmount(0.5f)
                .setCancelableOutside(true)
                .setDialogAnimationRes(R.style.animate_dialog)
                .setOnBindViewListener(object : OnBindViewListener {
                    override fun bindView(holder: BindViewHolder) {
                        val title = holder.getView(R.id.title) as TextView
                        // When nickName is exactly "此话题", a fixed plain title replaces the
                        // highlighted-name HTML.
                        if (nickName != "此话题") {
                            // The two-argument Html.fromHtml with a mode flag exists only from API
                            // 24 (N), so older devices use the one-argument form.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                title.text = Html.fromHtml("是否取消关注 <b><font color=\"#18C4D3\">$nickName</b></font>",
                                    Html.FROM_HTML_MODE_LEGACY)
                            } else {
                                @Suppress("DEPRECATION") //使用这个是兼容android 6.0
                                title.text = Html.fromHtml("是否取消关注 <b><font color=\"#18C4D3\">$nickName</b></font>")
                            }
                        } else {
                            title.text = "是否取消关注此话题"
                        }
                    }

                })
                .addOnClickListener(R.id.cancel, R.id.submit)
                .setOnViewClickListener(object : OnViewClickListener {
                    override fun onViewClick(holder: BindViewHolder, view: View, dialog: TDialog) {
                        when (view.id) {
                            R.id.submit -> {
                                // If the activity has no presenter, nothing is posted, but the
                                // dialog is still dismissed below.
                                activity.mIPresenterImplements?.let {
                                    it.mIModelImplement.onPosts("user/follow", map, BaseData::class.java, object : MyCallBack {
                                        override fun onSuccess(data: Any) {
                                            //关注状态改变
                                            data as BaseData
                                            success()
                                        }

                                        // On failure success is never called, so the caller's
                                        // follow state stays as it was.
                                        override fun onFailed(s: String?) {}

                                    })
                                }
                            }
                        }
                        // Runs for both cancel and submit, right after the request starts; it does
                        // not wait for the server's answer.
                        dialog.dismiss()
                    }

                })
                .create()
                .show()
        } else { //关注
            // The follow path sends the same endpoint and the same map; only the map's type value
            // differs between the two actions.
            activity.mIPresenterImplements?.let {
                it.mIModelImplement.onPosts("user/follow", map, BaseData::class.java, object : MyCallBack {
                    override fun onSuccess(data: Any) {
                        //关注状态改变
                        data as BaseData
                        success()
                    }

                    override fun onFailed(s: String?) {}

                })
            }
        }
    }

    //设置分享内容，isEdit为true时为编辑转发，为false时为查看
    fun setCycleText(activity: BaseActivity, bean: ShareData, isEdit: Boolean, textView: TextView) {
        // Two layouts: a null or empty share_info means there is no quoted chain, otherwise
        // share_info is parsed as a JSON array of earlier reposts.
        if (bean.share_info.isNullOrEmpty()) {
            // In view mode without a chain the body is shown as plain text and metaStr is left
            // unchanged.
            if (!isEdit) textView.text = bean.article_body
            else {
                val strBuilder = SpannableStringBuilder()
                if (isEdit) {
                    // The two leading spaces give the user room to type before the quoted tag; the
                    // cursor is put at position 0 afterwards.
                    strBuilder.append("  ")
                    val str = "//@${bean.nickname}："
                    val spannable = SpannableStringBuilder(str)
                    // The builder holds only str, so indexOf returns 0 and the color covers the
                    // whole tag; for nickname "A" the tag "//@A：" is 5 chars and the span is 0 to
                    // 5.
                    spannable.setSpan(ForegroundColorSpan(Color.parseColor("#18C4D3")),
                        spannable.indexOf(str),
                        spannable.indexOf(str) + str.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    strBuilder.append(spannable)
                }
                strBuilder.append(bean.article_body)
                textView.text = strBuilder
                // Edit mode casts straight to EditText, so callers must pass an EditText when
                // isEdit is true.
                if (isEdit) (textView as EditText).setSelection(0)
                metaStr = strBuilder.toString()
            }
        } else {
            // Each element must carry nickname, article_body and user_id strings; malformed JSON
            // or a missing key throws JSONException. The publish handler in setEditView writes
            // entries in this shape, with nickname already formatted as "//@name：".
            val array = JSONArray(bean.share_info)
            val strBuilder = SpannableStringBuilder()
            if (isEdit) {
                strBuilder.append("  ")
                val str = "//@${bean.nickname}："
                val spannable = SpannableStringBuilder(str)
                spannable.setSpan(ForegroundColorSpan(Color.parseColor("#18C4D3")),
                    spannable.indexOf(str),
                    spannable.indexOf(str) + str.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                strBuilder.append(spannable)
            }
            strBuilder.append(bean.article_body)
            //从最后加进去
            for (i in array.length() - 1 downTo 0) {
                val itemBuilder = SpannableStringBuilder()
                //动态添加clickableSpan
                val nickName = array.getJSONObject(i).getString("nickname")
                // Only the two spaces come before nickName, so indexOf finds it at 2; for "//@B："
                // the color and click spans cover 2 to 7.
                itemBuilder.append("  ").append(nickName).append(array.getJSONObject(i).getString("article_body"))
                // Edit mode gets only the color span, because tapping inside an editor should
                // place the cursor rather than open a profile.
                if (!isEdit) { //如果是查看，才设置可以点击查看用户信息
                    val clickableSpan = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            val intent = Intent(activity, OtherActivity::class.java)
                            // array and i are captured, so the user_id is read from the JSON when
                            // the tap happens.
                            putPairs(intent, "user_id" to array.getJSONObject(i).getString("user_id"))
                            activity.startActivity(intent)
                        }

                        // The empty override stops ClickableSpan from applying its default link
                        // color and underline; the visible color comes from the
                        // ForegroundColorSpan added next.
                        override fun updateDrawState(ds: TextPaint) {}
                    }
                    itemBuilder.setSpan(clickableSpan,
                        itemBuilder.indexOf(nickName),
                        itemBuilder.indexOf(nickName) + nickName.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                // 字体颜色
                itemBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#18C4D3")),
                    itemBuilder.indexOf(nickName),
                    itemBuilder.indexOf(nickName) + nickName.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                strBuilder.append(itemBuilder)
            }
            // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
            if (!isEdit) textView.movementMethod = LinkMovementMethod.getInstance()
            textView.text = strBuilder
            if (isEdit) {
                if (textView is EditText) textView.setSelection(0)
            }
            // toString drops all spans, so metaStr matches the plain text the EditText will later
            // return.
            metaStr = strBuilder.toString()
        }
    }

    //按值的类型把参数放进Intent
    @Suppress("UNCHECKED_CAST")
    private fun putPairs(intent: Intent, vararg pairs: Pair<String, Any>) {
        // Each value goes to the putExtra overload for its runtime type; a value of any type not
        // listed here is skipped and adds no extra. An ArrayList is put as a String list, so its
        // elements are taken to be Strings.
        for (pair in pairs) {
            when (val value = pair.second) {
                is Int -> intent.putExtra(pair.first, value)
                is String -> intent.putExtra(pair.first, value)
                is Boolean -> intent.putExtra(pair.first, value)
                is Long -> intent.putExtra(pair.first, value)
                is Float -> intent.putExtra(pair.first, value)
                is Double -> intent.putExtra(pair.first, value)
                is Parcelable -> intent.putExtra(pair.first, value)
                is ArrayList<*> -> intent.putStringArrayListExtra(pair.first, value as ArrayList<String>)
            }
        }
    }

    //显示分享的选择界面
    fun showShareView(activity: BaseActivity, shareData: ShareData) {
        // State is stored before the dialog is built because the adapters' handlers read shareData
        // and remindPersonList from this object.
        this.shareData = shareData
        // Clearing here keeps selections from an earlier sheet from showing up as already
        // selected.
        remindPersonList.clear() //选择的@家人列表
        //提醒列表、分享列表、编辑框、按钮、上面线
        shareDialog = TDialog.Builder(activity.supportFragmentManager)
            .setLayoutRes(R.layout.dialog_share_and_remind)
            .setGravity(Gravity.BOTTOM)
            .setScreenWidthAspect(activity, 1.0f)
            .setDimAmount(0.5f)
            .setCancelableOutside(true)
            .setDialogAnimationRes(R.style.animate_dialog)
            .setOnBindViewListener(object : OnBindViewListener {
                override fun bindView(holder: BindViewHolder) {
                    val remindRv = holder.getView<RecyclerView>(R.id.remindRecycler)
                    val shareRv = holder.getView<RecyclerView>(R.id.shareRecycler)
                    val button = holder.getView<TextView>(R.id.button)
                    remindRv.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                    shareRv.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                    val line = holder.getView<View>(R.id.line)
                    val edit = holder.getView<EditText>(R.id.edit)
                    //家人适配器
                    val dataMap = activity.getDataMap()
                    activity.mIPresenterImplements?.let { presenter ->
                        presenter.mIModelImplement.onPosts("user/get_my_families", dataMap, GetMyFamiliesBean::class.java, object : MyCallBack {
                            override fun onSuccess(data: Any) {
                                data as GetMyFamiliesBean
                                data.response.let {
                                    // An empty response leaves the remind row without an adapter,
                                    // so no family tiles and no add-family tile appear.
                                    if (it.isNotEmpty()) {
                                        val familyAdapter = FamilyAdapter(activity)
                                        // This runs when the response arrives, so it passes
                                        // whatever shareDialog holds at that moment, not at bind
                                        // time.
                                        familyAdapter.setEditView(shareRv, line, edit, button, shareDialog)
                                        // Only index 0 is checked; an entry with
                                        // invited_to_user_id "0" there is removed in place, and
                                        // the list may be empty afterwards.
                                        it[0].let { familyResBean ->
                                            if (familyResBean.invited_to_user_id == "0") it.removeAt(0) //如果是小时本人，则不能再@自己
                                        }
                                        // data.response is the same list as it, so the removal
                                        // above is already applied.
                                        familyAdapter.setListAll(data.response)
                                        remindRv.adapter = familyAdapter
                                    }
                                }
                            }

                            override fun onFailed(s: String?) {}

                        })
                    }
                    // The editor is prefilled with the quoted chain only when reposting an
                    // existing article (meta_article_id neither empty nor "0"); that call also
                    // refreshes metaStr.
                    if (shareData.meta_article_id.isNotEmpty() && shareData.meta_article_id != "0") setCycleText(activity, shareData, true, edit)
                    val shareList: MutableList<String>
                    // The channel the content came from is left out of the targets: "家时" gives 5
                    // entries, "院子" gives 6, and any other source gives all 7.
                    when (shareData.from) {
                        "家时" -> {
                            shareList = mutableListOf("短信", "微信好友", "朋友圈", "QQ好友", "新浪微博")
                        }
                        "院子" -> {
                            shareList = mutableListOf("家时", "短信", "微信好友", "朋友圈", "QQ好友", "新浪微博")
                        }
                        else -> {
                            shareList = mutableListOf("家时", "院子", "短信", "微信好友", "朋友圈", "QQ好友", "新浪微博")
                        }
                    }
                    val shareAdapter = ShareAdapter(activity)
                    shareAdapter.setListAll(shareList)
                    shareRv.adapter = shareAdapter
                }
            })
            .addOnClickListener(R.id.button, R.id.submit)
            .setOnViewClickListener(object : OnViewClickListener {
                // Both registered ids only close the sheet here; publishing is done by the
                // listener that setEditView puts on the button.
                override fun onViewClick(holder: BindViewHolder, view: View, dialog: TDialog) {
                    dialog.dismiss()
                }

            })
            .setOnDismissListener(DialogInterface.OnDismissListener { shareDialog = null })
            .create()
            .show()
    }

    /**
     * Shows family members followed by an add-family tile. Tapping a member toggles it in the
     * shared remindPersonList and switches the sheet between share-target mode and compose mode.
     */
    class FamilyAdapter(context: Context, layoutId: Int = R.layout.dialog_share_and_remind_item)
        : HelperRecyclerViewAdapter<GetMyFamiliesBean.ResponseBean>(context, layoutId) {
        //编辑时用到的视图：分享列表、线、输入框、按钮
        private var shareRv: RecyclerView? = null
        /**
         * The view fields are null until setEditView runs, so taps before that only toggle the
         * selection.
         */
        private var line: View? = null
        private var edit: EditText? = null //输入框子
        private var button: TextView? = null //按钮，用于更改文字

        override fun HelperBindData(viewHolder: HelperRecyclerViewHolder?, position: Int, item: GetMyFamiliesBean.ResponseBean?) {
            safeLet(viewHolder, item) { holder, bean ->
                if (list.size - 1 == position) { //最后一个，添加家人
                    // The last position always renders as the add-family tile, whatever bean sits
                    // there; tapping it opens FamilyRequestActivity.
                    holder.setVisible(R.id.tag, false)
                        .setText(R.id.title, "添加家人")
                        .setVisible(R.id.selected, false)
                        .setVisible(R.id.mask, false)
                        .setOnClickListener(R.id.item, {
                            // The adapter's context is cast to BaseActivity here and throughout,
                            // so it must be built with one.
                            val mContext = mContext as BaseActivity
                            mContext.startActivity(Intent(mContext, FamilyRequestActivity::class.java))
                        })
                    ImgUtil.loadImg(mContext, R.mipmap.share_and_remind_a, holder.getView<ImageView>(R.id.avatar))
                } else { //设置关系
                    holder.setVisible(R.id.tag, true)
                        .setText(R.id.title, bean.invited_to_nickname)
                        .setOnClickListener(R.id.item, {
                            // contains and remove rely on the bean's equality, so a selection is
                            // found again after rebinding.
                            if (remindPersonList.contains(bean)) {
                                remindPersonList.remove(bean)
                                // Removing the last selection returns to share mode: the targets
                                // show again, the editor and line hide, the keyboard closes and
                                // the button goes back to the grey cancel state.
                                if (remindPersonList.isEmpty()) {
                                    shareRv?.visibility = View.VISIBLE
                                    line?.visibility = View.GONE
                                    edit?.visibility = View.GONE
                                    val manager: InputMethodManager? =
                                        edit?.context?.getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE)
                                            as InputMethodManager?
                                    if (manager != null) {
                                        val v = edit?.windowToken
                                        manager.hideSoftInputFromWindow(v, 0)
                                    }
                                    if (edit != null) {
                                        button?.setBackgroundColor(0xfff4f8fb.toInt())
                                        button?.setTextColor(0xff999999.toInt())
                                        button?.text = "取消"
                                    }
                                }
                            } else {
                                // The first selection enters compose mode; the targets become
                                // INVISIBLE rather than GONE, so they keep their space and the
                                // sheet height stays the same.
                                if (remindPersonList.isEmpty()) {
                                    shareRv?.visibility = View.INVISIBLE
                                    line?.visibility = View.VISIBLE
                                    edit?.visibility = View.VISIBLE
                                    edit?.requestFocus()
                                    val manager: InputMethodManager? =
                                        edit?.context?.getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE)
                                            as InputMethodManager?
                                    manager?.showSoftInput(edit, 0)
                                    edit?.let {
                                        // The button only turns into publish here if the editor
                                        // already holds text, such as a prefilled chain; otherwise
                                        // the TextWatcher switches it on the first typed
                                        // character.
                                        if (it.text.isNotEmpty()) {
                                            button?.setBackgroundColor(0xff18c4d3.toInt())
                                            button?.setTextColor(0xffffffff.toInt())
                                            button?.text = "发布"
                                        }
                                    }
                                }
                                remindPersonList.add(bean)
                            }
                            // Rebinding just this position refreshes its selected and mask
                            // overlays from remindPersonList.
                            this@FamilyAdapter.notifyItemChanged(position)
                        })
                    // The overlay state is worked out from the shared list on every bind, so
                    // recycled views always show the current selection.
                    if (remindPersonList.contains(bean)) {
                        holder.setVisible(R.id.selected, true)
                            .setVisible(R.id.mask, true)
                    } else {
                        holder.setVisible(R.id.selected, false)
                            .setVisible(R.id.mask, false)
                    }
                    // A member whose invited_to_user_id is "0" gets a bundled avatar instead of a
                    // loaded image.
                    if (bean.invited_to_user_id == "0") {
                        ImgUtil.loadAvatarCircleCrop(mContext, R.mipmap.xiaoshi, holder.getView<ImageView>(R.id.avatar))
                    } else ImgUtil.loadAvatarCircleCrop(mContext, bean.avatar_img, holder.getView<ImageView>(R.id.avatar))
                }
            }
        }

        //设置视图显示
        fun setEditView(shareRv: RecyclerView?, line: View?, edit: EditText?, button: TextView?, tDialog: TDialog?) {
            // Keeps the views the click handler needs, then adds a TextWatcher and the publish
            // listener; each call adds one more watcher to the editor.
            this.shareRv = shareRv
            this.line = line
            this.edit = edit
            this.button = button
            edit?.addTextChangedListener(object : TextWatcher {
                // lastStr is the previous content, so the button is restyled only when the text
                // switches between empty and non-empty: typing "a" into an empty editor turns it
                // into publish, and typing "b" after that changes nothing.
                var lastStr = ""
                override fun afterTextChanged(s: Editable?) {
                    when {
                        (s == null || s.isEmpty()) && lastStr.isNotEmpty() -> {
                            button?.setBackgroundColor(0xfff4f8fb.toInt())
                            button?.setTextColor(0xff999999.toInt())
                            button?.text = "取消"
                        }
                        (s != null && s.isNotEmpty()) && lastStr.isEmpty() -> {
                            button?.setBackgroundColor(0xff18c4d3.toInt())
                            button?.setTextColor(0xffffffff.toInt())
                            button?.text = "发布"
                        }
                    }
                    lastStr = s.toString()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            })
            // Fixed fields sent with every publish; the fields that depend on shareData are added
            // when the button is clicked.
            val map = hashMapOf<String, Any>(
                "is_public" to "0",
                "is_sync_alarm" to "0",
                "is_sync_calendar" to "0",
                "is_camera" to "0",
                "article_type" to "2",
                "article_icon" to "pe_pen",
                "article_color" to "#18C4D3"
            )
            button?.setOnClickListener {
                // The button text acts as the state flag: only "发布" publishes, while "取消" falls
                // through to the dismiss at the end.
                if (button!!.text.toString() == "发布") {
                    shareData?.let {
                        // Case one is a topic: cntindex neither empty nor "0" and an icon_file
                        // present; the full editor text becomes the body.
                        if (it.cntindex.isNotEmpty() && it.cntindex != "0" && it.icon_file.isNotEmpty()) { //转发的是话题标签或者元话题
                            map["cntindex"] = it.cntindex
                            map["article_body"] = edit?.text.toString()
                            map["article_title"] = "好书：${it.cntname}"
                        } else if (it.meta_article_id.isNotEmpty() && it.meta_article_id != "0" || it.cntindex.isNotEmpty() && it.cntindex != "0") {
                            val array = if (it.share_info.isEmpty()) JSONArray() else JSONArray(it.share_info)
                            val subObj = JSONObject()
                            subObj.put("nickname", "//@${shareData!!.nickname}：")
                            subObj.put("user_id", shareData!!.user_id)
                            subObj.put("article_body", shareData!!.article_body)
                            array.put(subObj)
                            map["share_info"] = array.toString()
                            // Removing metaStr keeps the quoted chain out of the body, because it
                            // already travels in share_info; replace removes every occurrence.
                            map["article_body"] = edit?.text.toString().replace(metaStr, "")
                            if (it.cntindex.isNotEmpty() && it.cntindex != "0") {
                                map["cntindex"] = it.cntindex
                                map["article_title"] = "好书：${it.cntname}"
                            } else {
                                map["article_id"] = it.meta_article_id
                                map["article_title"] = "动态："
                            }
                        } else {
                            // Case three is an ordinary article with no chain: the whole editor
                            // text is the body and the new post refers to the shared article_id.
                            map["article_body"] = edit?.text.toString()
                            map["article_id"] = it.article_id
                            map["article_title"] = "动态："
                        }
                    }
                    // send_to_who lists entries as nickname:phone joined by commas in selection
                    // order; two selections give "A:1,B:2".
                    val builder = StringBuilder()
                    remindPersonList.forEachIndexed { index, it ->
                        if (index != 0) builder.append(",")
                        builder.append(it.invited_to_nickname).append(":").append(it.invited_to_phonenumber)
                    }
                    map["send_to_who"] = builder
                    val dataMap = (mContext as BaseActivity).getDataMap(map)
                    (mContext as BaseActivity).mIPresenterImplements?.let { presenter ->
                        presenter.mIModelImplement.onPosts("user/create_jiashi_article",
                            dataMap, CreatedymicsBean::class.java, object : MyCallBack {
                            override fun onSuccess(data: Any) {
                                data as CreatedymicsBean
                                // Posting an empty string to this LiveEventBus key prompts its
                                // observers to refresh; the payload itself is not used.
                                LiveEventBus.get<String>("fragment_calendar_detail_update").post("")
                                (mContext as BaseActivity).toast("发布成功")
                            }

                            override fun onFailed(s: String?) {
                                (mContext as BaseActivity).toast(s ?: "发布失败")
                            }

                        })
                    }
                }
                // Closes the sheet in every case, without waiting for the publish response; the
                // result toast shows on the activity afterwards.
                tDialog?.dismiss()
            }
        }
    }

    /**
     * Maps each target label to an icon and a click action; a label not listed below gets its
     * title but no icon and no click.
     */
    class ShareAdapter(context: Context, layoutId: Int = R.layout.dialog_share_and_remind_share_item)
        : HelperRecyclerViewAdapter<String>(context, layoutId) {
        override fun HelperBindData(viewHolder: HelperRecyclerViewHolder?, position: Int, item: String?) {
            safeLet(viewHolder, item) { holder, name ->
                holder.setText(R.id.title, name)
                when (name) {
                    "家时" -> {
                        holder.setImageResource(R.id.icon, R.mipmap.share_jiashi)
                            .setOnClickListener(R.id.item, {
                                val mContext = mContext as BaseActivity
                                val intent = Intent(mContext, PlusEditActivity::class.java)
                                // Both in-app targets open PlusEditActivity with the same
                                // data_type and the stored shareData, and differ only in
                                // show_type.
                                putPairs(intent, "show_type" to "activity_plus_edit_record", "data_type" to "share_data", "data_detail" to shareData!!)
                                mContext.startActivity(intent)
                                shareDialog?.dismiss()
                            })
                    }
                    "院子" -> {
                        holder.setImageResource(R.id.icon, R.mipmap.share_courtyard)
                            .setOnClickListener(R.id.item, {
                                val mContext = mContext as BaseActivity
                                val intent = Intent(mContext, PlusEditActivity::class.java)
                                putPairs(intent, "show_type" to "activity_plus_edit_courtyard", "data_type" to "share_data", "data_detail" to shareData!!)
                                mContext.startActivity(intent)
                                shareDialog?.dismiss()
                            })
                    }
                    "微信好友" -> {
                        holder.setImageResource(R.id.icon, R.mipmap.wechat2)
                            .setOnClickListener(R.id.item, {
                                // The second argument only names the missing app in the toast that
                                // shareApp shows.
                                shareApp(SHARE_MEDIA.WEIXIN, "微信")
                            })
                    }
                    "朋友圈" -> {
                        holder.setImageResource(R.id.icon, R.mipmap.circle_of_friends)
                            .setOnClickListener(R.id.item, {
                                shareApp(SHARE_MEDIA.WEIXIN_CIRCLE, "微信")
                            })
                    }
                    "短信" -> {
                        holder.setImageResource(R.id.icon, R.mipmap.duanxin)
                            .setOnClickListener(R.id.item, {
                                shareSMS()
                            })
                    }
                    "QQ好友" -> {
                        holder.setImageResource(R.id.icon, R.mipmap.qq)
                            .setOnClickListener(R.id.item, {
                                shareApp(SHARE_MEDIA.QQ, "QQ")
                            })
                    }
                    "新浪微博" -> {
                        holder.setImageResource(R.id.icon, R.mipmap.sina)
                            .setOnClickListener(R.id.item, {
                                shareApp(SHARE_MEDIA.SINA, "微博")
                            })
                    }
                    else -> Unit
                }
            }
        }

        //分享短信
        private fun shareSMS() { //带短信内容的短信分享
            // The date in the message comes from the device clock at tap time.
            val calendar = Calendar.getInstance()
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH) + 1 //从0开始的
            val date = calendar.get(Calendar.DAY_OF_MONTH)
            // smsto: with no number lets the user pick the recipient in the SMS app, and
            // ACTION_SENDTO limits the handlers to messaging apps.
            val smsToUri = Uri.parse("smsto:")
            val intent = Intent(Intent.ACTION_SENDTO, smsToUri)
            // When a title is present it is quoted inside the message; otherwise a generic wording
            // is used. Both branches need shareData to be set.
            if (shareData?.title != null) {
                intent.putExtra("sms_body",
                    "[$year" + "年" + month + "月" + date + "日]想你了，我有一条家时“${shareData!!.title}”私信给你，这一刻，只愿和你分享，" +
                            "点击http://share.example/share.html?article_id=${shareData!!.article_id} 到【家时APP】查看详情")
            } else intent.putExtra("sms_body",
                "[$year" + "年" + month + "月" + date + "日]想你了，我有一条家时私信给你，这一刻，只愿和你分享，" +
                        "点击http://share.example/share.html?article_id=${shareData!!.article_id} 到【家时APP】查看详情")
            (mContext as BaseActivity).startActivity(intent)
            // The sheet closes right after the SMS app is launched.
            shareDialog?.dismiss()
        }

        //分享APP应用
        private fun shareApp(type: SHARE_MEDIA, name: String) {
            // If the check fails, only a toast naming the target is shown and nothing is shared.
            if (JudgeAppIsExistUtils.isWeixinAvilible(mContext as BaseActivity)) {
                shareData?.let {
                    // Sets the platform on the shared ShareData object itself before handing it to
                    // the activity's shareApp, so the object keeps the last type chosen.
                    it.type = type
                    (mContext as BaseActivity).shareApp(it)
                }
            } else {
                (mContext as BaseActivity).toast("您未安装$name")
            }
            // Closes the sheet whether or not the share started.
            shareDialog?.dismiss()
        }
    }
}
