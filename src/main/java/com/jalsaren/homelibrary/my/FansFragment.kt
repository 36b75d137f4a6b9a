/*
 * Shows a pull-to-refresh list of the fans of the user whose id the hosting FollowAndFansActivity
 * holds as userId_2, and lets the viewer follow or unfollow each of them. initView wires the
 * RecyclerView and the refresh listener, and each pull calls initData, which posts "user/get_fans"
 * through the presenter's model and hands the response list to the adapter. FansAdapter binds one
 * FFData.FFBean per row; a row whose fans count is zero starts its own
 * "user/get_other_personal_info" request to fill in the count and follow state. Tapping the follow
 * button goes through DialogUtil.changeFollowStatus, whose callback flips the bean's state and
 * redraws the row.
 */
package com.jalsaren.homelibrary.my

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.base.BaseFragment
import com.jalsaren.homelibrary.base.MyCallBack
import com.jalsaren.homelibrary.bean.FFData
import com.jalsaren.homelibrary.bean.PersonalDataBean
import com.jalsaren.homelibrary.base.BaseActivity
import com.jalsaren.homelibrary.util.DialogUtil
import com.jalsaren.homelibrary.util.ImgUtil
import com.jalsaren.homelibrary.util.getDataMap
import com.jalsaren.homelibrary.util.getUrl
import com.jalsaren.homelibrary.util.safeLet
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder

class FansFragment : BaseFragment() {

    /**
     * Lazy, so the adapter is built on first use; activity!! throws if that first use happens
     * while the fragment is detached.
     */
    private val adapter by lazy { FansAdapter(activity!!) }

    override fun initView(view: View?) {
        // The setup runs in a runnable posted to the view, and requireView() then returns the
        // fragment's root view.
        view?.post {
            requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(activity)
            requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                .setOnRefreshListener(object : OnRefreshListener {
                    override fun onRefresh(refreshLayout: RefreshLayout) {
                        initData()
                    }
                })
        }
    }

    override fun initData() {
        // The fragment must be hosted by FollowAndFansActivity, or this cast throws.
        val map = getDataMap(this, Pair("user_id", (activity as FollowAndFansActivity).userId_2))
        mIPresenterImplement?.run {
            try {
                mIModelImplement.onPosts("user/get_fans", map, FFData::class.java, object : MyCallBack {
                    override fun onSuccess(data: Any) {
                        val fData = data as FFData
                        // The row list is set from the response, and the refresh then ends as
                        // successful.
                        adapter.setListAll(fData.response)
                        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                    }

                    @SuppressLint("SetTextI18n", "ResourceType")
                    override fun onFailed(data: String) {
                        // finishRefresh(false) ends the refresh as failed; the null-safe lookup
                        // skips this when the fragment has no view.
                        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh(false)
                    }
                })

            } catch (e: Exception) {

            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_fans
    }

    /**
     * Inner, so rows can reach the fragment's activity, presenter and
     * getDataMap(this@FansFragment, ...); rows use fragment_follow_item unless another layout is
     * passed.
     */
    inner class FansAdapter(
        context: Context,
        layoutId: Int = R.layout.fragment_follow_item
    ) : HelperRecyclerViewAdapter<FFData.FFBean>(context, layoutId) {

        override fun HelperBindData(viewHolder: HelperRecyclerViewHolder, position: Int, data: FFData.FFBean?) {
            viewHolder.safeLet(data) { vh, b ->
                ImgUtil.loadAvatarCircleCrop(activity, b.avatar_img.getUrl(), vh.getView(R.id.userAvatar))
                vh.setText(R.id.username, b.nickname)
                val follow = vh.getView(R.id.follow) as TextView
                vh.setText(R.id.fans, "${b.fans_count} 位粉丝")
                // A followed user gets grey text on the bordered background, and anyone else gets
                // white text on the filled background; the same two styles recur in the fetch and
                // click callbacks.
                if (b.is_following) {
                    follow.text = "已关注"
                    follow.setTextColor(0xff999999.toInt())
                    follow.setBackgroundResource(R.drawable.news_page_fff_1_stoke)
                } else {
                    follow.text = "+ 关注"
                    follow.setTextColor(0xffffffff.toInt())
                    follow.setBackgroundResource(R.drawable.news_page_18c4d3_28)
                }
                // No fans count in the list entry: load it from the user's profile
                if (b.fans_count == 0) {
                    // The request is asynchronous, so by the time it answers, this holder may
                    // already show another row.
                    mIPresenterImplement?.run {
                        val map =
                            getDataMap(this@FansFragment, Pair("user_id", b.user_union_id))
                        try {
                            mIModelImplement.onPosts(
                                "user/get_other_personal_info",
                                map,
                                PersonalDataBean::class.java,
                                object : MyCallBack {
                                    @SuppressLint("SetTextI18n")
                                    override fun onSuccess(data: Any) {
                                        val data = data as PersonalDataBean
                                        // The bean is updated before the check below, so even a
                                        // recycled row keeps the fetched values; a later bind then
                                        // skips the fetch unless the count is still zero.
                                        b.fans_count = data.response.fans_count.toInt()
                                        b.is_following = data.response.isIs_following
                                        // The view is touched only if the holder still sits at the
                                        // same position and the list still holds this bean, e.g. a
                                        // holder rebound from position 2 to 5 fails the check and
                                        // is left alone.
                                        if (vh.adapterPosition != position || list.getOrNull(position) !== b) return
                                        list[position].fans_count = data.response.fans_count.toInt()
                                        list[position].is_following = data.response.isIs_following
                                        vh.setText(R.id.fans, data.response.fans_count + " 位粉丝")
                                        if (data.response.isIs_following) {
                                            follow.text = "已关注"
                                            follow.setTextColor(0xff999999.toInt())
                                            follow.setBackgroundResource(R.drawable.news_page_fff_1_stoke)
                                        } else {
                                            follow.text = "+ 关注"
                                            follow.setTextColor(0xffffffff.toInt())
                                            follow.setBackgroundResource(R.drawable.news_page_18c4d3_28)
                                        }
                                    }

                                    override fun onFailed(data: String) {

                                    }
                                })

                        } catch (e: Exception) {

                        }
                    }
                }
                // The listener is set again on every bind, so it captures the current bean b and
                // position.
                vh.setOnClickListener(R.id.follow, object : View.OnClickListener {
                    @SuppressLint("SetTextI18n", "ResourceType")
                    override fun onClick(v: View) {
                        DialogUtil.changeFollowStatus(
                            activity as BaseActivity, getDataMap(
                                this@FansFragment,
                                Pair("type", if (b.is_following) "1" else "0"),
                                Pair("user_id", b.user_union_id)
                            ), b.nickname
                        ) {
                            // Runs after the status change; e.g. a followed user with 10 fans
                            // becomes unfollowed with 9, and a tap on an unfollowed user with 9
                            // fans gives 10.
                            if (b.is_following) {
                                follow.text = "+ 关注"
                                follow.setTextColor(0xffffffff.toInt())
                                follow.setBackgroundResource(R.drawable.news_page_18c4d3_28)
                                b.fans_count -= 1
                                b.is_following = false
                                list[position].fans_count = b.fans_count
                                list[position].is_following = false
                            } else {
                                follow.text = "已关注"
                                follow.setTextColor(0xff999999.toInt())
                                follow.setBackgroundResource(R.drawable.news_page_fff_1_stoke)
                                b.fans_count += 1
                                b.is_following = true
                                list[position].fans_count = b.fans_count
                                list[position].is_following = true
                            }
                            // The fans text is redrawn from the updated bean in both branches.
                            vh.setText(R.id.fans, "${b.fans_count} 位粉丝")
                        }
                    }
                })
            }
        }

    }
}
