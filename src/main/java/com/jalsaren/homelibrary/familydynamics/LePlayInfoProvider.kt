/*
 * Returns a new default LelinkPlayerInfo on each call.
 */
package com.jalsaren.homelibrary.familydynamics

import com.hpplay.sdk.source.api.LelinkPlayerInfo

internal object LePlayInfoProvider : () -> LelinkPlayerInfo {
    override fun invoke(): LelinkPlayerInfo {
        return LelinkPlayerInfo()
    }
}
