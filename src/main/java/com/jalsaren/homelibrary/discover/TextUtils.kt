package com.jalsaren.homelibrary.discover

/**
 * Text helpers of the discover pages.
 */
object TextUtils {
    private val entities = linkedMapOf(
        "&lt;" to "<", "&gt;" to ">", "&quot;" to "\"", "&#39;" to "'", "&apos;" to "'",
        "&nbsp;" to " ", "&ldquo;" to "“", "&rdquo;" to "”", "&hellip;" to "…", "&amp;" to "&"
    )

    /** Turns the HTML entities of a posted title back into characters ("&amp;" last). */
    fun htmlDecoder(text: String?): String {
        var s = text ?: return ""
        for ((entity, char) in entities) s = s.replace(entity, char)
        return s
    }
}
