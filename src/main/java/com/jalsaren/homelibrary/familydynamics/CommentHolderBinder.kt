/*
 * Binds one row of the detail fragment's comment list: it fills in avatar, name, time, body and
 * sex icon, and wires the row's taps. The like tap posts a toggle request; on a successful reply
 * it flips zan_status on the adapter's list entry and redraws the list, which rebinds the icon
 * from the new status. Name and body taps store the comment id on the fragment and turn the shared
 * comment input into a reply to that commenter. Avatar and reply-name taps open OtherActivity for
 * a user. The position is fixed when the binder is built, so the like update and the delete dialog
 * act on that index.
 */
package com.jalsaren.homelibrary.familydynamics

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Parcelable
import android.text.Html
import android.text.TextUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.base.MyCallBack
import com.jalsaren.homelibrary.bean.BaseData
import com.jalsaren.homelibrary.bean.CommentBean
import com.jalsaren.homelibrary.my.OtherActivity
import com.jalsaren.homelibrary.util.getDataMap
import com.jalsaren.homelibrary.util.loadImg
import com.jalsaren.homelibrary.util.onSuccess
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder
import java.util.ArrayList

internal class CommentHolderBinder(
        private val adapter: CalendarDetailFragment.CommentAdapter,
        private val position: Int
) : (HelperRecyclerViewHolder, CommentBean.Data) -> Unit {
    override fun invoke(vh: HelperRecyclerViewHolder, b: CommentBean.Data) {
        val fragment = adapter.fragment
        fragment.loadImg(b.avatar_img, vh.getView<ImageView>(R.id.avatar))
        vh.setText(R.id.name, b.nickname)
                .setText(R.id.time, b.updated_at)
                .setText(R.id.content, b.article_comment_body)
                .setImageResource(R.id.sex, if (b.sex == "1") R.mipmap.nv else R.mipmap.nan)
                .setOnClickListener(R.id.like) {
            // The status sent is the inverse of the current one: "0" sends "1", and any other
            // value sends "0".
            val params = fragment.getDataMap("article_comment_id" to b.id,
                    "status" to if (b.zan_status == "0") "1" else "0")
            try {
                // The chain is null-safe, so if the presenter or model is null no request is sent
                // and no message is shown.
                fragment.mIPresenterImplement?.mIModelImplement?.onPosts("user/zan_jiashi_article_comment", params, BaseData::class.java, object : MyCallBack {
                    override fun onSuccess(data: Any) {
                        data as BaseData
                        fragment.onSuccess(data.code, data.message) {
                            (adapter.list[position] as CommentBean.Data).apply {
                                // The new value is derived from b as it was at bind time and
                                // written to the adapter's entry at the stored position. It goes
                                // through adapter.list rather than b.
                                zan_status = if (b.zan_status == "0") "1" else "0"
                            }
                            // A full redraw rebinds this row, so the like icon below shows the
                            // flipped status.
                            adapter.notifyDataSetChanged()
                        }
                    }

                    override fun onFailed(s: String) {
                        fragment.activity?.let { Toast.makeText(it, s, Toast.LENGTH_SHORT).show() }
                    }
                })
            } catch (e: Exception) {
                // Exceptions thrown while issuing the request are shown as a toast. The toast uses
                // toString when the exception has no message.
                fragment.activity?.let { Toast.makeText(it, e.message ?: e.toString(), Toast.LENGTH_SHORT).show() }
            }
        }
                .setOnClickListener(R.id.del) { fragment.showDelDialog(position, b.id) }
        // For replies, the body is replaced with a prefix that names the replied-to user in bold
        // teal. Both values are HTML-escaped, so markup in a name or body shows as literal text.
        if (!b.re_comment_user_name.isNullOrEmpty()) {
            // API 24 and later need the flag-taking fromHtml; older versions use the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                vh.getView<TextView>(R.id.content).text =
                        Html.fromHtml("回复<b><font color=\"#18C4D3\">${
                        TextUtils.htmlEncode("${b.re_comment_user_name}")}</font></b><font>：${TextUtils.htmlEncode("${b.article_comment_body}")
                        }</font>", Html.FROM_HTML_MODE_LEGACY)
            } else {
                vh.getView<TextView>(R.id.content).text =
                        Html.fromHtml("回复<b><font color=\"#18C4D3\">${
                        TextUtils.htmlEncode("${b.re_comment_user_name}")}</font></b><font>：${TextUtils.htmlEncode("${b.article_comment_body}")
                        }</font>")
            }
            // The reply label uses the poster's nickname, but tapping it opens the profile of
            // re_user_id.
            vh.setText(R.id.nameClick, "回复${b.nickname}")
                    .setOnClickListener(R.id.nameClick) { startOtherActivity(fragment, "user_id" to b.re_user_id) }
        }
        // The avatar opens the poster's profile. The name and body taps below run the same reply
        // setup.
        vh.setOnClickListener(R.id.avatar) { startOtherActivity(fragment, "user_id" to b.user_id) }.setOnClickListener(R.id.name) {
            fragment.commentId = b.id.toString()
            // view!! throws if the fragment's view has already been destroyed.
            fragment.view!!.findViewById<EditText>(R.id.comment).hint = "回复${b.nickname}"
            (fragment.activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(fragment.view!!.findViewById<EditText>(R.id.comment), 0)
        }.setOnClickListener(R.id.content) {
            fragment.commentId = b.id.toString()
            fragment.view!!.findViewById<EditText>(R.id.comment).hint = "回复${b.nickname}"
            (fragment.activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(fragment.view!!.findViewById<EditText>(R.id.comment), 0)
        }
        // A status of "1" shows the no_like icon tinted white. Any other value shows the like icon
        // tinted with the red ARGB colour.
        vh.getView<ImageView>(R.id.like).apply {
            if (b.zan_status == "1") {
                setImageResource(R.mipmap.no_like)
                imageTintList = ColorStateList.valueOf(Color.WHITE)
            } else {
                setImageResource(R.mipmap.like)
                imageTintList = ColorStateList.valueOf(0xFFF35858.toInt())
            }
        }

    }

    // Opens OtherActivity, passing each pair as an extra of its value type.
    private fun startOtherActivity(fragment: Fragment, vararg params: Pair<String, Any?>) {
        val intent = Intent(fragment.activity, OtherActivity::class.java)
        for (param in params) {
            // Values of any other type, including null, add no extra.
            when (val value = param.second) {
                is Int -> intent.putExtra(param.first, value)
                is String -> intent.putExtra(param.first, value)
                is Boolean -> intent.putExtra(param.first, value)
                is Long -> intent.putExtra(param.first, value)
                is Float -> intent.putExtra(param.first, value)
                is Double -> intent.putExtra(param.first, value)
                is Parcelable -> intent.putExtra(param.first, value)
                is ArrayList<*> -> if (param.first == "data_parcelable_list" || param.first == "data_list") {
                    // An ArrayList is sent as a Parcelable list only under these two keys. Under
                    // any other key it is cast to a String list without a check on its elements.
                    @Suppress("UNCHECKED_CAST")
                    intent.putParcelableArrayListExtra(param.first, value as ArrayList<Parcelable>)
                } else {
                    @Suppress("UNCHECKED_CAST")
                    intent.putStringArrayListExtra(param.first, value as ArrayList<String>)
                }
            }
        }
        // If the fragment is detached and has no activity, nothing is started.
        fragment.activity?.startActivity(intent)
    }
}
