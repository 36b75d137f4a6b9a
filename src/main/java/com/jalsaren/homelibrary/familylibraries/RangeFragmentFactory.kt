/*
 * Each call returns a newly created RangeFragment, and no instance is reused.
 */
package com.jalsaren.homelibrary.familylibraries

object RangeFragmentFactory : () -> RangeFragment{
    override fun invoke(): RangeFragment = RangeFragment()
}
