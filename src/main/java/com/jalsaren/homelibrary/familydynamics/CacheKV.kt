/*
 * Each call returns the MMKV key-value store opened under the ID "cache".
 */
package com.jalsaren.homelibrary.familydynamics

import com.tencent.mmkv.MMKV

object CacheKV : () -> MMKV {
    override fun invoke(): MMKV = MMKV.mmkvWithID("cache")
}
