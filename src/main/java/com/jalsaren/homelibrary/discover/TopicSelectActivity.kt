/*
 * Lets the user pick a topic, either from latest and hot topic chips loaded at start or from
 * server search results for the typed text, and passes the chosen TopicBean back through
 * LiveEventBus. initData requests the latest and hot topics, and netSuccess fills the two chip
 * containers from the NewTopicBean reply. Typing posts a similarity search with the text stored in
 * searchMap. The SearchTopicBean reply swaps the chip area for the RecyclerView and, when no
 * result name matches the typed text exactly, puts topTopicBean first. Every selection path posts
 * to the same event key and then finishes the screen.
 */
package com.jalsaren.homelibrary.discover

import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionManager
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.base.BaseActivity
import com.jalsaren.homelibrary.bean.NewTopicBean
import com.jalsaren.homelibrary.bean.SearchTopicBean
import com.jalsaren.homelibrary.bean.TopicBean
import com.jalsaren.homelibrary.util.statusbar.StatusBarUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.android.synthetic.main.activity_topic_select.*

class TopicSelectActivity : BaseActivity() {
    // Holds the request parameters for the search call; its topic_name entry is also read back in
    // netSuccess to name the entry placed first in the results.
    private val searchMap: HashMap<String, Any> by lazy {
        HashMap()
    }
    private val adapter: TopicSelectAdapter by lazy {
        TopicSelectAdapter(this)
    }
    // A single reused instance for the entry put at the top of search results; its topic_name is
    // overwritten on each such reply, so it carries the most recent search text.
    private val topTopicBean: TopicBean by lazy {
        TopicBean()
    }

    override fun initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decorView = window.decorView
            // Draws content under the status bar and asks for dark status bar icons; the Flyme
            // call requests the same light mode through that vendor's own mechanism.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            StatusBarUtils.FlymeSetStatusBarLightMode(this, true)
        }
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Non-empty text stores the query and sends a search; clearing the field returns
                // to the chip view and empties the result list without a request.
                if (!(s.isNullOrEmpty()) && s != searchMap["topic_name"]) {
                    searchMap["topic_name"] = s.toString()
                    doPostDatas("user/get_similar_article_topic", getDataMap(searchMap), SearchTopicBean::class.java)
                } else if (s.isNullOrEmpty()) {
                    TransitionManager.beginDelayedTransition(root)
                    llTopics.visibility = View.VISIBLE
                    recyclerView.visibility = View.GONE
                    adapter.clear()
                }
            }

        })
        ivClose.setOnClickListener {
            finish()
        }
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        // Picking a result row, including the inserted top entry, posts its TopicBean to the same
        // key the chips use and closes the screen.
        adapter.setOnItemClickListener { view, item, pos ->
            LiveEventBus.get<Any>("activity_topic_select_text").post(item)
            finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_topic_select
    }

    private fun addHotTopicView(bean: TopicBean) {
        val view: View = LayoutInflater.from(this).inflate(R.layout.activity_topic_select_hot, null)
        view.findViewById<TextView>(R.id.text).apply {
            text = "#${bean.topic_name}"
            setOnClickListener {
                LiveEventBus.get<Any>("activity_topic_select_text").post(bean)
                finish()
            }
        }
        flHotTopic.addView(view)
    }

    private fun addNewTopicView(bean: TopicBean) {
        val view: View = LayoutInflater.from(this).inflate(R.layout.activity_topic_select_new, null)
        view.findViewById<TextView>(R.id.text).apply {
            text = "#${bean.topic_name}"
            setOnClickListener {
                LiveEventBus.get<Any>("activity_topic_select_text").post(bean)
                finish()
            }
        }

        flNewTopic.addView(view)
    }

    override fun initData() {
        doPostDatas("user/get_latest_article_topic", getDataMap(), NewTopicBean::class.java)
    }

    override fun netSuccess(obj: Any?) {
        when (obj) {
            is NewTopicBean -> {
                // Each non-empty list makes the chip area visible; an empty list hides both its
                // title and its container, so a reply with two empty lists shows neither section.
                if (obj.response.latest_topics.isNotEmpty()) {
                    obj.response.latest_topics.forEach {
                        llTopics.visibility = View.VISIBLE
                        addNewTopicView(it)
                    }
                } else {
                    tvNewTopic.visibility = View.GONE
                    flNewTopic.visibility = View.GONE
                }
                if (obj.response.hot_topics.isNotEmpty()) {
                    obj.response.hot_topics.forEach {
                        llTopics.visibility = View.VISIBLE
                        addHotTopicView(it)
                    }
                } else {
                    tvHotTopic.visibility = View.GONE
                    flHotTopic.visibility = View.GONE
                }
            }
            is SearchTopicBean -> {
                // Drops a search reply that arrives after the field was cleared, so it cannot
                // bring the result list back over the chips.
                if (etSearch.text.isNullOrEmpty()) return
                if (llTopics.isShown) {
                    llTopics.visibility = View.GONE
                    recyclerView.visibility = View.VISIBLE
                }
                if (obj.response.isNotEmpty()) {
                    // Example: a search for "cook" returning "cooking" and "cook club" has no
                    // exact match, so topTopicBean named "cook" is inserted at index 0; if a
                    // result is named exactly "cook", nothing is added.
                    if (null == obj.response.find { it.topic_name == searchMap["topic_name"].toString() }) {
                        topTopicBean.let {
                            it.topic_name = searchMap["topic_name"].toString()
                            obj.response.add(0, it)
                        }

                    }
                    adapter.setListAll(obj.response)
                } else {
                    // With no results, the typed name becomes the only row, but only when the
                    // reply code is 0; any other code leaves the list unchanged.
                    if (obj.code == 0 ) {
                        topTopicBean.let {
                            it.topic_name = searchMap["topic_name"].toString()
                            obj.response.add(0, it)
                            adapter.setListAll(obj.response)
                        }
                    }
                }
            }
        }
    }

    override fun netFailed(s: Any?) {
    }


}
