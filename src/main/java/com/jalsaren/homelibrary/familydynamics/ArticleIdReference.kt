/*
 * Returns a reference to articleId bound to the given fragment instance.
 */
package com.jalsaren.homelibrary.familydynamics

internal fun articleIdReference(
    fragment: CalendarDetailFragment
) =
    fragment::articleId
