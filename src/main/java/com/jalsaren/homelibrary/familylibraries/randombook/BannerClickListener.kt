/*
 * Handles taps on the recommendation banner, sending a user with no stored token to LoginActivity
 * and otherwise opening GetBookActivity with a book id and book number. When the holder has no
 * book yet, it first posts a library-style request and takes the first entry of the reply.
 */
package com.jalsaren.homelibrary.familylibraries.randombook

import android.content.Intent
import android.view.View
import com.jalsaren.homelibrary.base.BaseDBFragment
import com.jalsaren.homelibrary.base.MyCallBack
import com.jalsaren.homelibrary.bean.LibraryStyleBean
import com.jalsaren.homelibrary.login.LoginActivity
import com.jalsaren.homelibrary.util.getDataMap
import com.jalsaren.homelibrary.util.safeLet

internal class BannerClickListener(private val holder: LibraryChildRecommendFragment.BannerViewHolder) : View.OnClickListener {
    override fun onClick(view: View?) {
        // An empty or missing token goes straight to login. checkLogin below is a second gate on
        // the fragment before any book screen opens.
        if (BaseDBFragment.token.isNullOrEmpty()) {
            holder.fragment.activity?.startActivity(Intent(holder.fragment.activity, LoginActivity::class.java))
        } else {
            // safeLet gets the holder's id and bookNum. The first lambda receives them as bookId
            // and bookNum, and the second fetches them from the server.
            safeLet(holder.id, holder.bookNum,
                    { bookId, bookNum ->
                        holder.fragment.run {
                            if (checkLogin()) {
                                val intent = Intent(activity, GetBookActivity::class.java)
                                intent.putExtra("id", bookId)
                                intent.putExtra("book_number", bookNum)
                                activity?.startActivity(intent)
                            }
                        }
                    },
                    {
                        // No book known yet: ask the server for the library style first
                        holder.fragment.run {
                            val map = getDataMap()
                            // Without a presenter no request is sent, so the tap does nothing.
                            mIPresenterImplement?.let {
                                it.mIModelImplement.onPosts("user/get_book_library_style", map, LibraryStyleBean::class.java, object : MyCallBack {
                                    override fun onSuccess(data: Any) {
                                        // The cast relies on onPosts returning an instance of the
                                        // class passed to it.
                                        val arrayList = (data as LibraryStyleBean).response
                                        // A null or empty list leaves the holder unchanged and
                                        // opens nothing.
                                        if (!arrayList.isNullOrEmpty()) {
                                            // Saving the fetched values on the holder lets a later
                                            // tap reuse them without another request.
                                            holder.id = arrayList[0].id
                                            holder.bookNum = arrayList[0].book_number
                                            val bookId = holder.id!!
                                            val bookNum = holder.bookNum!!
                                            if (checkLogin()) {
                                                val intent = Intent(activity, GetBookActivity::class.java)
                                                intent.putExtra("id", bookId)
                                                intent.putExtra("book_number", bookNum)
                                                activity?.startActivity(intent)
                                            }
                                        }
                                    }

                                    // A failed request is ignored, so the tap has no visible
                                    // effect.
                                    override fun onFailed(msg: String) {
                                    }
                                })
                            }
                        }
                    }
            )
        }
    }
}
