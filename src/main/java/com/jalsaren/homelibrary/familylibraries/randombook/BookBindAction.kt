/*
 * Fills one book row of the recommend list with its title, author, short description and bookmark
 * label, then loads the cover image through the adapter's fragment.
 */
package com.jalsaren.homelibrary.familylibraries.randombook

import android.widget.ImageView
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.bean.BookBean
import com.jalsaren.homelibrary.util.loadImg
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder

private class BookBindAction(private val adapter: LibraryChildRecommendFragment.GoodAdapter) : (HelperRecyclerViewHolder, BookBean) -> Unit {
    override fun invoke(vh: HelperRecyclerViewHolder, b: BookBean) {
        vh.setText(R.id.tvPopularTitle, b.cntname)
                .setText(R.id.tvPopularAuthor, if (b.authorname == "null") "" else b.authorname)
                .setText(R.id.tvPopularDesc, b.shortdesc)
                .setVisible(R.id.tvBookMark, b.cnttype == 5)

        adapter.fragment.loadImg(b.icon_file, vh.getView<ImageView>(R.id.ivPopular))
    }
}
