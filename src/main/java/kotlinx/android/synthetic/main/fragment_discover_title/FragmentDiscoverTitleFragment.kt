// Hand-written view accessors of layout fragment_discover_title, in place of the Kotlin Android Extensions
// plugin that generated them (it no longer runs).
package kotlinx.android.synthetic.main.fragment_discover_title

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.jalsaren.homelibrary.R
import net.lucode.hackware.magicindicator.MagicIndicator

val Fragment.topView: View get() = requireView().findViewById<View>(R.id.topView)!!
val Fragment.tvSend: ImageView get() = requireView().findViewById<ImageView>(R.id.tvSend)!!
val Fragment.mIndicator: MagicIndicator get() = requireView().findViewById<MagicIndicator>(R.id.mIndicator)!!
val Fragment.viewPager: ViewPager get() = requireView().findViewById<ViewPager>(R.id.viewPager)!!
