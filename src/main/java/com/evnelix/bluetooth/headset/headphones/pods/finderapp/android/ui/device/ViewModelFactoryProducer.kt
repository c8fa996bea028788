/*
 * Hands out the activity's default ViewModel factory through a no-argument function, for code that
 * takes a factory producer.
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.ui.device

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProducer(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
