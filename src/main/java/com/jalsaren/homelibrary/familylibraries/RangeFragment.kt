/*
 * Shows a picker of four visibility options for a family post and hands the chosen option back to
 * the hosting PlusEditActivity. RangeAdapter draws rows 0 and 1 as single-choice checkmarks, and
 * rows 2 and 3 as arrows that open FamilyActivity to pick family members. The pick comes back on
 * the LiveEventBus key "fragment_range_item_desc", which stores the chosen row, a joined name
 * description and joined ids. The define button sends these three values to the host through
 * changeRange and then closes the fragment.
 */
package com.jalsaren.homelibrary.familylibraries

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.base.BaseFragment
import com.jalsaren.homelibrary.bean.FamilySelectData
import com.jalsaren.homelibrary.familydynamics.createdynamics.FamilyActivity
import com.jalsaren.homelibrary.util.safeLet
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder
import com.sdk.R as selectR

/**
    0、家人可见  即全局可见
    1、私密  即创建者自己可见
    2、部分可见   选中几个就是几个可见
    3、不给谁看
 */
class RangeFragment() :BaseFragment(){
    /**
     * Built on first access, which happens inside the block that initView posts.
     */
    private val adapter by lazy {
        RangeAdapter(activity!!)
    }
    /**
     * Set only when row 2 or 3 is tapped, and reset to -1 when row 0 or 1 is chosen, so it records
     * which picker row the incoming result belongs to.
     */
    private var clickPosition=-1//点击的index
    private var selectPosition=0//默认0是选中了
    private var descStr:String=""//存储选中的名字描述
    /**
     * Null after an empty pick; for row 1 it holds the value stored under "id" by kv.
     */
    private var idsStr:String?=null//存储选中的名字id
    /**
     * Keeps the last non-empty pick so that reopening the picker can pass it back in.
     */
    private var descData:FamilySelectData?=null

    override fun getLayoutId(): Int {
      return R.layout.fragment_range

    }

    override fun initData() {
    }

    override fun initView(view: View?) {
        // Setup runs in a posted block, so requireView and the adapter are used only after the
        // view has been created.
        view?.post {
            // An empty listener makes the root clickable, so taps on it are consumed here instead
            // of reaching views behind it.
            requireView().findViewById<ConstraintLayout>(R.id.root).setOnClickListener {}
            requireView().findViewById<ImageView>(R.id.back).setOnClickListener {
                (activity as PlusEditActivity).closeFragment()
            }
            // changeRange must run before closeFragment so that the host receives the choice
            // first.
            requireView().findViewById<TextView>(R.id.define).setOnClickListener {
                (activity as PlusEditActivity).changeRange(selectPosition,descStr,idsStr)
                (activity as PlusEditActivity).closeFragment()
            }
            requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager= LinearLayoutManager(activity)
            requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter=adapter
            // The four entries only create the four rows; HelperBindData picks each row's text by
            // position and never reads the item string.
            adapter.setListAll(mutableListOf<String>("","","",""))

            // Observing with the fragment as lifecycle owner ties the subscription to this
            // fragment's lifecycle.
            LiveEventBus.get("fragment_range_item_desc",FamilySelectData::class.java).observe(this, Observer {
                if(!it.nameList.isNullOrEmpty()){
                    // A non-empty pick makes the last-tapped picker row the selected option.
                    selectPosition=clickPosition
                    var descS=StringBuilder()
                    var idsS=StringBuilder()
                    // For example, names A and B with ids 3 and 7 give descStr "A、B" and idsStr
                    // "3,7"; idList is read by the same index, so it must be at least as long as
                    // nameList.
                    it.nameList.forEachIndexed { index, s ->
                        if(index==0){
                            descS.append(s)
                            idsS.append(it.idList[index])
                        }else{
                            descS.append("、")
                            descS.append(s)
                            idsS.append(",").append(it.idList[index])

                        }
                    }
                    descStr=descS.toString()
                    adapter.notifyDataSetChanged()
                    descData=it
                    idsStr=idsS.toString()
                }else{
                    // An empty pick clears only the ids; selectPosition and descStr stay as they
                    // were.
                    idsStr=null
                }
            })
        }
    }

    override fun netSuccess(obj: Any) {
    }

    override fun netFailed(code: Any?) {
    }

    //按值的类型放入extra后跳转家人选择页面
    @Suppress("UNCHECKED_CAST")
    private fun startFamilyActivity(vararg pairs: Pair<String, Any?>) {
        val intent = Intent(activity, FamilyActivity::class.java)
        // Each extra is stored with the putExtra overload that matches its runtime type; values of
        // any other type, including null, are skipped.
        pairs.forEach { pair ->
            when (val second = pair.second) {
                is Int -> intent.putExtra(pair.first, second)
                is String -> intent.putExtra(pair.first, second)
                is Boolean -> intent.putExtra(pair.first, second)
                is Long -> intent.putExtra(pair.first, second)
                is Float -> intent.putExtra(pair.first, second)
                is Double -> intent.putExtra(pair.first, second)
                is Parcelable -> intent.putExtra(pair.first, second)
                is ArrayList<*> -> {
                    // The key decides the list type: "data_list" and "data_parcelable_list" are
                    // sent as Parcelable lists, and every other key as a String list.
                    when (pair.first) {
                        "data_list", "data_parcelable_list" ->
                            intent.putParcelableArrayListExtra(pair.first, second as ArrayList<Parcelable>)
                        else ->
                            intent.putStringArrayListExtra(pair.first, second as ArrayList<String>)
                    }
                }
            }
        }
        activity?.startActivity(intent)
    }

    inner class RangeAdapter(context: Context, layoutId: Int = R.layout.fragment_range_item):HelperRecyclerViewAdapter<String>(context,layoutId){
        override fun setListener(viewHolder: HelperRecyclerViewHolder?, position: Int, item: String?) {
            safeLet(viewHolder,item){ vh, b ->
                vh.itemView.setOnClickListener {
                    if(position>1){//部分可见 不给谁看
                            clickPosition=position
                            if(descData!=null){//存在 则跳转编辑页面回调这个position
                                // The earlier names, phones and ids are passed so the picker
                                // receives the previous selection.
                                startFamilyActivity("from" to "RangeFragment","phonename" to descData?.nameList,"phone" to descData?.phoneList,"ids" to descData?.idList)

                            }else{//不存在数据  则直接跳转 显示空 回调

                                startFamilyActivity("from" to "RangeFragment")

                            }
                    }else{//公开 私密
                        // Tapping the row that is already selected changes nothing.
                        if(selectPosition!=position){
                            selectPosition=position
                            // Clearing descStr and clickPosition makes rows 2 and 3 go back to
                            // their default descriptions when the list redraws.
                            descStr=""
                            clickPosition=-1
                            notifyDataSetChanged()
                            if(position==1){
                                var idJson=kv.decodeString("id","")
                                idsStr=idJson
                            }

                        }
                    }
                }
            }
        }

        override fun HelperBindData(viewHolder: HelperRecyclerViewHolder?, position: Int, item: String?) {
            safeLet(viewHolder,item){ vh, b ->
                if(position>1){//2 3号 即 部分可见和不看  有右侧的箭头  可点击
                    vh.setVisible(R.id.arrow, true)
                        .setVisible(R.id.checked, false)
                }else{
                    vh.setVisible(R.id.arrow, false)
                        .setVisible(R.id.checked, true)
                    // Only the row that matches selectPosition is checked, so neither checkmark is
                    // on while row 2 or 3 is selected.
                    vh.getView<ImageView>(R.id.checked).isSelected=position==selectPosition
                } //0 1 号 家人和私密  ， 有右侧的圆形打勾图

                when(position){
                    0->vh.setText(selectR.id.title,"家人").setText(R.id.desc,"所有家人都可以看")
                    1->vh.setText(selectR.id.title,"私密").setText(R.id.desc,"仅自己可见")
                    // The picked-names text shows only on the row tapped last; the other picker
                    // row keeps its default text.
                    2->vh.setText(selectR.id.title,"部分可见").setText(R.id.desc,if(clickPosition==position) descStr else "选中的家人可见")
                    else->vh.setText(selectR.id.title,"不给谁看").setText(R.id.desc,if(clickPosition==position) descStr else "选中的家人不可见")
                }
            }
        }

    }
}
