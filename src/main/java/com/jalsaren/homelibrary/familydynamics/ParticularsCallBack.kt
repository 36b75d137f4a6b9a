/*
 * Fills an article header view from a ParticularsBean response. It wires the header and topic
 * label to open ParticularsActivity and TopicActivity, shows the article body and creation time,
 * and builds a horizontal image strip whose taps open a GPreviewBuilder preview. Along the way it
 * stores the body and the first image URL on the fragment as shareBody and shareImg. The private
 * startActivity helper turns key-value pairs into intent extras for those launches, and failed
 * requests are ignored.
 */
package com.jalsaren.homelibrary.familydynamics

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import android.text.Html
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.base.MyCallBack
import com.jalsaren.homelibrary.bean.ParticularsBean
import com.jalsaren.homelibrary.bean.UrlData
import com.jalsaren.homelibrary.discover.TopicActivity
import com.jalsaren.homelibrary.util.GPreviewFragment
import com.jalsaren.homelibrary.util.onSuccess as showSuccess
import com.previewlibrary.GPreviewBuilder

class ParticularsCallBack(private val homeTimeView: View, private val aId: String, val fragment: CalendarDetailFragment) : MyCallBack {
    override fun onFailed(errorMsg: String?) = Unit
    override fun onSuccess(data: Any) {
        val bean = data as ParticularsBean
        // The bean's code and message go to showSuccess, which receives the view-filling block as
        // its last argument.
        showSuccess(fragment, bean.code, bean.message) {
            val response = bean.response
            val homeViewLay = homeTimeView.findViewById<LinearLayout>(R.id.homeView)
            // Called before the visibility changes below, so the transition animates them within
            // homeViewLay.
            TransitionManager.beginDelayedTransition(homeViewLay)
            // aId is parsed only when the header is tapped; a non-numeric aId throws
            // NumberFormatException at that point.
            homeViewLay.setOnClickListener {
                startActivity(
                        fragment,
                        ParticularsActivity::class.java,
                        "article_id" to aId.toInt()
                )
            }
            val topic = homeTimeView.findViewById<TextView>(R.id.topic)
            // The topic label is only made visible here; with no topic name it keeps its previous
            // visibility.
            if (!response.topic_name.isNullOrEmpty()) {
                topic.visibility = View.VISIBLE
                // Android N and later take the compact flag, while older versions use the
                // one-argument call; either way the text is a colored '#' followed by the topic
                // name.
                topic.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml("<font color=\"#17C3D3\">#</font>" + response.topic_name, Html.FROM_HTML_MODE_COMPACT)
                } else {
                    Html.fromHtml("<font color=\"#17C3D3\">#</font>" + response.topic_name)
                }
                topic.setOnClickListener {
                    startActivity(fragment, TopicActivity::class.java, "topic_id" to response.topic_id)
                }
            }
            fragment.shareBody = response.article_body
            homeTimeView.findViewById<TextView>(com.sdk.R.id.title).text = response.article_body
            homeTimeView.findViewById<TextView>(R.id.time).text = response.created_at
            val nineRecycler = homeTimeView.findViewById<RecyclerView>(R.id.nineRecycler)
            // adapter is null when there are no images, so the strip is hidden and the apply block
            // below is skipped.
            val adapter =
                    if (response.article_img.isNullOrEmpty()) {
                        nineRecycler.visibility = View.GONE
                        null
                    } else {
                        nineRecycler.visibility = View.VISIBLE
                        val context: Context? = fragment.activity
                        nineRecycler.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                        // fragment.activity!! throws if the fragment has no activity when the
                        // response arrives.
                        val adapter = fragment.ImgScrollAdapter(fragment.activity!!)
                        adapter.setOnItemClickListener { _, _, position ->
                            val layoutManager = nineRecycler.layoutManager as LinearLayoutManager
                            // Passes the strip's layout manager and current list to
                            // computeBoundsBackward before the preview opens at the tapped
                            // position.
                            fragment.computeBoundsBackward(layoutManager, adapter.list)
                            val activity = fragment.activity!!
                            GPreviewBuilder.from(activity)
                                    .setData(adapter.list)
                                    .setUserFragment(GPreviewFragment::class.java)
                                    .setCurrentIndex(position)
                                    .setSingleFling(true)
                                    .setDrag(true)
                                    .setType(GPreviewBuilder.IndicatorType.Number)
                                    .start()
                        }
                        adapter
                    }
            val imgs: MutableList<UrlData> = mutableListOf()
            adapter?.apply {
                // For example, "/p/a.jpg, /p/b.jpg" gives two entries: the space before the second
                // is stripped, both get the media host prefix, and the first becomes shareImg.
                response.article_img.split(",").forEachIndexed { index, item ->
                    val img =
                            if (item.startsWith("http")) {
                                item
                            } else {
                                "http://media.example" + item.replace(Regex("\\s"), "")
                            }
                    imgs.add(UrlData(img))
                    if (index == 0) {
                        fragment.shareImg = img
                    }
                }
                setListAll(imgs)
                nineRecycler.adapter = adapter
            }
        }
    }
}

/** Starts [cls] from the fragment's activity, putting each pair in the intent as an extra of its value's type. */
@Suppress("UNCHECKED_CAST")
private fun startActivity(fragment: Fragment, cls: Class<*>, vararg pairs: Pair<String, Any?>) {
    // Only Int, String, Boolean, Long, Float, Double, Parcelable and ArrayList values are added; a
    // null or any other type is skipped without error.
    val intent = Intent(fragment.activity, cls)
    for (pair in pairs) {
        when (val second = pair.second) {
            is Int -> intent.putExtra(pair.first, second)
            is String -> intent.putExtra(pair.first, second)
            is Boolean -> intent.putExtra(pair.first, second)
            is Long -> intent.putExtra(pair.first, second)
            is Float -> intent.putExtra(pair.first, second)
            is Double -> intent.putExtra(pair.first, second)
            is Parcelable -> intent.putExtra(pair.first, second)
            is ArrayList<*> ->
                if (pair.first == "data_list" || pair.first == "data_parcelable_list") {
                    intent.putParcelableArrayListExtra(pair.first, second as ArrayList<Parcelable>)
                } else {
                    intent.putStringArrayListExtra(pair.first, second as ArrayList<String>)
                }
        }
    }
    fragment.activity?.startActivity(intent)
}
