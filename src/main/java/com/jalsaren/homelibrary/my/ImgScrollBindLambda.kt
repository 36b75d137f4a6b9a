/*
 * Binds each row of the image scroll list by loading its URL into the row's img view through the
 * owning adapter's fragment.
 */
package com.jalsaren.homelibrary.my

import android.widget.ImageView

import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.bean.UrlData
import com.jalsaren.homelibrary.util.loadImg
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder

class ImgScrollBindLambda(private val adapter: OtherMyFragment.ImgScrollAdapter) :
 Function2<HelperRecyclerViewHolder, UrlData,Unit> {
  override fun invoke(vh: HelperRecyclerViewHolder, b: UrlData) {
   adapter.fragment.loadImg(b.url,vh.getView<ImageView>(R.id.img))
  }
}
