/*
 * Lets a ViewModelProvider build a SaveViewModel, which has no no-argument constructor, by passing
 * in the repository and context held by the factory.
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.repository.DatabaseRepository

class SaveViewModelFactory(private val repository: DatabaseRepository, val mContext : Context) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // True when a SaveViewModel can stand in for the requested class, such as SaveViewModel
        // itself or ViewModel.
        if (modelClass.isAssignableFrom(SaveViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SaveViewModel(repository,mContext) as T
        }
        // Every other requested class ends here.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
