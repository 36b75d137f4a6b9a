/*
 * Builds a library recommendation page as a vertical stack of sections created from a
 * LibraryRecommendBean. updateLinearLayout clears the llLinear container and, for each catalog
 * entry, picks one of four builders by catalog_type; each builder inflates a section template and
 * its item templates straight into the container. Every inflated view gets a fresh id from
 * View.generateViewId right after it is looked up, so the next lookup by the same resource id
 * finds only the newest copy. Book and list clicks go through checkLogin before starting
 * TheBookDetailsActivity or BookListActivity. GoodAdapter fills the three-column grids of type-2
 * sections, and BannerViewHolder builds banner pages.
 */
package com.jalsaren.homelibrary.familylibraries.randombook

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager

import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.base.BaseDBFragment
import com.jalsaren.homelibrary.bean.BookBean
import com.jalsaren.homelibrary.bean.LibraryRecommendBean
import com.jalsaren.homelibrary.bean.LibraryRecommendItem
import com.jalsaren.homelibrary.databinding.FragmentLibraricsChildRecommendBinding
import com.jalsaren.homelibrary.familylibraries.TheBookDetailsActivity
import com.jalsaren.homelibrary.util.loadImg
import com.jalsaren.homelibrary.util.safeLet
import com.tencent.mmkv.MMKV
import com.zhouwei.mzbanner.holder.MZViewHolder
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder

class LibraryChildRecommendFragment : BaseDBFragment() {
    /**
     * Scoped to this fragment through ViewModelProviders, so the same instance is returned on
     * every access while the fragment's ViewModelStore lives.
     */
    val vm: LibraryChildRecommendViewModel by lazy {
        ViewModelProviders.of(this).get(LibraryChildRecommendViewModel::class.java)
    }
    lateinit var dataBinding: FragmentLibraricsChildRecommendBinding
    private val goodAdapter by lazy {
        GoodAdapter(activity!!)
    }
    /**
     * Default MMKV instance, created on first access.
     */
    val cacheKV: MMKV by lazy {
        MMKV.defaultMMKV()
    }
    lateinit var needUpdateRecyclerView: RecyclerView
    private val inflater by lazy {
        LayoutInflater.from(activity)
    }

    override fun getLayoutView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false: the host attaches the returned root. dataBinding must be set here
        // because initView and the posted runnables read it.
        dataBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_librarics_child_recommend,
            container,
            false
        )
        return dataBinding.root
    }

    override fun initView(view: View?) {
        // The banner, sort buttons, refresh listener and first load (InitViewRunnable), before
        // the refresh below.
        dataBinding.smartRefreshLayout.post(InitViewRunnable(this))
        // Posted runnables run in the order they were queued on the same view, so autoRefresh
        // starts only after InitViewRunnable has run.
        dataBinding.smartRefreshLayout.post { // 请求数据
            dataBinding.smartRefreshLayout.autoRefresh()
        }
    }

    override fun onResume() {
        super.onResume()

    }

    override fun initData() {

    }

    override fun netFailed(s: Any?) {
    }

    override fun netSuccess(bean: Any?) {
    }


    /**
     * Rebuilds every section from scratch. Entries whose catalog_type is not "1" to "4", or whose
     * list is null or empty, add nothing. For example, a response of types "1", "5" and "3" yields
     * a popular section, then a theme section.
     */
    fun updateLinearLayout(bean: LibraryRecommendBean) {
        requireView().findViewById<LinearLayout>(R.id.llLinear).removeAllViews()
        // Called after the old views are removed and before new ones are added, so the removal and
        // the new sections are animated as one change inside mainLayout.
        TransitionManager.beginDelayedTransition(requireView().findViewById<ConstraintLayout>(R.id.mainLayout))

        bean.response.forEach {
            when(it.catalog_type) {
                "1" -> {
                    if(!it.books.isNullOrEmpty()) {
                        addFirstTypeItem(it)

                    }
                }
                "2" -> {
                    if(!it.books.isNullOrEmpty()) {
                        addSecondTypeItem(it)
                    }

                }
                "3" -> {
                    // Type 3 is the only type driven by recommendBookList rather than books.
                    if(!it.recommendBookList.isNullOrEmpty()) {
                        addThirdTypeItem(it)
                    }
                }
                "4" -> {
                    if(!it.books.isNullOrEmpty()) {
                        addFourthTypeItem(it)
                    }
                }
            }
        }
    }

    private fun addFourthTypeItem(item: LibraryRecommendItem) {
        // inflate with attachToRoot true returns the root, so outerLayout is llLinear itself, not
        // the new section. findViewById then searches every section and returns the first match.
        // That match belongs to this section only because earlier sections had these ids replaced.
        // Skipping a rename would make the next section write into this one.
        val outerLayout = inflater.inflate(R.layout.fragment_librarics_new, requireView().findViewById<LinearLayout>(R.id.llLinear), true)
        val tvTitle = outerLayout.findViewById<TextView>(R.id.title)
            .apply {
                id = View.generateViewId()
            }
        tvTitle.text = item.catalog_name
        val llNewList = outerLayout.findViewById<LinearLayout>(R.id.llNew)
            .apply {
                id = View.generateViewId()
            }

        item.books.forEach {
            // Here too the return value is llNewList, not the row. That is why the cast to
            // LinearLayout below holds, and why each row's views must be renamed before the next
            // row is inflated.
            val layout = inflater.inflate(R.layout.fragment_librarics_new_item, llNewList, true)
            val ivNew = layout.findViewById<ImageView>(R.id.ivNew)
                .apply {
                    id = View.generateViewId()
                }
            loadImg(it.icon_file, ivNew)
            layout.findViewById<ImageView>(R.id.ivAudio)
                .apply {
                    id = View.generateViewId()
                }
                .run {
                    // cnttype 5 shows the audio badge. There is no else branch because the row was
                    // just inflated with the layout's default visibility.
                    if(it.cnttype == 5) {
                        visibility = View.VISIBLE
                    }
                }
            layout.findViewById<TextView>(R.id.tvName)
                .apply {
                    id = View.generateViewId()
                }
                .text = it.cntname
            layout.findViewById<TextView>(R.id.tvAuthor)
                .apply {
                    id = View.generateViewId()
                }
                .text = if(it.authorname == "null") "" else it.authorname
            layout.findViewById<TextView>(R.id.tvJoin)
                .apply {
                    // shelf_id above zero means the book is already on the shelf. For example,
                    // shelf_id 0 gives "加入书架" and shelf_id 7 gives "√已加入书架". The listener receives
                    // the book, this fragment and the list container.
                    text = if(it.shelf_id > 0) "√已加入书架" else "加入书架"
                    id = View.generateViewId()
                }
                // 书籍加入书架 / 移出书架
                .setOnClickListener(BookShelfToggleListener(it, this, layout as LinearLayout))

            layout.findViewById<TextView>(R.id.tvBegin)
                .apply {
                    id = View.generateViewId()
                }
                // 进入书籍: 听书或阅读的页面
                .setOnClickListener(BookOpenListener(it, this, layout as LinearLayout))

            // Safe-call: if no cly view is found, the row has no detail click. Inside the click
            // lambda, it still refers to the book, because the lambda names its own parameter _.
            layout.findViewById<ConstraintLayout>(R.id.cly)
                ?.run {
                    id = View.generateViewId()
                    setOnClickListener { _ ->
                        if(checkLogin()) {
                            startActivity(Intent(activity, TheBookDetailsActivity::class.java).putExtra("cntindex", it.cntindex))
                        }
                    }
                }
        }
    }

    private fun addThirdTypeItem(item: LibraryRecommendItem) {
        // As in the other builders, thirdLayout is llLinear, so lookups rely on earlier sections'
        // ids having been replaced.
        val thirdLayout = inflater.inflate(R.layout.fragment_librarics_theme, requireView().findViewById<LinearLayout>(R.id.llLinear), true)
        val title = thirdLayout.findViewById<TextView>(R.id.title)
            .apply {
                id = View.generateViewId()
            }
        title.text = item.catalog_name
        val more = thirdLayout.findViewById<TextView>(R.id.more)
            .apply {
                id = View.generateViewId()
            }
        val llThemeShown = thirdLayout.findViewById<LinearLayout>(R.id.llTheme)
            .apply {
                id = View.generateViewId()
            }

        more.setOnClickListener {
            // Each pair is put by its runtime type. For example, "is_detail" to false takes the
            // Boolean branch. If item.id is null, it matches no branch and no "id" extra is added.
            val pairs = arrayOf<Pair<String, Any?>>("is_detail" to false, "id" to item.id)
            if(checkLogin()) {
                val intent = Intent(activity, BookListActivity::class.java)
                // 按参数值的类型放入Intent
                for (pair in pairs) {
                    when (val value = pair.second) {
                        is Int -> intent.putExtra(pair.first, value)
                        is String -> intent.putExtra(pair.first, value)
                        is Boolean -> intent.putExtra(pair.first, value)
                        is Long -> intent.putExtra(pair.first, value)
                        is Float -> intent.putExtra(pair.first, value)
                        is Double -> intent.putExtra(pair.first, value)
                        is Parcelable -> intent.putExtra(pair.first, value)
                        is ArrayList<*> -> when (pair.first) {
                            "data_list", "data_parcelable_list" ->
                                intent.putParcelableArrayListExtra(pair.first, value as ArrayList<Parcelable>)
                            else -> intent.putStringArrayListExtra(pair.first, value as ArrayList<String>)
                        }
                    }
                }
                activity?.startActivity(intent)
            }
        }

        // Each recommended list adds one card to llThemeShown. Renaming its views right away keeps
        // the next card's lookups on the new card.
        item.recommendBookList.forEach {
            val innerLayout = inflater.inflate(R.layout.fragment_librarics_theme_item, llThemeShown, true)
            val ivTheme = innerLayout.findViewById<ImageView>(R.id.ivTheme)
                .apply {
                    id = View.generateViewId()
                }
            // The image address is a fixed prefix joined to the item's img path.
            loadImg("http://images.example" + it.img, ivTheme)
            val tvThemeTitle = innerLayout.findViewById<TextView>(R.id.tvThemeTitle)
                .apply {
                    id = View.generateViewId()
                }
            tvThemeTitle.text = it.book_list_title
            val tvThemeDesc = innerLayout.findViewById<TextView>(R.id.tvThemeDesc)
                .apply {
                    id = View.generateViewId()
                }
            tvThemeDesc.text = it.book_list_desc
            val tvThemeNum = innerLayout.findViewById<TextView>(R.id.tvThemeNum)
                .apply {
                    id = View.generateViewId()
                }
            // For example, book_count 12 shows "12本好书".
            tvThemeNum.text = "${it.book_count}本好书"
            // Searched from thirdLayout (llLinear). This finds the current card's clyTheme because
            // earlier cards' copies were renamed. The card opens BookListActivity with is_detail
            // true and the list's own id, while "more" sends is_detail false and the section id.
            thirdLayout.findViewById<View>(R.id.clyTheme)
                .apply {
                    id = View.generateViewId()
                }
                .setOnClickListener { _->
                    if(checkLogin()) {
                        startActivity(Intent(activity, BookListActivity::class.java).putExtra("is_detail", true).putExtra("id", it.id))
                    }
                }

        }
    }

    private fun addSecondTypeItem(item: LibraryRecommendItem) {
        val secondLayout = inflater.inflate(R.layout.fragment_librarics_good, requireView().findViewById<LinearLayout>(R.id.llLinear), true) // 在指定的ViewGroup中填充控件，并返回绑定好的View，第三个参数表示是否把绑定好的View填充到指定的ViewGroup中
        val tvTitle = secondLayout.findViewById<TextView>(R.id.title)
            .apply {
                id = View.generateViewId()
            }
        tvTitle.text = item.catalog_name
        // A fixed three-column grid: for example, seven books give rows of 3, 3 and 1.
        val rvGood = secondLayout.findViewById<RecyclerView>(R.id.rvGood)
            .apply {
                id = View.generateViewId()
                layoutManager = GridLayoutManager(activity, 3)
                // Each type-2 section gets its own adapter instance; setListAll gives it this
                // section's books.
                adapter = GoodAdapter(activity!!).apply {
                    setListAll(item.books)
                    setOnItemClickListener { _, t , _ ->
                        val pairs = arrayOf<Pair<String, Any?>>("cntindex" to (t as BookBean).cntindex)
                        if(checkLogin()) {
                            val intent = Intent(activity, TheBookDetailsActivity::class.java)
                            // 按参数值的类型放入Intent
                            for (pair in pairs) {
                                when (val value = pair.second) {
                                    is Int -> intent.putExtra(pair.first, value)
                                    is String -> intent.putExtra(pair.first, value)
                                    is Boolean -> intent.putExtra(pair.first, value)
                                    is Long -> intent.putExtra(pair.first, value)
                                    is Float -> intent.putExtra(pair.first, value)
                                    is Double -> intent.putExtra(pair.first, value)
                                    is Parcelable -> intent.putExtra(pair.first, value)
                                    is ArrayList<*> -> when (pair.first) {
                                        "data_list", "data_parcelable_list" ->
                                            intent.putParcelableArrayListExtra(pair.first, value as ArrayList<Parcelable>)
                                        else -> intent.putStringArrayListExtra(pair.first, value as ArrayList<String>)
                                    }
                                }
                            }
                            activity?.startActivity(intent)
                        }
                    }
                }
            }
        // 切换一批书
        secondLayout.findViewById<TextView>(R.id.tvChange)!!.apply { id = View.generateViewId() }.setOnClickListener(RecommendCategoryClickListener(this, rvGood, item))
    }

    private fun addFirstTypeItem(item: LibraryRecommendItem) {
        val firstLayout = inflater.inflate(R.layout.fragment_librarics_popular, requireView().findViewById<LinearLayout>(R.id.llLinear), true) // 在指定的ViewGroup中填充控件，并返回绑定好的View，第三个参数表示是否把绑定好的View填充到指定的ViewGroup中
        val llPopular = firstLayout.findViewById<LinearLayout>(R.id.llPopular)
            .apply {
                id = View.generateViewId()
            }
        val tvTitle = firstLayout.findViewById<TextView>(R.id.title)
            .apply {
                id = View.generateViewId()
            }
        tvTitle.text = item.catalog_name
        // The first book fills the large header views already in the section template. Every later
        // book is appended to llPopular as a row, so a single-book section has no rows.
        item.books.forEachIndexed { index, it ->
            val clickListener = View.OnClickListener { _ ->
                if(checkLogin()) {
                    startActivity(Intent(activity, TheBookDetailsActivity::class.java).putExtra("cntindex", it.cntindex))
                }
            }
            if(index == 0) {
                val popularImg = firstLayout.findViewById<ImageView>(R.id.ivPopular)
                    .apply {
                        id = View.generateViewId()
                    }
                loadImg(it.icon_file, popularImg)
                popularImg.setOnClickListener (clickListener)
                firstLayout.findViewById<ImageView>(R.id.ivAudio)
                    .apply {
                        id = View.generateViewId()
                    }
                    .run {
                        if(it.cnttype == 5) {
                            visibility = View.VISIBLE
                        }
                    }
                firstLayout.findViewById<TextView>(R.id.tvPopularTitle1)
                    .apply {
                        id = View.generateViewId()
                    }
                    .run {
                        text = it.cntname
                        setOnClickListener(clickListener)
                    }
                firstLayout.findViewById<TextView>(R.id.tvPopularAuthor)
                    .apply {
                        id = View.generateViewId()
                    }
                    .run {
                        text = if(it.authorname == "null") "" else it.authorname
                        setOnClickListener(clickListener)
                    }
                firstLayout.findViewById<TextView>(R.id.tvPopularDesc)
                    .apply {
                        id = View.generateViewId()
                    }
                    .run {
                        text = it.shortdesc
                        setOnClickListener(clickListener)
                    }

            }else {
                // inflate returns llPopular, and the lookups below find the newest row because
                // earlier rows' ids were already replaced.
                val layout = inflater.inflate(R.layout.fragment_librarics_popular_item, llPopular, true)
                val popularImg = layout.findViewById<ImageView>(R.id.ivPopularItem)
                    .apply {
                        id = View.generateViewId()
                    }
                loadImg(it.icon_file, popularImg)
                popularImg.setOnClickListener(clickListener)
                layout.findViewById<ImageView>(R.id.ivAudio)
                    .apply {
                        id = View.generateViewId()
                    }
                    .run {
                        if(it.cnttype == 5) {
                            visibility = View.VISIBLE
                        }
                    }
                layout.findViewById<TextView>(R.id.tvPopularTitle)
                    .apply {
                        id = View.generateViewId()
                    }
                    .run {
                        text = it.cntname
                        setOnClickListener(clickListener)
                    }
                layout.findViewById<TextView>(R.id.author)
                    .apply {
                        id = View.generateViewId()
                    }
                    .run {
                        // Same "null" author handling as the header and the type-4 rows.
                        text = if(it.authorname == "null") "" else it.authorname
                        setOnClickListener(clickListener)
                    }
            }
        }

    }


    /**
     * Holds one observable flag, starting as true, for data binding.
     */
    class LibraryChildRecommendViewModel : ViewModel() {
        val isPopularShow: ObservableField<Boolean> = ObservableField(true)

    }

    /**
     * Banner page holder. Each page's ImageView is created in createView and filled in onBind.
     */
    inner class BannerViewHolder : MZViewHolder<Int> {
        val fragment get() = this@LibraryChildRecommendFragment
        private lateinit var mImageView: ImageView
        /**
         * Both fields start as null and are not set anywhere in this class.
         */
        var bookNum: Int? = null
        var id: Int? = null

        override fun createView(context: Context): View {
            // Inflated with a null parent, so the banner library attaches the page.
            val view = LayoutInflater.from(context).inflate(R.layout.banner_item, null)
            mImageView = view.findViewById<View>(R.id.banner_image) as ImageView
            // The listener receives this holder.
            mImageView.setOnClickListener(BannerClickListener(this))
            return view
        }

        /**
         * data is a drawable resource id. When it is null, the image keeps whatever it showed
         * before.
         */
        override fun onBind(context: Context, position: Int, data: Int?) {
            if (data != null) {
                mImageView.setImageResource(data)
            }
        }
    }

    /**
     * Defaults to the casual-item row layout. An inner class, so each instance keeps a reference
     * to this fragment.
     */
    inner class GoodAdapter(context: Context, layoutId: Int = R.layout.fragment_librarics_casual_item) : HelperRecyclerViewAdapter<BookBean>(context, layoutId) {
        val fragment get() = this@LibraryChildRecommendFragment
        override fun HelperBindData(viewHolder: HelperRecyclerViewHolder?, position: Int, item: BookBean?) {
            // The bind block receives the holder and the book as its two parameters and fills the
            // cover image, the audio badge and the title.
            safeLet(viewHolder, item) { holder, book ->
                holder.apply {
                    val ivGood = getView<ImageView>(R.id.ivGood)
                    loadImg(book.icon_file, ivGood)
                    getView<ImageView>(R.id.ivAudio)
                        .run {
                            // Rows are recycled, so the badge is shown or hidden on every bind.
                            visibility = if(book.cnttype == 5) View.VISIBLE else View.GONE
                        }
                    getView<TextView>(R.id.tvGoodTitle)
                        .text = book.cntname
                }
            }
        }

    }
}
