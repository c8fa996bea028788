/*
 * Returns the activity's default ViewModel factory on each call, usable wherever a lambda that
 * produces a factory is expected.
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.ui.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
