/*
 * Returns the activity's own ViewModel store on each call, so ViewModels kept there stay scoped to
 * it.
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.ui.device

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
