package com.jalsaren.homelibrary.familydynamics

import android.widget.FrameLayout
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Property reference to CalendarDetailFragment.commentFrame
class CommentFrameReference(fragment:CalendarDetailFragment) : MutablePropertyReference0(fragment) {

    /**
     * Bound property reference to the commentFrame of the receiver fragment.
     */
    override fun get(): Any? {
        return (this.receiver as CalendarDetailFragment).commentFrame
    }

    override fun set(value: Any?) {
        (this.receiver as CalendarDetailFragment).commentFrame = value as FrameLayout?

    }

    /**
     * name, owner and signature identify the property to Kotlin reflection and must match the
     * commentFrame declaration.
     */
    override val name: String
        get() = "commentFrame"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(CalendarDetailFragment::class.java)
    }

    override fun getSignature(): String {
        // JVM descriptor of the getter: no arguments, returns FrameLayout.
        return "getCommentFrame()Landroid/widget/FrameLayout;"
    }
}
