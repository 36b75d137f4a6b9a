// Hand-written view accessors of layout activity_video_play, in place of the Kotlin Android Extensions
// plugin that generated them (it no longer runs).
package kotlinx.android.synthetic.main.activity_video_play

import android.app.Activity
import android.widget.ImageView
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.util.EmptyControlVideo

val Activity.video2: EmptyControlVideo get() = findViewById<EmptyControlVideo>(R.id.video2)!!
val Activity.posterView: ImageView get() = findViewById<ImageView>(R.id.posterView)!!
val Activity.close: ImageView get() = findViewById<ImageView>(R.id.close)!!
