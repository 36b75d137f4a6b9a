/*
 * Runs a book search screen where one request path feeds two result lists. Typing in etSearch
 * updates the shared searchMap (book_name, page, limit) and calls updateData, and page-0 responses
 * fill simpleRecycler with title suggestions. Picking a suggestion or a hot-search tag, or
 * pressing Enter, sets isFromSimple so that the next response fills recyclerView with full book
 * rows instead. Scrolling recyclerView to its end raises page and appends the response, and a
 * failed request lowers page again. Both adapters bind titles through
 * stringInterceptionChangeBlue, which colours the first match of the current keyword.
 */
package com.jalsaren.homelibrary.familylibraries.randombook

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.base.BaseActivity
import com.jalsaren.homelibrary.base.MyCallBack
import com.jalsaren.homelibrary.bean.BookBean
import com.jalsaren.homelibrary.bean.HotSearchData
import com.jalsaren.homelibrary.bean.SearchBookData
import com.jalsaren.homelibrary.familylibraries.TheBookDetailsActivity
import com.jalsaren.homelibrary.util.loadImg
import com.jalsaren.homelibrary.util.safeLet
import com.jalsaren.homelibrary.util.SizeUtils
import com.zhouyou.recyclerview.XRecyclerView
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder
import kotlinx.android.synthetic.main.activity_search_book.*

class SearchBookActivity : BaseActivity() {
    // Full result rows shown in recyclerView. Rows are replaced on a new search and appended on
    // load-more.
    private val adapter: SearchBookAdapter by lazy {
        SearchBookAdapter(this)
    }
    // Suggestion rows shown in simpleRecycler while the user types. Tapping one turns it into a
    // full search.
    private val simpleAdapter: SimpleSearchBookAdapter by lazy {
        SimpleSearchBookAdapter(this)
    }
    // Request parameters kept across calls: limit is fixed at 10, page is the current page index
    // and book_name is the search text. onLoadMore and onFailed cast page to Int, so it must be
    // set before either runs.
    private val searchMap: HashMap<String, Any> by lazy {
        hashMapOf()
    }

    // Current search text, read at bind time by both adapters for highlighting, so rows bound
    // later use the newest value.
    var keyword: String = ""
    private var hintText: String = ""
    // When true, the next successful response is shown as full results in recyclerView instead of
    // as suggestions. onSuccess clears it after use.
    private var isFromSimple = false

    override fun getLayoutId(): Int {
        return R.layout.activity_search_book
    }

    override fun initView() {
        setStatusAndNavigationBar(this)
        // Adds bottom padding equal to the status bar height so the last rows are not covered.
        recyclerView.setPadding(0, 0, 0, SizeUtils.getStatusBarHeight(this))
        searchMap["limit"] = 10
        tvCancel.setOnClickListener { finish() }
        recyclerView.run {
            setPullRefreshEnabled(false)
            setLoadingMoreEnabled(true)
            setFootViewText("", "没有更多数据")
            setLoadingMoreProgressStyle(23)
            setLoadingListener(object : XRecyclerView.LoadingListener {
                override fun onRefresh() {
                }

                override fun onLoadMore() {
                    // Moves to the next page before requesting it. From page 0 the request asks
                    // for page 1, and onFailed steps back to 0 if that call fails.
                    searchMap["page"] = searchMap["page"] as Int + 1
                    updateData()
                }
            })
            layoutManager = LinearLayoutManager(this@SearchBookActivity)
            adapter = this@SearchBookActivity.adapter
        }
        // Opens the details screen for the tapped book, passing only its cntindex as an extra.
        adapter.setOnItemClickListener { view, o, i ->
            val intent = Intent(this, TheBookDetailsActivity::class.java)
            val pairs = arrayOf<Pair<String, Any?>>("cntindex" to (o as BookBean).cntindex)
            // copy each extra with the matching putExtra overload, other types are skipped
            for ((key, value) in pairs) {
                when (value) {
                    is Int -> intent.putExtra(key, value)
                    is String -> intent.putExtra(key, value)
                    is Boolean -> intent.putExtra(key, value)
                    is Long -> intent.putExtra(key, value)
                    is Float -> intent.putExtra(key, value)
                    is Double -> intent.putExtra(key, value)
                    is Parcelable -> intent.putExtra(key, value)
                    is ArrayList<*> -> intent.putStringArrayListExtra(key, value as ArrayList<String>)
                }
            }
            startActivity(intent)
        }
        simpleRecycler.run {
            layoutManager = LinearLayoutManager(this@SearchBookActivity)
            adapter = simpleAdapter
        }
        // Setting isFromSimple before setText means the search that the text watcher starts from
        // this title is shown as full results.
        simpleAdapter.setOnItemClickListener { view, o, i ->
            isFromSimple = true
            val cntname = (o as BookBean).cntname
            etSearch.setText(cntname)
            etSearch.setSelection(cntname.length)
        }
        // Hot search terms are restored under the key hot_search. Each one becomes a tappable tag,
        // and the section is shown only when the list is non-empty.
        kv.decodeParcelable("hot_search",HotSearchData::class.java)?.let {hotSearchTask->
            if (!hotSearchTask.response.isNullOrEmpty()) {
                hotSearchTask.response.forEach {
                    addHotView(it)
                }
                llSearch.visibility = View.VISIBLE
            }
        }

        // The hint comes from the launching intent and is also searched as-is when Enter is
        // pressed with an empty box.
        hintText = intent.getStringExtra("search_text")
        etSearch.hint = hintText
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
            etSearch,
            0
        )
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(etToString: Editable?) {
                // For non-empty text that passes the comparison with the stored book_name, the
                // keyword and book_name are replaced and page resets to 0. This makes onSuccess
                // treat the response as a first page and show suggestions, unless isFromSimple is
                // set.
                if (!(etToString.isNullOrEmpty() || etToString == searchMap["book_name"])) {
                    keyword = etToString.toString()
                    searchMap["book_name"] = keyword
                    searchMap["page"] = 0
                    updateData()
                    // The clear button appears only when the empty-result label from an earlier
                    // search is not showing.
                    if (!tvEmpty.isShown) {
                        etClear.visibility = View.VISIBLE
                    }
                } else if (etToString.isNullOrEmpty()) {
                    etClear.visibility = View.GONE
                    keyword = ""
                    if (flHotSearch.childCount > 0) {
                        llSearch.visibility = View.VISIBLE
                    }
                    recyclerView.visibility = View.GONE
                    if (simpleRecycler.isShown) {
                        simpleRecycler.visibility = View.GONE
                    }
                    if (tvEmpty.isShown) {
                        tvEmpty.visibility = View.GONE
                    }
                    adapter.clear()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        etSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(
                v: TextView?, actionId: Int, event: KeyEvent?
            ): Boolean {
                event?.let {
                    // Only the key-down of Enter is handled, so one press does not act twice on
                    // its up event.
                    if (KeyEvent.KEYCODE_ENTER == it.keyCode && it.action == KeyEvent.ACTION_DOWN) {
                        if (keyword.isEmpty()) {
                            // With no keyword, the hint is put into the box. This fires the text
                            // watcher, which starts a search for it.
                            etSearch.setText(hintText)
                            etSearch.setSelection(hintText.length)
                        } else {
                            searchMap["page"] = 0
                            updateData()
                        }
                        // Marks that the response to this search should appear as full results.
                        isFromSimple = true
                        val imm: InputMethodManager =
                            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(etSearch.windowToken, 0) //强制隐藏键盘
                    }
                }
                // Returning false leaves the event unconsumed.
                return false
            }
        })
        etClear.setOnClickListener { etSearch.setText("") }
    }

    override fun initData() {}

    private fun updateData() {
        val dataMap = getDataMap(searchMap)
        mIPresenterImplements?.mIModelImplement?.onPosts("user/search_book",
            dataMap,
            SearchBookData::class.java,
            object : MyCallBack {
                override fun onSuccess(data: Any) {
                    val data1 = data as SearchBookData
                    // Full-result branch: the list is replaced rather than appended, suggestions
                    // are hidden and the flag is reset, so later typing produces suggestions
                    // again.
                    if (isFromSimple) {
                        adapter.setListAll(data1.response as List<BookBean>)
                        simpleRecycler.visibility = View.GONE
                        isFromSimple = false
                        if (!recyclerView.isShown) {
                            recyclerView.visibility = View.VISIBLE
                        }
                        if (data1.response.isNullOrEmpty()){
                            tvEmpty.visibility = View.VISIBLE
                        }else if (tvEmpty.isShown) {
                            tvEmpty.visibility = View.GONE
                        }
                    } else {
                        // Suggestion branch for a first-page response while typing.
                        if (searchMap["page"] == 0 && !isFromSimple) {
                            if (data1.response.isNullOrEmpty()) {
                                // With no matches, the typed keyword itself is offered as the
                                // single suggestion.
                                simpleAdapter.setListAll(arrayListOf(BookBean(cntname = keyword)))
                            } else {
                                simpleAdapter.setListAll(data1.response as List<BookBean>)
                            }
                            if (tvEmpty.isShown) tvEmpty.visibility = View.GONE
                            // If the box was cleared before this response arrived, the suggestions
                            // stay hidden and the hot tags are shown again.
                            if (keyword.isEmpty()){
                                simpleRecycler.visibility = View.GONE
                                if (flHotSearch.childCount > 0) {
                                    llSearch.visibility = View.VISIBLE
                                }
                            }else{
                                simpleRecycler.visibility = View.VISIBLE
                            }

                            if (recyclerView.isShown) {
                                recyclerView.visibility = View.GONE
                            }
                        } else {
                            // A page after 0 is a load-more result: the footer loader is stopped
                            // and rows are added to the end of the existing list.
                            recyclerView.loadMoreComplete()
                            adapter.addItemsToLast(data1.response as List<BookBean>)
                        }
                    }

                    if (keyword.isNotEmpty() && llSearch.isShown) {
                        llSearch.visibility = View.GONE
                    }
                }

                override fun onFailed(errorMsg: String?) {
                    // Rolls page back so the next load-more asks for the same page again. For
                    // example, a failure at page 2 resets page to 1. Page 0 is left unchanged.
                    val page = searchMap["page"] as Int
                    if (page > 0) {
                        searchMap["page"] = page - 1
                        recyclerView.loadMoreComplete()
                    }
                    errorMsg?.let {
                        Toast.makeText(this@SearchBookActivity, it, Toast.LENGTH_SHORT).show()
                    }
                }
            })
    }

    private fun addHotView(texts: String) {
        // Each tag gets its own inflated copy of the layout with no parent, and is then added to
        // flHotSearch.
        val hotView: View =
            LayoutInflater.from(this).inflate(R.layout.activity_topic_select_new, null)
        hotView.findViewById<TextView>(R.id.text).run {
            text = texts
            setOnClickListener {
                // Tapping a tag searches its text and shows full results, in the same way as
                // picking a suggestion.
                isFromSimple = true
                etSearch.setText(texts)
                etSearch.setSelection(texts.length)
            }
        }
        flHotSearch.addView(hotView)
    }

    inner class SearchBookAdapter(context: Context, layoutId: Int = R.layout.libraries_item) :
        HelperRecyclerViewAdapter<BookBean>(context, layoutId) {

        override fun HelperBindData(
            viewHolder: HelperRecyclerViewHolder?, position: Int, item: BookBean?
        ) {
            safeLet(viewHolder, item) { viewHolder2, bookBean ->
                this@SearchBookActivity.loadImg(
                    bookBean.icon_file, viewHolder2.getView(R.id.libraries_image)
                )
                // The VoiceBook marker shows only for cnttype 5. An author stored as the text null
                // is shown as a blank.
                viewHolder2.setVisible(R.id.VoiceBook, bookBean.cnttype == 5)
                    .setText(
                        R.id.libraries_author,
                        if (bookBean.authorname == "null") " " else bookBean.authorname
                    )
                    .setText(R.id.libraries_brief_introduction, bookBean.shortdesc)
                this@SearchBookActivity.stringInterceptionChangeBlue(viewHolder2.getView(R.id.libraries_title),bookBean.cntname,keyword)
            }
        }
    }

    inner class SimpleSearchBookAdapter(
        context: Context, layoutId: Int = R.layout.book_search_text_item
    ) : HelperRecyclerViewAdapter<BookBean>(context, layoutId) {

        override fun HelperBindData(
            viewHolder: HelperRecyclerViewHolder?, position: Int, item: BookBean?
        ) {
            safeLet(viewHolder, item) { viewHolder2, bookBean ->
                this@SearchBookActivity.stringInterceptionChangeBlue(viewHolder2.getView(R.id.libraries_title),bookBean.cntname,keyword)
           }
        }
    }

    override fun netSuccess(obj: Any?) {}

    override fun netFailed(errorMsg: Any?) {}

    override fun onSaveInstanceState(outState: Bundle) {
    }

    /**
     * textView 把指定字符串变色
     * numtext：改变字体的文本控件
     * string: 原字体
     * string2: 需要改变颜色的字体
     */

    internal fun stringInterceptionChangeBlue(numtext: TextView, string: String, string2: String) {
        // Colours only the first occurrence of string2. For example, with string Harry Potter and
        // string2 Pot, i is 6 and i_now is 9, so characters 6 to 8 turn blue.
        val strings: CharSequence = string
        val i = string.indexOf(string2)
        val i_now = i + string2.length
        // i_now is 0 only when i is 0 and string2 is empty, so an empty keyword leaves the plain
        // text. When i is -1 there is no match and the text is also left plain.
        if (i_now==0||i==-1) {
            numtext.text = strings
            return
        }
        val builder = SpannableStringBuilder(strings)
        val span_foreground_blue = ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_blue4))
        // The span covers [i, i_now). The EXCLUSIVE_INCLUSIVE flag affects only later edits, and
        // this text is not edited afterwards.
        builder.setSpan(span_foreground_blue, i, i_now, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        numtext.text = builder
    }




}
