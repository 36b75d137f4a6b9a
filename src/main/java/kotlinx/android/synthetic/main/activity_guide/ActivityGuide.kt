// Hand-written view accessors of layout activity_guide, in place of the Kotlin Android Extensions
// plugin that generated them (it no longer runs).
package kotlinx.android.synthetic.main.activity_guide

import android.app.Activity
import androidx.viewpager.widget.ViewPager
import com.jalsaren.homelibrary.R

val Activity.viewPager: ViewPager get() = findViewById<ViewPager>(R.id.viewPager)!!
