/*
 * Exposes the commentFrame property of one bound CalendarDetailFragment as a readable and writable
 * property reference, with get and set reading and writing the field on that receiver.
 */
package com.jalsaren.homelibrary.familydynamics

import android.widget.FrameLayout
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class CommentFrameReference(fragment: CalendarDetailFragment) : MutablePropertyReference0(fragment) {

    override fun get(): Any? {
        return (receiver as CalendarDetailFragment).commentFrame
    }

    /**
     * A value that is not a FrameLayout, or null, fails the cast and throws.
     */
    override fun set(value: Any?) {
        (receiver as CalendarDetailFragment).commentFrame = value as FrameLayout
    }

    override val name: String
        get() = "commentFrame"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(CalendarDetailFragment::class.java)
    }

    /**
     * Describes the property by its JVM getter: no arguments, returning
     * android.widget.FrameLayout.
     */
    override fun getSignature(): String {
        return "getCommentFrame()Landroid/widget/FrameLayout;"
    }
}
