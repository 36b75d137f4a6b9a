/*
 * Wraps one response: an integer code, message and timestamp strings, and a list of FamilyReadBean
 * records.
 */
package com.jalsaren.homelibrary.bean

import java.util.ArrayList

data class FamilyReadData(var code:Int,var message:String,var timestamp:String,var response:ArrayList<FamilyReadBean>)
