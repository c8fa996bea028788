/*
 * Shows a static how-it-works screen; the activity only inflates its layout and holds no state or
 * logic of its own.
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.ui.home

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R

class HowItsWorks : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_how_its_works)
    }
}
