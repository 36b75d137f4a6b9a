/*
 * Type codes handed to RemindFamilyFragment to pick which family selection it edits.
 */
@file:JvmName("RemindFamilyFragmentKt")

package com.jalsaren.homelibrary.remind.ui

const val REMIND_FAMILY_TYPE_SEND_TO = 1
const val REMIND_FAMILY_TYPE_CAN_SEE = 2
const val REMIND_FAMILY_TYPE_NOT_SEE = 3
