/*
 * Holds one record of mutable string fields plus an integer cnttype, each defaulting to empty or
 * zero.
 */
package com.jalsaren.homelibrary.bean

/**
 * Because every parameter has a default, Kotlin also generates a no-argument constructor for this
 * class.
 */
data class FamilyReadBean(var authorname:String="",
                          var avatar_img:String="",
                          var cntindex:String="",
                          var cntname:String="",
                          var icon_file:String="",
                          var nickname:String="",
                          var person_desc:String="",
                          var shortdesc:String="",
                          var cnttype:Int=0,
                          var user_id:String="")
