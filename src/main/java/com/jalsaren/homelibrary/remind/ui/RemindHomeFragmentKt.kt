/*
 * Package-level default page size of 20, exposed on the JVM as RemindHomeFragmentKt.
 */
@file:JvmName("RemindHomeFragmentKt")

package com.jalsaren.homelibrary.remind.ui

const val DEFAULT_PAGE_SIZE = 20
