// Hand-written view accessors of layout activity_long_img, in place of the Kotlin Android Extensions
// plugin that generated them (it no longer runs).
package kotlinx.android.synthetic.main.activity_long_img

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jalsaren.homelibrary.R

val Activity.img: ImageView get() = findViewById<ImageView>(R.id.img)!!
val Activity.back: ImageView get() = findViewById<ImageView>(R.id.back)!!
val Activity.topView: View get() = findViewById<View>(R.id.topView)!!
val Activity.topBg: View get() = findViewById<View>(R.id.topBg)!!
val Activity.topic: TextView get() = findViewById<TextView>(R.id.topic)!!
