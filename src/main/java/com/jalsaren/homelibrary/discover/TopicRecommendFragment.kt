/*
 * Fragment that supplies only the fragment_topic_recommend layout; its view setup, data loading
 * and network callbacks are empty.
 */
package com.jalsaren.homelibrary.discover

import android.view.View
import com.jalsaren.homelibrary.R
import com.jalsaren.homelibrary.base.BaseFragment

class TopicRecommendFragment : BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_topic_recommend
    }

    override fun initView(view: View) {
    }

    override fun initData() {
    }

    /**
     * Network results are ignored, so neither success nor failure changes the view.
     */
    override fun netSuccess(`object`: Any?) {
    }

    override fun netFailed(errorType: Any?) {
    }

}
