/*
 * Holds a mutable date and handled flag; -1 marks an unset date field.
 */
package com.jalsaren.homelibrary.camera.ui.preview

data class AlarmInfo(
    var year: Int = -1,
    var month: Int = -1,
    var day: Int = -1,
    var isHandled: Boolean = false
)
