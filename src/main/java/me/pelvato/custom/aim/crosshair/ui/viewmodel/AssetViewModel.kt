/*
 * Exposes the asset list and the stored image mode and id, and hands each update to the option
 * repository in a coroutine on the view model scope, returning its Job.
 */
package me.pelvato.custom.aim.crosshair.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.filter.repository.AssetRepository
import app.filter.repository.ImageOptionRepository
import kotlinx.coroutines.launch

internal class AssetViewModel(
    private val repository: ImageOptionRepository, private val assetRepository: AssetRepository
) : ViewModel() {

    /**
     * Each read of this property calls getAssets again rather than reusing one result.
     */
    val assets get() = assetRepository.getAssets()
    val modeFlow get() = repository.mode
    val idFlow get() = repository.id

    fun updateCustomFile(value: String) = viewModelScope.launch {
        repository.updateCustomFile(value)
    }
    fun updateId(id: Int) = viewModelScope.launch {
        repository.updateId(id)
    }
    fun updateMode(mode: Int) = viewModelScope.launch {
        repository.updateMode(mode)
    }

}
