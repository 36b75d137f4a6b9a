package com.jalsaren.homelibrary.familylibraries

private const val TAG = "PlusFragment"

/**
 * Date-only pattern, the same shape as the dateTv text set by DatePickerFactory.
 */
private const val FORMAT = "yyyy-MM-dd"
