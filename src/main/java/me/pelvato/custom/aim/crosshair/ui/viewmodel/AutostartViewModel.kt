/*
 * Exposes an autostart repository to the UI: reads pass through as a Flow, while each write or
 * reset check runs in a coroutine on viewModelScope, which is cancelled when the ViewModel is
 * cleared, and hands back its Job for joining or cancelling.
 */
package me.pelvato.custom.aim.crosshair.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import app.filter.repository.AutostartRepository

class AutostartViewModel(
    private val repository: AutostartRepository
) : ViewModel() {

    fun observeEnabled(): Flow<Boolean> = repository.observeEnabled()

    fun enable(isEnabled: Boolean): Job {
        return viewModelScope.launch {
            repository.enable(isEnabled)
        }
    }

    fun incrementCounter(): Job {
        return viewModelScope.launch {
            repository.incrementCounter()
        }
    }

    fun resetCounter(): Job {
        return viewModelScope.launch {
            repository.resetCounter()
        }
    }

    /**
     * Calls exactly one callback, after isNeedReset() returns.
     */
    fun whenNeedReset(isNeeded: () -> Unit, orElse: () -> Unit): Job {
        return viewModelScope.launch {
            when (repository.isNeedReset()) {
                true -> isNeeded()
                false -> orElse()
            }
        }
    }
}
