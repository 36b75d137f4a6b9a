/*
 * Binds one discover post into a recycled list row and returns the holder, so an adapter can call
 * it as a plain two-argument function. It first tags the row with the post, then fills the image
 * grid and the title, then the optional video and voice sections. It then checks the body for
 * "markid", "cntindex" and "link", and each match can turn on a book or article card. Book cards
 * come from adapter.bookKV when cached; otherwise an async Retrofit request fills them and stores
 * the result in that cache. The function ends by filling the time, the counts, the avatar, the
 * like state and the follow button.
 */
package com.jalsaren.homelibrary.discover

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.base.BaseFragment
import com.jalsaren.homelibrary.base.ObservedApis
import com.jalsaren.homelibrary.bean.BookMarkBean
import com.jalsaren.homelibrary.bean.DicoverBean
import com.jalsaren.homelibrary.bean.TheBookDetailsBean
import com.jalsaren.homelibrary.familydynamics.createdynamics.ImageBean
import com.jalsaren.homelibrary.familylibraries.VideoPlayActivity
import com.jalsaren.homelibrary.familylibraries.listenbook.AudioPlayer
import com.jalsaren.homelibrary.util.DurationUtil
import com.jalsaren.homelibrary.util.getUrl
import com.jalsaren.homelibrary.util.ImgUtil
import com.jalsaren.homelibrary.util.ParamsUtils
import com.google.gson.Gson
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder

import java.io.IOException
import java.util.HashMap

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * The adapter supplies the context, the bookKV cache and isDestroy; each call works only on the
 * holder and post it receives.
 */
class TopicItemBinder(val adapter:TopicActivity.TopicAdapter,val position:Int) : Function2<HelperRecyclerViewHolder,DicoverBean.ResponseBean,HelperRecyclerViewHolder>{
    override fun invoke(p1: HelperRecyclerViewHolder, p2: DicoverBean.ResponseBean): HelperRecyclerViewHolder {
        // article_img is a comma-separated list. Spaces are removed from each entry, and its
        // position becomes the ImageBean index. For example, "a.jpg, b.jpg" gives beans 0 and 1.
        // Records which post this holder now shows, so late network results can be matched.
        p1.itemView.setTag(R.id.book, p2)
        // An empty article_img hides the grid. The link branch below can also hide it after it has
        // been filled.
        if(p2!!.article_img!!.isNotEmpty()){
            p1.setVisible(R.id.rl,true)
            val list = arrayListOf<ImageBean>()
            p2.article_img!!.split(",").forEachIndexed { index, s ->
                list.add(ImageBean(index, getUrl(s.replace(" ", ""))))
            }
            val rv = p1.getView<RecyclerView>(R.id.rl).apply {
                // The images are laid out three to a row.
                layoutManager = GridLayoutManager(this@TopicItemBinder.adapter.mContext, 3)
            }

            val discoverAdapter = DiscoverImageAdapter(list, adapter.mContext, 109).apply {
                // The click handler gets the grid, this binder and the same bean list, so clicks
                // map to the indices made above.
                setOnItemClick(
                    ImageItemClick(rv, this@TopicItemBinder, list)
                )
            }
            rv.adapter = discoverAdapter
            p1.getView<RecyclerView>(R.id.rl).adapter?.notifyDataSetChanged()
        }else{
            p1.setVisible(R.id.rl,false)
        }

        // An empty sex value picks R.mipmap.nan and any other value picks nv. The book, article
        // and selected views are hidden first because holders are reused; the branches below show
        // them again only for the posts that need them.
        p1.setImageResource(
            R.id.sex,
            if (p2.sex.isEmpty()) R.mipmap.nan else R.mipmap.nv
        )
            .setVisible(R.id.book,false)
            .setVisible(R.id.good_article,false)
            .setVisible(R.id.selectedTv,false)
            .setVisible(R.id.dynameics_title,true)

            .setText(R.id.dynameics_name, p2!!.nickname)
            .setText(R.id.dynameics_title, if (p2!!.article_title.isEmpty()) {
                // This runs only when the title is empty. Link bodies then get a fixed placeholder
                // title, and any other body is shown as is. For example, a title of "" and a body
                // of "hi" give the title "hi".
                if (p2!!.article_body!!.contains("link")){
                    "一篇值得家人共享的好文"
                }else{
                    p2!!.article_body
                }
            } else {
                p2!!.article_title
            })
        if (p2!!.article_video != null && !p2!!.article_video!!.isEmpty()) {
            p1
                .setVisible(R.id.videoLayout,true)
            // The same video path gives both the thumbnail loaded here and the URL passed on tap.
            ImgUtil.loadImg(adapter.mContext, p2!!.article_video, p1.getView(R.id.videoIv))
            p1.getView<View>(R.id.videoLayout)
                .setOnClickListener {
                    // The player gets the full URL under the extra "video_path".
                    val intent = Intent(adapter.mContext, VideoPlayActivity::class.java)
                    intent.putExtra("video_path", ImgUtil.getUrl(p2!!.article_video))
                    adapter.mContext.startActivity(intent)
                }


            // A post with only media and no text hides the title row.
            if (p2!!. article_title.isEmpty()&&p2!!.article_body!!.isEmpty()) {
                p1
                    .setVisible(R.id.dynameics_title,false)
            }
        } else {
            p1
                .setVisible(R.id.videoLayout,false)
        }
        if (p2!!.article_voice != null&&!p2.article_voice!!.isEmpty()) {
            p1
                .setVisible(R.id.recordLayout,true)
            // The play icon is loaded as an animated GIF from a local resource.
            Glide.with(adapter.mContext).asGif().load(R.mipmap.record_play).into(p1.getView<ImageView>(R.id.recordImg))
            // Errors from DurationUtil are swallowed, so the voice layout stays visible even when
            // no duration was set.
            try {
                DurationUtil.setDuration(
                    p2!!.article_voice,
                    p1.getView(R.id.recordLayout),
                    p1.getView(R.id.recordTv),
                    p1.getView(R.id.recordImg),
                    AudioPlayer.getInstance(adapter.mContext)
                )
            } catch (e: Exception) {
            }
            // Stop the record animation shortly after it starts
            p1
                .getView<View>(R.id.recordImg).postDelayed({
                // The drawable is read when the delayed task runs. If Glide has not yet set the
                // GIF, it is not a GifDrawable and nothing is stopped.
                val drawable = p1.getView<ImageView>(R.id.recordImg).drawable
                if (drawable is GifDrawable) {
                    drawable.stop()
                }
            }, 500)


            // The same rule as for video: with no title and no body, the title row is hidden.
            if (p2!!. article_title.isEmpty()&&p2!!.article_body!!.isEmpty()) {
                p1
                    .setVisible(R.id.dynameics_title,false)
            }
        } else {
            p1
                .setVisible(R.id.recordLayout,false)
        }
        // The three checks below are independent, so a body can match more than one. The later
        // branch then decides views they share, such as rl and dynameics_title.
        var body = p2!!.article_body

        // Bookmark posts: use the cached chapter info, otherwise load it from the server
        if (body!!.indexOf("markid") != -1) {
            // The text before "markid" becomes the title, and the part after it is the mark id.
            // For example, "Good partmarkid42" gives the title "Good part" and the id "42". Only
            // index 1 is used, so text after a second "markid" is ignored.
            val markId = body!!.split("markid".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            p1.setVisible(R.id.rl,false)
                .setVisible(R.id.book,true)
                .setVisible(R.id.VoiceBook,false)
                .setText(R.id.dynameics_title,markId[0])

            // The cache key joins the marker and the id, for example "markid42". A miss returns
            // null, which starts the network request.
            var bookKv = adapter.bookKV.decodeParcelable("markid"+markId[1],BookMarkBean.ResponseBean::class.java,null)
            if(bookKv==null){
                HashMap<String, Any>().apply {
                    put("mark_id",markId[1])
                    // An empty token is sent as "1".
                    if(BaseFragment.token==""){
                        put("token","1")
                    }else{
                        put("token", BaseFragment.token)
                    }
                    put("timestamp", ParamsUtils.getTimeStamp())
                    // getSign is handed the map after mark_id, token and timestamp are in it, so
                    // any new parameter must be put before this line.
                    put("sign", ParamsUtils.getSign(this))
                }.apply {
                    // A new Retrofit instance is built on each uncached bind. The response is read
                    // as a raw body and parsed by hand below.
                    Retrofit.Builder().baseUrl("https://library.example/api/").build().create(ObservedApis::class.java).postData4(this).enqueue(object : Callback<ResponseBody> {
                        override fun onResponse(call: Call<ResponseBody>, response: retrofit2.Response<ResponseBody>) {
                            try {
                                if (response.isSuccessful) {
                                    // An empty body string skips parsing, so nothing is drawn or
                                    // cached.
                                    val data = response.body()!!.string()
                                    if (data != "") {
                                        val objectMapper = Gson().fromJson(data, BookMarkBean::class.java)

                                        objectMapper.response.run {
                                            // Identity check against the tag set at the top: a
                                            // recycled row now showing another post is left
                                            // untouched.
                                            if (p1.itemView.getTag(R.id.book) === p2) {
                                            ImgUtil.loadImg(adapter.mContext, icon_file, p1.getView(R.id.libraries_image))

                                            p1.setText(
                                                R.id.libraries_title,
                                                chaptertitle
                                            )
                                                .setText(
                                                    R.id.libraries_author,
                                                    created_at
                                                )
                                                .setText(
                                                    R.id.libraries_brief_introduction,
                                                    "这本书这一章很有意思，大家有很多想法~快来看看吧！"
                                                )
                                            }
                                            // Cached after the views are filled, or at once when the
                                            // row now shows another post. Later binds take the
                                            // bookKv branch.
                                            adapter.bookKV.encode("markid"+markId[1],this)
                                        }

                                    }

                                }
                            } catch (e: Exception) {
                                // A parse or read error only prints. The row keeps whatever it
                                // showed before, and nothing is cached.
                                e.printStackTrace()
                            }

                        }

                        // Failures are ignored and nothing is cached, so the next bind of this
                        // post asks again.
                        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {

                        }
                    })
                }
            }else{
                // The cached chapter is drawn at once, with the same fields and fixed blurb as the
                // network path.
                bookKv.run {
                    ImgUtil.loadImg(adapter.mContext, icon_file, p1.getView(R.id.libraries_image))
                    p1.setText(
                        R.id.libraries_title,
                        chaptertitle
                    )
                        .setText(
                            R.id.libraries_author,
                            created_at
                        )
                        .setText(
                            R.id.libraries_brief_introduction,
                            "这本书这一章很有意思，大家有很多想法~快来看看吧！"
                        )
                }
            }

        }
        // Book posts: use the cached book details, otherwise load them from the server
        if (body!!.indexOf("cntindex")!=-1){
            // Book posts show the book card in place of the image grid. Unlike the bookmark
            // branch, the title is left as set above.
            p1.setVisible(R.id.rl,false)
                .setVisible(R.id.book,true)

            // Split the same way as "markid": "xcntindex7" gives the id "7" and the cache key
            // "cntindex7".
            var noteMarkId = body!!.split("cntindex".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // A cached TheBookDetailsBean.ResponseBean skips the request entirely.
            var bookKV = adapter.bookKV.decodeParcelable("cntindex"+noteMarkId[1],TheBookDetailsBean.ResponseBean::class.java,null)
            if(bookKV==null){
                HashMap<String, Any>().apply {
                    if(BaseFragment.token==""){
                        put("token","1")
                    }else{
                        put("token", BaseFragment.token)
                    }
                    put("cntindex",noteMarkId[1])
                    put("timestamp", ParamsUtils.getTimeStamp())
                    put("sign", ParamsUtils.getSign(this))
                }.apply {
                    // postData3 gets token, cntindex, timestamp and sign; the sign again covers
                    // the entries put before it.
                    Retrofit.Builder().baseUrl("https://library.example/api/").build().create(ObservedApis::class.java).postData3(this).enqueue(object : Callback<ResponseBody> {
                        override fun onResponse(call: Call<ResponseBody>, response: retrofit2.Response<ResponseBody>) {
                            try {
                                if (response.isSuccessful) {
                                    // A null body is skipped, with no drawing and no caching.
                                    response.body()?.let {
                                        var res = ""
                                        try {
                                            res = it!!.string()
                                            val objectMapper = Gson().fromJson(res, TheBookDetailsBean::class.java)
                                            objectMapper.response.run {
                                                if (p1.itemView.getTag(R.id.book) === p2) {
                                                // The cast requires mContext to be an Activity, and
                                                // the image is loaded only while isDestroy reports
                                                // false; the text is set in either case.
                                                if(!adapter.isDestroy(adapter.mContext as Activity)) {
                                                    ImgUtil.loadImg(adapter.mContext as Activity, icon_file, p1.getView(R.id.libraries_image))
                                                }
                                                p1.setText(
                                                    R.id.libraries_title,
                                                    cntname
                                                )
                                                    .setText(
                                                        R.id.libraries_author,
                                                        authorname
                                                    )
                                                    .setText(
                                                        R.id.libraries_brief_introduction,
                                                        shortdesc
                                                    ).setVisible(
                                                        R.id.VoiceBook,
                                                        if (cnttype == 5) true else false
                                                    )
                                                }
                                                // The result is cached even when the row has moved
                                                // on to another post, so the next bind of this post
                                                // uses the cached branch.
                                                adapter.bookKV.encode("cntindex"+noteMarkId[1],objectMapper.response)

                                            }
                                        } catch (e: Exception) {
                                            // On a parse error the raw response text is logged
                                            // before the stack trace.
                                            Log.e("response",res)
                                            e.printStackTrace()
                                        }
                                    }
                                }
                            } catch (e: IOException) {
                                // The outer catch only handles IOException; other errors are
                                // caught by the inner catch above.
                                e.printStackTrace()
                            }

                        }

                        // As with bookmarks, a failure leaves the row and the cache unchanged.
                        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {

                        }
                    })
                }
            }else{
                bookKV.run {
                    // Cached path: the same Activity check and the same fields as the network
                    // result, applied at once.
                    if(!adapter.isDestroy(adapter.mContext as Activity)){
                        ImgUtil.loadImg(adapter.mContext as Activity, icon_file, p1.getView(R.id.libraries_image))
                    }
                    p1.setText(
                        R.id.libraries_title,
                        cntname
                    )
                        .setText(
                            R.id.libraries_author,
                            authorname
                        )
                        .setText(
                            R.id.libraries_brief_introduction,
                            shortdesc
                        ).setVisible(
                            R.id.VoiceBook,
                            if (cnttype == 5) true else false
                        )
                }

            }
        }

        // Link posts swap the image grid for the article card.
        if (body!!.indexOf("link") != -1){
            p1.setVisible(R.id.rl,false)
                .setVisible(R.id.good_article,true)
            var dynameics_title = p1.getView<TextView>(R.id.dynameics_title)
            // This copies whatever dynameics_title holds now: the placeholder, the body or the
            // title, or the bookmark title when "markid" also matched.
            p1.setText(R.id.goodarticle_title,dynameics_title.text.toString())
            // The whole article_img string is loaded as one image, not split on commas as the grid
            // does.
            ImgUtil.loadImg(adapter.mContext, p2!!.article_img!!, p1.getView(R.id.allgood_image))


        }

        // The footer fields are set on every bind, whichever branches ran above.
        p1.setText(R.id.dynameics_time, p2!!.created_at)
            .setText(R.id.commit_iv, p2!!.comment_count.toString())
            .setText(R.id.iv_hodeimge, p2!!.zan_count.toString())
        ImgUtil.loadAvatarCircleCrop(adapter.mContext, p2!!.avatar_img, p1.getView(R.id.dynameics_iv))
        // A zan_status of "0" shows the like icon with color_9f. A null value or any other value
        // shows no_like with color_7c.
        if (p2!!.zan_status != null && p2!!.zan_status == "0") {
            p1.setImageResource(R.id.like_iv, R.mipmap.like)
                .setTextColorRes(R.id.iv_hodeimge,R.color.color_9f)
        } else {
            p1.setImageResource(R.id.like_iv, R.mipmap.no_like)
                .setTextColorRes(R.id.iv_hodeimge,R.color.color_7c)
        }
        // The follow button shows only for authors not yet followed, and its listener gets this
        // binder, the post and the holder. The holder returned by either chain is the function's
        // result.
        return if (!p2!!.isIs_following) {
            p1.setVisible(R.id.tv_strong, true)
                .setOnClickListener(R.id.tv_strong, HelperFollowClickListener(this, p2, p1))
        } else {
            p1.setVisible(R.id.tv_strong, false)
        }
    }

}
