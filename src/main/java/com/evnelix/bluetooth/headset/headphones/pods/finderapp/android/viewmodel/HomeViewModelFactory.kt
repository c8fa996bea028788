/*
 * Creates HomeViewModel from the stored repository and context. The check passes for HomeViewModel
 * or any supertype such as ViewModel, and any other class throws IllegalArgumentException.
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.repository.BluetoothRepository

class HomeViewModelFactory(
    private val repository: BluetoothRepository,
    val mContext: Context
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(HomeViewModel::class.java)) {
            return HomeViewModel(repository,mContext) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
