package com.jalsaren.homelibrary.familydynamics

/**
 * Log tag identifying this fragment in log output.
 */
private const val TAG = "MainPageFragment"
