/*
 * Shows the charger home screen and routes taps from three views through one shared click
 * listener. onCreateView sets a white status bar, inflates the layout, looks up the back icon and
 * the two rows, and attaches the listener to each. Tapping a row builds a Bundle holding a page
 * URL and a type code, then follows the open_charger_fragment navigation action with it. Tapping
 * the back icon closes the whole host activity instead of popping a fragment.
 */
package com.jalsaren.homelibrary.charger.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.common.CommonConfig
import com.jalsaren.homelibrary.common.extensions.navigateSafe
import com.jalsaren.homelibrary.util.statusbar.StatusBarUtils

// 充电
class HomeFragment : Fragment() {

    /**
     * Assigned in onCreateView, so none of these lateinit fields may be touched before the view
     * exists.
     */
    private lateinit var homeViewModel: HomeViewModel
    private lateinit var orderRL: RelativeLayout
    private lateinit var cardRL: RelativeLayout
    private lateinit var backImg: ImageView

    private val clickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            // A fresh Bundle is built on every tap; the back branch builds one but never uses it.
            val bundle = Bundle()
            when (v.id) {
                // This id comes from the gsyvideoplayer library's R class, so the back icon must
                // use that id in the layout.
                com.shuyu.gsyvideoplayer.lib.R.id.back -> {
                    requireActivity().finish()
                }
                // Order records row: the type CHARGER_ORDER is what makes the destination show its
                // records title.
                R.id.charger_rly -> {
                    bundle.putString("charger_url", CHARGER_RECORD_URL)
                    bundle.putInt("charger_url_type", CommonConfig.CHARGER_ORDER)
                    findNavController().navigateSafe(R.id.open_charger_fragment, bundle)
                }
                // Card row: it passes the same URL that WebFragment falls back to when it gets no
                // URL.
                R.id.charger_card_rly -> {
                    bundle.putString("charger_url", CHARGER_CARD_URL)
                    bundle.putInt("charger_url_type", CommonConfig.CHARGER_CARD)
                    findNavController().navigateSafe(R.id.open_charger_fragment, bundle)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        StatusBarUtils.setStatusBarColor(requireActivity(), R.color.white)
        // Scoped to this fragment, so the same HomeViewModel instance survives configuration
        // changes while the fragment lives.
        homeViewModel = ViewModelProvider(this).get(HomeViewModel::class.java)
        val root = inflater.inflate(R.layout.charger_home_fragment, container, false)
        orderRL = root.findViewById(R.id.charger_rly)
        orderRL.setOnClickListener(clickListener)
        cardRL = root.findViewById(R.id.charger_card_rly)
        cardRL.setOnClickListener(clickListener)
        backImg = root.findViewById(com.shuyu.gsyvideoplayer.lib.R.id.back)
        backImg.setOnClickListener(clickListener)
        return root
    }

    /**
     * Fixed destination pages sent to the web screen as the charger_url argument.
     */
    companion object {
        const val CHARGER_RECORD_URL = "http://charge.example/my_charge_log"
        const val CHARGER_CARD_URL = "http://charge.example/my_charge_cards"
    }
}
