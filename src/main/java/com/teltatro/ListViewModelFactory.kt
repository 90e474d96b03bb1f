/*
 * Factory that builds ListViewModel with a SavedStateHandle from the owner's saved-state registry,
 * seeded from default.
 */
package com.teltatro

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

class ListViewModelFactory(owner: SavedStateRegistryOwner, default: Bundle?)
    : AbstractSavedStateViewModelFactory(owner, default){

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // key and modelClass are ignored, so every request returns a ListViewModel.
        return ListViewModel(handle) as T
    }

}
