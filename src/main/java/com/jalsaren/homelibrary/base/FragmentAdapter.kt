package com.jalsaren.homelibrary.base

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pager adapter of the app's tab pagers: subclasses give getItem and getCount.
 */
abstract class FragmentAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm)
