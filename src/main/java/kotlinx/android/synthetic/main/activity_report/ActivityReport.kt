// Hand-written view accessors of layout activity_report, in place of the Kotlin Android Extensions
// plugin that generated them (it no longer runs).
package kotlinx.android.synthetic.main.activity_report

import android.app.Activity
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import com.jalsaren.homelibrary.R

val Activity.rgLeft: RadioGroup get() = findViewById<RadioGroup>(R.id.rgLeft)!!
val Activity.rgRight: RadioGroup get() = findViewById<RadioGroup>(R.id.rgRight)!!
val Activity.back: ImageView get() = findViewById<ImageView>(R.id.back)!!
val Activity.tvSubmit: TextView get() = findViewById<TextView>(R.id.tvSubmit)!!
