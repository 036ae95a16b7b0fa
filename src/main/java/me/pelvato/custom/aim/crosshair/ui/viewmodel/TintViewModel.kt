/*
 * Exposes the repository's tint color as a flow and writes new colors back to it in
 * viewModelScope.
 */
package me.pelvato.custom.aim.crosshair.ui.viewmodel

import androidx.annotation.ColorInt
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.filter.repository.ImageModifierRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class TintViewModel(private val repository: ImageModifierRepository) : ViewModel() {

    /** Tint color to apply. */
    val tint: Flow<Int>
        get() = repository.getTint()

    fun update(@ColorInt value: Int) = viewModelScope.launch { repository.updateTint(value) }
}
