/*
 * Gives creation extras for ViewModels: the supplied producer's result when one is given,
 * otherwise the activity's default extras, checked again on every call.
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.ui.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
