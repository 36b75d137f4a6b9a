/*
 * Shows book categories as vertical tabs read from a BookClassificationBean stored in `kv`. It
 * fills a two-column grid with the sub-catalogs that "user/get_catalogs" returns for the selected
 * category. initView builds the tabs and records each category id in `idList`, in tab order, so a
 * tab position indexes the matching id. initData and the tab listener both put that id under
 * "parentid" in the shared `map` and post the request. netSuccess replaces the grid contents, and
 * tapping a grid item opens AllBooksActivity for that catalog.
 */
package com.jalsaren.homelibrary.familylibraries.randombook

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.transition.TransitionManager

import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.base.BaseActivity
import com.jalsaren.homelibrary.bean.BookClassificationBean
import com.jalsaren.homelibrary.bean.LibrariesBean
import com.jalsaren.homelibrary.familylibraries.AllBooksActivity
import com.jalsaren.homelibrary.util.ImgUtil
import com.jalsaren.homelibrary.util.VerticalTabLayout2
import com.jalsaren.homelibrary.util.addComma
import com.jalsaren.homelibrary.util.safeLet
import com.zhouyou.recyclerview.adapter.BaseRecyclerViewAdapter
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder
import kotlinx.android.synthetic.main.activity_book_classification.*

import q.rorbin.verticaltablayout.widget.ITabView
import q.rorbin.verticaltablayout.widget.QTabView
import q.rorbin.verticaltablayout.widget.TabView

class BookClassificationActivity : BaseActivity() {
    private val adapter by lazy { BookClassificationAdapter(this) }
    private val idList = arrayListOf<Int>()
    override fun getLayoutId() = R.layout.activity_book_classification
    override fun initView() {
        setStatusAndNavigationBar(this)
        val bean = kv.decodeParcelable("book_classification_bean", BookClassificationBean::class.java)
        try {
            // Tabs are built only when bookCount is non-empty and not the literal text "null". Any
            // exception is swallowed, so the tabs added before it stay and the rest are skipped.
            if (!bean.bookCount.isNullOrEmpty()&& bean.bookCount != "null") {
                tvCount.text = "共" + addComma(bean.bookCount) + "本"
                bean.response.forEach {
                    val tabView = QTabView(this)
                    tabView.title = ITabView.TabTitle.Builder().setContent(it.catalogname).setTextColor(-0xe73b2d, -0xcccccd).setTextSize(14).build()
                    tabView.background = null
                    // The id is added just before its tab, so idList[position] always refers to
                    // the tab at that position.
                    idList.add(it.id)
                    tabLayout.addTab(tabView)
                }

            }
        } catch (e: Exception) {
        }
        recyclerView.layoutManager = GridLayoutManager(this, 2)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener(object : BaseRecyclerViewAdapter.OnItemClickListener<Any> {
            override fun onItemClick(view: View, ent: Any?, position: Int) {
                // Items that are not LibrariesBean.Data are ignored. The catalog's catalogindex,
                // not its id, is passed as "id".
                if (ent is LibrariesBean.Data) {
                    val intent = Intent(this@BookClassificationActivity, AllBooksActivity::class.java)
                    intent.putExtra("title", ent.catalogname)
                    intent.putExtra("id", ent.catalogindex)
                    startActivity(intent)
                }
            }
        })
        tabLayout.addOnTabSelectedListener(object : VerticalTabLayout2.OnTabSelectedListener {
            override fun onTabSelected(tab: TabView?, position: Int) {
                // Overwrites the same key in the shared map, so each request carries only the
                // latest parent id.
                map["parentid"] = idList[position]
                doPostDatas("user/get_catalogs", getDataMap(map), LibrariesBean::class.java)
            }

            override fun onTabReselected(tab: TabView?, position: Int) {
            }
        })
        back.setOnClickListener {
            finish()
        }

    }


    /**
     * The request parameters are shared by initData and the tab listener and reused for every
     * request.
     */
    val map = hashMapOf<String, Any>()
    override fun initData() {
        // no categories were loaded, so there is nothing to request
        if (idList.isEmpty()) return
        // Without a tab selection, the first category's catalogs are loaded by default.
        map["parentid"] = idList[0]
        doPostDatas("user/get_catalogs", getDataMap(map), LibrariesBean::class.java)
    }

    override fun netSuccess(result: Any?) {
        if (result is LibrariesBean) {
            // Animates the grid change as the new list replaces the old one.
            TransitionManager.beginDelayedTransition(recyclerView)
            // The whole list is replaced, so the grid shows only the last response received.
            adapter.setListAll(result.response)
        }
    }

    override fun netFailed(result: Any?) {
    }

    @SuppressLint("SetTextI18n")
    private class BookClassificationAdapter(mContext: Context, layoutId: Int = R.layout.fragment_book_classification_item) : HelperRecyclerViewAdapter<LibrariesBean.Data>(mContext, layoutId) {
        override fun HelperBindData(viewHolder: HelperRecyclerViewHolder?, position: Int, item: LibrariesBean.Data?) {
            // The binding runs only when both the holder and the item are non-null. Otherwise the
            // cell is left as it was.
            safeLet(viewHolder, item) { it, ite ->
                it.setText(R.id.title, ite.catalogname)
                        .setText(R.id.num, addComma(ite.bookCount) + "本")
                ImgUtil.loadImg(mContext, ite.larImage, it.getView(R.id.poster_img))
            }
        }
    }
}
