/*
 * Shows the list of users that the user in the host FollowAndFansActivity's userId_2 follows, with
 * a follow or unfollow button on each row. initView sets up the RecyclerView and pull-to-refresh.
 * Each refresh calls initData, which posts "user/get_follows" and gives the returned list to the
 * adapter. The adapter fills in the avatar, nickname, fan count and follow button for each row,
 * and it makes an extra request for any row whose fan count is zero. Follow state is stored on the
 * FFBean items, and both the fetch callback and the click handler change it there.
 */
package com.jalsaren.homelibrary.my

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.base.BaseActivity
import com.jalsaren.homelibrary.base.BaseFragment
import com.jalsaren.homelibrary.base.MyCallBack
import com.jalsaren.homelibrary.bean.FFData
import com.jalsaren.homelibrary.bean.PersonalDataBean
import com.jalsaren.homelibrary.util.DialogUtil
import com.jalsaren.homelibrary.util.ImgUtil
import com.jalsaren.homelibrary.util.getDataMap
import com.jalsaren.homelibrary.util.getUrl
import com.jalsaren.homelibrary.util.safeLet
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder
import kotlinx.android.synthetic.main.fragment_follow.view.*

//我的关注/粉丝，关注
class FollowFragment : BaseFragment() {

    // The adapter is lazy, so it is built on first use. The activity!! throws if the fragment is
    // not attached at that moment.
    private val adapter by lazy { FollowAdapter(activity!!) }

    override fun getLayoutId() = R.layout.fragment_follow

    override fun initView(view: View?) {
        // The setup is posted so it runs after the view is attached, which lets requireView inside
        // it return the fragment's root view.
        view?.post {
            requireView().recyclerView.layoutManager = LinearLayoutManager(activity)
            requireView().recyclerView.adapter = adapter
            requireView().refreshLayout.setOnRefreshListener {
                initData()
            }
        }
    }

    override fun initData() {
        // The cast expects the host to be FollowAndFansActivity; any other host throws
        // ClassCastException here.
        val arguments = getDataMap("user_id" to (activity as FollowAndFansActivity).userId_2)
        try {
            // If the presenter or model is null, no request is sent and the refresh indicator
            // keeps spinning.
            mIPresenterImplement?.mIModelImplement?.onPosts("user/get_follows",
                    arguments, FFData::class.java, object : MyCallBack {
                override fun onSuccess(data: Any) {
                    data as FFData
                    // Replaces the whole list with the response by an unchecked cast, so a
                    // response of another element type only fails when an item is read.
                    adapter.listAll = data.response as MutableList<FFData.FFBean>
                    requireView().refreshLayout.finishRefresh()
                }

                override fun onFailed(s: String) {
                    // The nullable view access lets a failure that arrives after the view is
                    // destroyed end quietly.
                    view?.refreshLayout?.finishRefresh()
                }
            })
        } catch (e: Exception) {
            // An exception thrown while sending the request also ends the refresh.
            view?.refreshLayout?.finishRefresh()
        }
    }


    inner class FollowAdapter : HelperRecyclerViewAdapter<FFData.FFBean> {
        constructor(context: Context) : this(context, R.layout.fragment_follow_item)
        constructor(context: Context, layoutId: Int) : super(context, layoutId)

        override fun HelperBindData(viewHolder: HelperRecyclerViewHolder, position: Int, item: FFData.FFBean) {
            viewHolder.safeLet(item) { vh, b ->
                ImgUtil.loadAvatarCircleCrop(activity, b.avatar_img.getUrl(), vh.getView(R.id.avatar) as ImageView)
                vh.setText(R.id.username, b.nickname)
                val follow = vh.getView(R.id.follow) as TextView
                // The tag records which item this button is bound to, so the async callback can
                // check that the row has not been rebound.
                follow.tag = b
                vh.setText(R.id.fans, "${b.fans_count} 位粉丝")
                if (b.is_following) {
                    follow.text = "已关注"
                    follow.setTextColor(0xff999999.toInt())
                    follow.setBackgroundResource(R.drawable.news_page_fff_1_stoke)
                } else {
                    follow.text = "+ 关注"
                    follow.setTextColor(0xffffffff.toInt())
                    follow.setBackgroundResource(R.drawable.news_page_18c4d3_28)
                }
                // A zero count is treated as not yet loaded, so such a row sends one extra request
                // for the real count and follow state. A user who really has zero fans is fetched
                // again on every bind.
                if (b.fans_count == 0) {
                    try {
                        mIPresenterImplement?.mIModelImplement?.onPosts("user/get_other_personal_info",
                            getDataMap("user_id" to b.user_union_id),
                            PersonalDataBean::class.java, object : MyCallBack {
                                override fun onSuccess(data: Any) {
                                    data as PersonalDataBean
                                    b.fans_count = data.response.fans_count.toInt()
                                    b.is_following = data.response.is_following
                                    // The fetched values go to both the bound item and the list
                                    // entry at this position when it still holds that item, so a
                                    // later rebind reads the updated count and does not fetch again.
                                    if (list.getOrNull(position) === b) {
                                        list[position].fans_count =
                                            data.response.fans_count.toInt()
                                        list[position].is_following = data.response.is_following
                                    }
                                    // The holder may have been recycled for another item while the
                                    // request was pending. If the tag no longer matches, only the
                                    // data is updated and the row is left alone.
                                    if (follow.tag !== b) return
                                    vh.setText(R.id.fans, "${data.response.fans_count} 位粉丝")
                                    if (data.response.is_following) {
                                        follow.text = "已关注"
                                        follow.setTextColor(0xff999999.toInt())
                                        follow.setBackgroundResource(R.drawable.news_page_fff_1_stoke)
                                    } else {
                                        follow.text = "+ 关注"
                                        follow.setTextColor(0xffffffff.toInt())
                                        follow.setBackgroundResource(R.drawable.news_page_18c4d3_28)
                                    }
                                }

                                override fun onFailed(s: String) {

                                }
                            })
                    } catch (e: Exception) {
                    }
                }
                // Sends type "1" while following and "0" otherwise. The lambda given to
                // changeFollowStatus then flips the state on the item and the list entry and moves
                // the count by one; for example, following with 5 fans becomes not following with
                // 4.
                vh.setOnClickListener(R.id.follow) {
                    // is_following 为 true 时取消关注，否则关注
                    DialogUtil.changeFollowStatus(activity as BaseActivity,
                        getDataMap("type" to if (b.is_following) "1" else "0", "user_id" to b.user_union_id),
                        b.nickname,
                        {
                            if (b.is_following) {
                                follow.text = "+ 关注"
                                follow.setTextColor(0xffffffff.toInt())
                                follow.setBackgroundResource(R.drawable.news_page_18c4d3_28)
                                b.fans_count = b.fans_count - 1
                                b.is_following = false
                                list[position].fans_count = b.fans_count
                                list[position].is_following = false
                            } else {
                                follow.text = "已关注"
                                follow.setTextColor(0xff999999.toInt())
                                follow.setBackgroundResource(R.drawable.news_page_fff_1_stoke)
                                b.fans_count = b.fans_count + 1
                                b.is_following = true
                                list[position].fans_count = b.fans_count
                                list[position].is_following = true
                            }
                            // The fan count is redrawn from b after either branch, so the label
                            // matches the stored count.
                            vh.setText(R.id.fans, "${b.fans_count} 位粉丝")
                        })
                }

            }
        }

    }
}
