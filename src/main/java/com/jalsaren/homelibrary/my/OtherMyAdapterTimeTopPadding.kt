/*
 * Returns dp2px(adapter.fragment, 20), recomputed on every invoke with nothing cached.
 */
package com.jalsaren.homelibrary.my

import com.jalsaren.homelibrary.util.dp2px

internal class OtherMyAdapterTimeTopPadding(private val adapter: OtherMyFragment.OtherMyAdapter) :
    () -> Int {
    override fun invoke(): Int = dp2px(adapter.fragment, 20);
}
