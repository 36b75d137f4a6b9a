package com.jalsaren.homelibrary.discover

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.collector.AllGoodArticleWebActivity
import com.jalsaren.homelibrary.familylibraries.TheBookDetailsActivity

/**
 * A post's card box: whatever the layout puts inside it, plus a strip of its pictures
 * ([setAdapter]). [setOnClick] says what a tap on the box opens: "thebook" the book whose id the
 * child R.id.cntindex shows, (url, "car") the linked web page, "" nothing.
 */
class PhotoViewBox @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val strip = LinearLayout(context).apply { orientation = VERTICAL }

    init {
        orientation = VERTICAL
    }

    /** Shows up to nine pictures, each a square of a third of the box's width. */
    fun setAdapter(context: Context, list: ArrayList<String>) {
        if (strip.parent == null) addView(strip, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        strip.removeAllViews()
        val size = (resources.displayMetrics.widthPixels - 48 * resources.displayMetrics.density).toInt() / 3
        for ((i, url) in list.take(9).withIndex()) {
            if (i % 3 == 0) strip.addView(LinearLayout(context).apply { orientation = HORIZONTAL })
            val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
            (strip.getChildAt(strip.childCount - 1) as LinearLayout).addView(image, LayoutParams(size, size).apply { marginEnd = (4 * resources.displayMetrics.density).toInt() })
            Glide.with(context).load(url).placeholder(R.drawable.img_placeholder).into(image)
        }
        strip.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
    }

    fun setOnClick(type: String) {
        if (type == "thebook") {
            setOnClickListener {
                val cntindex = findViewById<TextView>(R.id.cntindex)?.text?.toString().orEmpty()
                if (cntindex.isNotEmpty()) {
                    context.startActivity(Intent(context, TheBookDetailsActivity::class.java).putExtra("cntindex", cntindex))
                }
            }
        } else {
            setOnClickListener(null)
            isClickable = false
        }
    }

    fun setOnClick(url: String, type: String) {
        if (type == "car" && url.isNotEmpty()) {
            setOnClickListener {
                context.startActivity(Intent(context, AllGoodArticleWebActivity::class.java).putExtra("link", url))
            }
        } else {
            setOnClick(type)
        }
    }
}
