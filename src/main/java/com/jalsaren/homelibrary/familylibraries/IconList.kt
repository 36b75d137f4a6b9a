/*
 * Supplies the mipmap resource ids of the selectable icons in a fixed order.
 */
package com.jalsaren.homelibrary.familylibraries

import com.jalsaren.homelibrary.R

object IconList:  () -> List<Int> {
    /**
     * Each call builds a new mutable list of 42 ids, so callers never share one. The List<Int>
     * type hides that the list is mutable, and an index into it stays valid only as long as this
     * order is kept.
     */
    override fun invoke(): List<Int> = mutableListOf(
        R.mipmap.pe_pen,
        R.mipmap.pe_polaroid,
        R.mipmap.pe_wheel,
        R.mipmap.pe_lamp,
        R.mipmap.pe_egg,
        R.mipmap.pe_book,
        R.mipmap.pe_bug,
        R.mipmap.pe_skydrive,
        R.mipmap.pe_heart,
        R.mipmap.pe_globe,
        R.mipmap.pe_coffee,
        R.mipmap.pe_sun,
        R.mipmap.pe_volume,
        R.mipmap.pe_weight,
        R.mipmap.pe_electricity,
        R.mipmap.pe_calculator,
        R.mipmap.pe_flag,
        R.mipmap.pe_butterfly,
        R.mipmap.pe_balloon,
        R.mipmap.pe_clothes,
        R.mipmap.pe_gift,
        R.mipmap.pe_shoes,
        R.mipmap.pe_candy,
        R.mipmap.pe_tag,
        R.mipmap.pe_thunderstorm,
        R.mipmap.pe_umbrella,
        R.mipmap.pe_rain,
        R.mipmap.pe_camera,
        R.mipmap.pe_phone,
        R.mipmap.pe_aircraft,
        R.mipmap.pe_trophy,
        R.mipmap.pe_circle,
        R.mipmap.pe_stock,
        R.mipmap.pe_key,
        R.mipmap.pe_babycarriage,
        R.mipmap.pe_tshirt,
        R.mipmap.pe_vegetables,
        R.mipmap.pe_car,
        R.mipmap.pe_cooking,
        R.mipmap.pe_rubbish,
        R.mipmap.pe_oldman,
        R.mipmap.pe_cat
        )

}
