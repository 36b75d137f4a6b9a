// Hand-written view accessors of layout activity_topic, in place of the Kotlin Android Extensions
// plugin that generated them (it no longer runs).
package kotlinx.android.synthetic.main.activity_topic

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.jalsaren.homelibrary.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Every read repeats the lookup, so a method that touches a view many times can keep it in a
 * local. The !! throws NullPointerException if no view with this id is attached yet, for example
 * before setContentView.
 */
val Activity.toolbarLayout: CollapsingToolbarLayout get() = findViewById<CollapsingToolbarLayout>(R.id.toolbarLayout)!!
val Activity.topBgImgView: ImageView get() = findViewById<ImageView>(R.id.topBgImgView)!!
val Activity.topBgMaskImgView: ImageView get() = findViewById<ImageView>(R.id.topBgMaskImgView)!!
val Activity.close: ImageView get() = findViewById<ImageView>(R.id.close)!!
val Activity.ivSend: ImageView get() = findViewById<ImageView>(R.id.ivSend)!!
val Activity.toolBar: Toolbar get() = findViewById<Toolbar>(R.id.toolBar)!!
val Activity.smartRefreshLayout: SmartRefreshLayout get() = findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)!!
/**
 * Here recyclerView is a plain RecyclerView, while the search-book accessor of the same name and
 * receiver is an XRecyclerView. A file that imports both must alias one of them to use either.
 */
val Activity.recyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)!!
/**
 * loadingView and dicoverView are typed only as View. Callers get View members such as visibility
 * and need a cast for anything more specific.
 */
val Activity.loadingView: View get() = findViewById<View>(R.id.loadingView)!!
val Activity.clBlurryView: ConstraintLayout get() = findViewById<ConstraintLayout>(R.id.clBlurryView)!!
val Activity.tvCommentNum: TextView get() = findViewById<TextView>(R.id.tvCommentNum)!!
val Activity.tvCommentSummary: TextView get() = findViewById<TextView>(R.id.tvCommentSummary)!!
val Activity.follow: TextView get() = findViewById<TextView>(R.id.follow)!!
val Activity.followBg: View get() = findViewById<View>(R.id.followBg)!!
val Activity.dicoverView: View get() = findViewById<View>(R.id.dicoverView)!!
