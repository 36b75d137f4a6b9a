/*
 * Opens a profile screen when the author is tapped: if the "id" stored in the fragment's kv equals
 * the post's user_id it starts MyFragment, otherwise it starts OtherActivity carrying user_id as
 * an extra.
 */
package com.jalsaren.homelibrary.familydynamics

import android.content.Intent
import android.os.Parcelable
import android.view.View
import com.jalsaren.homelibrary.bean.ParticularsBean
import com.jalsaren.homelibrary.my.MyFragment
import com.jalsaren.homelibrary.my.OtherActivity

class AuthorClickListener(
	private val bean: ParticularsBean.ResponseBean,
	private val post: CalendarDetailDataCallback
) : View.OnClickListener {
	override fun onClick(view: View) {
		with(post.fragment) {
			if (kv.decodeString("id", "") == bean.user_id) {
				activity?.startActivity(Intent(activity, MyFragment::class.java))
			} else {
				// Each pair is put by its runtime type; a value of any other type, null included,
				// matches no branch and adds no extra.
				val pairs = arrayOf<Pair<String, Any?>>("user_id" to bean.user_id)
				val intent = Intent(activity, OtherActivity::class.java)
				for (pair in pairs) {
					when (val value = pair.second) {
						is Int -> intent.putExtra(pair.first, value)
						is String -> intent.putExtra(pair.first, value)
						is Boolean -> intent.putExtra(pair.first, value)
						is Long -> intent.putExtra(pair.first, value)
						is Float -> intent.putExtra(pair.first, value)
						is Double -> intent.putExtra(pair.first, value)
						is Parcelable -> intent.putExtra(pair.first, value)
						is ArrayList<*> -> {
							// 这两个 key 按 Parcelable 列表传递，其余按字符串列表传递
							if (pair.first == "data_parcelable_list" || pair.first == "data_list") {
								@Suppress("UNCHECKED_CAST")
								intent.putParcelableArrayListExtra(pair.first, value as ArrayList<Parcelable>)
							} else {
								@Suppress("UNCHECKED_CAST")
								intent.putStringArrayListExtra(pair.first, value as ArrayList<String>)
							}
						}
					}
				}
				// The safe call means nothing starts once the fragment has no activity.
				activity?.startActivity(intent)
			}
		}
	}
}
