/*
 * Host activity for the charger screens; its only work is inflating the activity_charger_main
 * layout in onCreate.
 */
package com.jalsaren.homelibrary.charger

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.jalsaren.homelibrary.R

class ChargerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_charger_main)

    }
}
