// Hand-written view accessors of layout activity_cleandar_detail, in place of the Kotlin Android Extensions
// plugin that generated them (it no longer runs).
package kotlinx.android.synthetic.main.activity_cleandar_detail

import android.app.Activity
import android.widget.FrameLayout
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.familydynamics.CanScrollViewPager

val Activity.leboFrameLayout: FrameLayout get() = findViewById<FrameLayout>(R.id.leboFrameLayout)!!
val Activity.viewPager: CanScrollViewPager get() = findViewById<CanScrollViewPager>(R.id.viewPager)!!
val Activity.frameLayout: FrameLayout get() = findViewById<FrameLayout>(R.id.frameLayout)!!
