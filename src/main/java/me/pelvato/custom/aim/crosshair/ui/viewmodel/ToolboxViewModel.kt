/*
 * Exposes whether the toolbox is enabled from ToolboxRepository and saves changes through it in
 * viewModelScope.
 */
package me.pelvato.custom.aim.crosshair.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.filter.repository.ToolboxRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class ToolboxViewModel(private val repository: ToolboxRepository) : ViewModel() {

    /** Whether the toolbox is enabled. */
    val enabled: Flow<Boolean>
        get() = repository.observeEnabled()

    /**
     * Returns the launched Job; the write is cancelled if the ViewModel is cleared before it
     * finishes.
     */
    fun enable(enabled: Boolean) = viewModelScope.launch { repository.enable(enabled) }
}
