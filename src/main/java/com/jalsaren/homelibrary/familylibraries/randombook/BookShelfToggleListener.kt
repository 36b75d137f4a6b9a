/*
 * Adds a book to the user's bookshelf or removes it, and uses the clicked TextView's label as the
 * current state. Tapping "加入书架" posts user/create_book_shelves, and on a success reply it saves
 * the returned shelf id in the book and changes the label. Tapping "√已加入书架" posts
 * user/delete_book_shelves with that saved id and changes the label back. The label and
 * book.shelf_id have to change together, because a removal depends on the id that an earlier add
 * saved.
 */
package com.jalsaren.homelibrary.familylibraries.randombook

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.jalsaren.homelibrary.base.MyCallBack
import com.jalsaren.homelibrary.bean.BookBean
import com.jalsaren.homelibrary.bean.BookShelvesData
import com.jalsaren.homelibrary.bean.HttpResult
import com.jalsaren.homelibrary.util.getDataMap
import com.jalsaren.homelibrary.util.toast

class BookShelfToggleListener(private val book: BookBean, private val fragment: LibraryChildRecommendFragment,private val layout: LinearLayout) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (fragment.checkLogin()) {
            // The cast expects the listener to be set on a TextView, and any other view type
            // throws here.
            val text = (view as TextView).text
            // The labels are compared as exact strings, so a click on a view with any other text
            // does nothing.
            if (text == "加入书架") {
                val dataMap = fragment.getDataMap("cntindex" to book.cntindex)
                val presenter = fragment.mIPresenterImplement
                if (presenter != null) {
                    // If the presenter is null, no request is sent and the label stays as it is.
                    presenter.mIModelImplement.onPosts(
                        "user/create_book_shelves",
                        dataMap,
                        BookShelvesData::class.java,
                        object : MyCallBack {
                            override fun onSuccess(data: Any) {
                                data as BookShelvesData
                                // The reply needs both code 0 and message "success". A code of 0
                                // with any other message leaves the label and shelf_id unchanged.
                                if (data.code == 0 && data.message == "success") {
                                    view.text = "√已加入书架"
                                    book.shelf_id = data.response.id
                                    fragment.toast("添加到书架成功")
                                }
                            }

                            override fun onFailed(s: String?) {}
                        }
                    )
                }
            } else if (text == "√已加入书架") {
                val dataMap = fragment.getDataMap("id" to book.shelf_id)
                val presenter = fragment.mIPresenterImplement
                if (presenter != null) {
                    presenter.mIModelImplement.onPosts(
                        "user/delete_book_shelves",
                        dataMap,
                        HttpResult::class.java,
                        object : MyCallBack {
                            override fun onSuccess(data: Any) {
                                data as HttpResult
                                // A refused removal leaves the book on the shelf and the label as it is.
                                if (data.code == 0) {
                                    view.text = "加入书架"
                                    fragment.toast("已从书架中删除")
                                }
                            }

                            override fun onFailed(s: String?) {}
                        }
                    )
                }
            }
        }
    }
}
