package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.ui.device

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Either the producer itself or the value it returns may be null. In both cases the activity's
 * default creation extras are used.
 */
class CreationExtrasProducer(private val extrasProducer: (() -> CreationExtras?)?, private val activity: ComponentActivity) :
    () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Fall back to the default extras when there is no producer or it yields null
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
