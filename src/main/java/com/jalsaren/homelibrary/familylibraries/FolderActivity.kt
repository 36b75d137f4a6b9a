/*
 * Lists the user's favourite folders and keeps the list in step with edits. initView wires up the
 * list and the edit button and subscribes to "activity_folder_update"; initData posts the request,
 * and netSuccess replaces the folder list and passes it to the adapter. The edit fragment receives
 * a copy of the current folders, and each update event reruns initData so the list reloads from
 * the server.
 */
package com.jalsaren.homelibrary.familylibraries

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.base.BaseActivity
import com.jalsaren.homelibrary.bean.FolderBean
import com.jalsaren.homelibrary.bean.FolderData
import com.jalsaren.homelibrary.util.hideFragment
import com.jalsaren.homelibrary.util.showFragment
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder

/**
 * 收藏夹: the user's favourite folders (user/get_fav_folds). Edit opens FolderEditFragment over
 * the list; its renames and deletions come back on "activity_folder_update" and reload the list.
 */
class FolderActivity : BaseActivity() {
    /**
     * Cleared and refilled on each successful load, so it mirrors the latest response.
     */
    private val folders = arrayListOf<FolderBean>()
    private val adapter by lazy { FolderAdapter(this) }

    override fun getLayoutId() = R.layout.activity_folder

    override fun initView() {
        setStatusAndNavigationBar(this)
        findViewById<View>(R.id.back)!!.setOnClickListener { finish() }
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)!!
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        findViewById<View>(R.id.edit)!!.setOnClickListener {
            // The fragment gets a copy, so its changes cannot alter this list before the reload.
            showFragment(findViewById<FrameLayout>(R.id.frameLayout)!!, FolderEditFragment.newInstance(ArrayList(folders)))
        }
        // Tied to this activity's lifecycle; the FolderBean payload is ignored, and any event
        // triggers a full reload.
        LiveEventBus.get("activity_folder_update", FolderBean::class.java).observe(this, Observer { initData() })
    }

    override fun initData() {
        doPostDatas("user/get_fav_folds", getDataMap(), FolderData::class.java)
    }

    override fun netSuccess(result: Any?) {
        if (result is FolderData) {
            folders.clear()
            folders.addAll(result.response)
            adapter.setListAll(folders)
        }
    }

    /**
     * Hides the container and then removes the fragment, so the next tap on edit shows a new
     * instance.
     */
    override fun closeFragment(fragment: Fragment) {
        hideFragment(findViewById<FrameLayout>(R.id.frameLayout)!!, fragment)
        supportFragmentManager.beginTransaction().remove(fragment).commit()
    }

    private class FolderAdapter(context: Context) : HelperRecyclerViewAdapter<FolderBean>(context, R.layout.activity_folder_edit_item) {
        override fun HelperBindData(viewHolder: HelperRecyclerViewHolder, position: Int, item: FolderBean) {
            // Reuses the edit row layout with its check mark hidden.
            viewHolder.setText(R.id.name, item.fold_name).setVisible(R.id.checked, false)
        }
    }
}
