/*
 * Lets the user pick one folder from a list and rename or delete it through server posts. After
 * either change succeeds, it broadcasts the affected folder on an event bus under
 * "activity_folder_update". The list comes in through the fragment arguments and is trimmed. Once
 * the view is laid out, it is handed to an inner adapter. Tapping a row stores its index in
 * checkPosition, which the row binding, the rename dialog and the delete handler all read.
 * Renaming opens a dialog, checks the new name locally and posts user/edit_fav_fold, while
 * deleting posts user/del_fav_fold and removes the row.
 */
package com.jalsaren.homelibrary.familylibraries

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.base.BaseFragment
import com.jalsaren.homelibrary.base.MyCallBack
import com.jalsaren.homelibrary.bean.BaseData
import com.jalsaren.homelibrary.bean.FolderBean
import com.jalsaren.homelibrary.util.getDataMap
import com.jalsaren.homelibrary.util.onSuccess
import com.jalsaren.homelibrary.util.safeLet
import com.jalsaren.homelibrary.util.toast
import com.jeremyliao.liveeventbus.LiveEventBus
import com.timmy.tdialog.TDialog
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder

class FolderEditFragment : BaseFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_folder_edit
    }

    override fun netSuccess(obj: Any?) {

    }

    override fun netFailed(s: Any?) {

    }

    // Only the folders after the first four are offered for editing
    private val dataList: ArrayList<FolderBean>? by lazy {
        // Indices 0 to 3 are dropped, so for six folders only those at indices 4 and 5 reach the
        // adapter. The value is null when the arguments or the "data_list" entry are absent, and
        // setListAll then receives that null.
        arguments?.getParcelableArrayList<FolderBean>("data_list")?.filterIndexedTo(ArrayList()) { index, folderBean ->
            index > 3
        }
    }
    private val adapter by lazy {
        // activity!! throws unless the fragment is attached; the adapter is first touched inside
        // the posted setup in initView.
        FolderEditAdapter(activity!!)
    }

    /**
     * Built on first use and reused for every rename. The bind listener assigns editText, so
     * editText must not be read before the dialog has been shown.
     */
    private val dialog by lazy {
        TDialog.Builder(childFragmentManager)
                .setLayoutRes(R.layout.activity_folder_dialog)
                .setGravity(Gravity.CENTER)
                .setScreenWidthAspect(activity, 0.72f)
                .setDialogAnimationRes(R.style.animate_dialog)
                .setOnBindViewListener { viewHolder ->
                    editText = viewHolder.getView(R.id.name)
                    val title = viewHolder.getView<TextView>(com.sdk.R.id.title)
                    title.text = "重命名"
                }
                .addOnClickListener(R.id.enter, R.id.cancel)
                .setOnViewClickListener { viewHolder, view, tDialog ->
                    when (view.id) {
                        R.id.enter -> {
                            val name = viewHolder.getView<EditText>(R.id.name).text.toString()
                            // Indexes adapter.list with checkPosition; the rename click handler
                            // only shows the dialog once checkPosition is not -1.
                            val id = adapter.list[checkPosition].id
                            // An unchanged name clears the field and closes the dialog without
                            // sending any request.
                            if (name == adapter.list[checkPosition].fold_name) {
                                viewHolder.getView<EditText>(R.id.name).text.clear()
                                tDialog.dismiss()
                                return@setOnViewClickListener
                            }
                            // The duplicate check covers only the folders held by the adapter,
                            // which excludes the four dropped when the arguments were read.
                            if (adapter.list.find { it.fold_name == name } != null) {
                                toast(this, "文件夹名不能重复")
                                return@setOnViewClickListener
                            }
                            val dataMap = getDataMap("fav_id" to id, "fold_name" to name)
                            try {
                                val presenter = mIPresenterImplement
                                if (presenter != null) {
                                    // The request is sent only when a presenter exists; otherwise
                                    // nothing happens and the dialog stays open.
                                    presenter.mIModelImplement.onPosts("user/edit_fav_fold", dataMap, BaseData::class.java, object : MyCallBack {
                                        override fun onSuccess(data: Any) {
                                            val baseData = data as BaseData
                                            // The local update sits in the block handed to the
                                            // util onSuccess helper along with the reply's code
                                            // and message.
                                            this@FolderEditFragment.onSuccess(baseData.code, baseData.message) {
                                                adapter.list[checkPosition].fold_name = name
                                                // Stores the row index on the folder so that
                                                // receivers of the broadcast learn where it sits.
                                                adapter.list[checkPosition].position = checkPosition
                                                adapter.notifyDataSetChanged()
                                                viewHolder.getView<EditText>(R.id.name).text.clear()
                                                tDialog.dismiss()
                                                // Posts the same FolderBean instance the adapter
                                                // holds, now carrying the new name.
                                                LiveEventBus.get<FolderBean>("activity_folder_update").post(adapter.list[checkPosition])
                                            }
                                        }

                                        override fun onFailed(s: String?) {
                                            toast(this@FolderEditFragment, s ?: "重命名失败")
                                        }
                                    })
                                }
                            } catch (e: Exception) {
                                toast(this, "重命名失败")
                            }
                        }
                        R.id.cancel -> {
                            tDialog.dismiss()
                        }
                    }
                }.create()
    }
    /**
     * Assigned by the dialog's bind listener, not in initView.
     */
    private lateinit var editText: EditText


    /**
     * -1 means no folder is selected. Row clicks set it, and a successful delete resets it.
     */
    private var checkPosition = -1

    override fun initView(view: View?) {
        // Posting defers the setup until the view exists, so requireView() inside the block
        // returns this fragment's view.
        view?.post {
            // An empty listener makes the root clickable, so taps on its background are consumed
            // here.
            requireView().findViewById<ConstraintLayout>(R.id.root).setOnClickListener {

            }
            requireView().findViewById<ImageView>(R.id.back).setOnClickListener {
                (activity as FolderActivity).closeFragment(this)
            }
            requireView().findViewById<TextView>(R.id.over).setOnClickListener {
                (activity as FolderActivity).closeFragment(this)
            }
            requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(activity)
            requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
            // Started before setListAll so that the list change is animated.
            TransitionManager.beginDelayedTransition(requireView().findViewById<RecyclerView>(R.id.recyclerView))
            adapter.setListAll(dataList)
            requireView().findViewById<TextView>(R.id.rename).setOnClickListener {
                if (adapter.list.isNullOrEmpty()) return@setOnClickListener

                if (checkPosition == -1) {
                    toast(this, "请选择重命名的文件夹")
                    return@setOnClickListener
                }
                dialog.show()
                // The 300 ms delay gives the dialog time to bind editText. The field is then
                // pre-filled with the current name, and the cursor goes to its end; a name of
                // "Books" puts the selection at 5.
                requireView().findViewById<TextView>(R.id.rename).postDelayed({
                    val methodManager = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    methodManager.showSoftInput(editText, 0)
                    editText.setText(adapter.list[checkPosition].fold_name)
                    editText.setSelection(adapter.list[checkPosition].fold_name.length)
                }, 300)
            }
            requireView().findViewById<TextView>(R.id.delete).setOnClickListener {
                if (adapter.list.isNullOrEmpty()) return@setOnClickListener
                if (checkPosition == -1) {
                    toast(this, "请选择删除的文件夹")
                    return@setOnClickListener
                }
                val dataMap = getDataMap("fav_id" to adapter.list[checkPosition].id)
                try {
                    val presenter = mIPresenterImplement
                    if (presenter != null) {
                        presenter.mIModelImplement.onPosts("user/del_fav_fold", dataMap, BaseData::class.java, object : MyCallBack {
                            override fun onSuccess(data: Any) {
                                val baseData = data as BaseData
                                this@FolderEditFragment.onSuccess(baseData.code, baseData.message) {
                                    // The index is recorded before removal so that receivers know
                                    // which row the folder held.
                                    adapter.list[checkPosition].position = checkPosition
                                    // removeAt shifts the following rows up by one. Resetting
                                    // checkPosition below keeps it from pointing at a different
                                    // folder.
                                    val removed = adapter.list.removeAt(checkPosition)
                                    adapter.notifyDataSetChanged()
                                    LiveEventBus.get<FolderBean>("activity_folder_update").post(removed)
                                    checkPosition = -1
                                }
                            }

                            override fun onFailed(s: String?) {
                            }
                        })
                    }
                } catch (e: Exception) {
                }

            }
        }
    }

    override fun initData() {


    }

    /**
     * Declared inner so that binding and clicks share the fragment's checkPosition.
     */
    inner class FolderEditAdapter constructor(context: Context, layoutId: Int = R.layout.activity_folder_edit_item)
        : HelperRecyclerViewAdapter<FolderBean>(context, layoutId) {
        override fun setListener(viewHolder: HelperRecyclerViewHolder?, position: Int, item: FolderBean?) {
            safeLet(viewHolder, item) { v, _ ->
                v.itemView.setOnClickListener {
                    // Stores the tapped index and redraws every row, so only one row shows as
                    // checked at a time.
                    checkPosition = position
                    notifyDataSetChanged()
                }
            }
        }

        override fun HelperBindData(viewHolder: HelperRecyclerViewHolder?, position: Int, item: FolderBean?) {
            safeLet(viewHolder, item) { v, b ->
                v.setText(R.id.name, b.fold_name)
                        .setVisible(R.id.line, false)
                val checked = v.getView<ImageView>(R.id.checked)
                // The checked image is selected for exactly the row whose position equals
                // checkPosition.
                checked.isSelected = checkPosition == position
            }
        }


    }

    companion object {
        /**
         * The cast requires the caller to pass an ArrayList; any other List implementation makes
         * it throw ClassCastException.
         */
        fun newInstance(list: List<FolderBean>): FolderEditFragment {
            val editFragment = FolderEditFragment()
            val bundle = Bundle().apply {
                // The key must match the "data_list" key read by dataList.
                putParcelableArrayList("data_list", list as ArrayList<out Parcelable>?)
            }
            editFragment.arguments = bundle
            return editFragment
        }
    }
}
