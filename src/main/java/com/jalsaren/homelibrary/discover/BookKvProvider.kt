/*
 * Returns the MMKV store with ID "book" on each invocation.
 */
package com.jalsaren.homelibrary.discover

import com.tencent.mmkv.MMKV

/**
 * Function: 书籍 mmkv 的创建代码块
 *
 */
object BookKvProvider : () -> MMKV {
    override fun invoke(): MMKV {
        return MMKV.mmkvWithID("book")
    }
}
