/*
 * Each call returns whatever RecordManager.getInstance gives.
 */
package com.jalsaren.homelibrary.familylibraries

import com.zlw.main.recorderlib.RecordManager

object RecordManagerFactory : () -> RecordManager {
    override fun invoke() = RecordManager.getInstance()
}
