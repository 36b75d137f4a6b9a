/*
 * Returns dp2px(adapter.fragment, 12), recomputed on every invoke with nothing cached.
 */
package com.jalsaren.homelibrary.my

import com.jalsaren.homelibrary.util.dp2px

internal class OtherMyAdapterTimeBottomPadding(private val adapter: OtherMyFragment.OtherMyAdapter) :
    () -> Int {
    override fun invoke() = dp2px(adapter.fragment, 12);
}
