/*
 * Takes RxJava error callbacks and discards every throwable it receives.
 */
package com.jalsaren.homelibrary.familylibraries

import io.reactivex.functions.Consumer

object CameraUpdateErrorConsumer : Consumer<Throwable> {

    override fun accept(t: Throwable) {}
}
