/*
 * Holds an alpha setting as a step count, fills it once from the repository's stored value, and
 * turns each value of the step flow into a label string and a repository update.
 */
package me.pelvato.custom.aim.crosshair.ui.viewmodel

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.extensions.collectAt
import app.filter.repository.ImageModifierRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class AlphaViewModel(
    private val repository: ImageModifierRepository
) : ViewModel() {
    val alphaSteps = MutableStateFlow(7)
    private val alphaLabel = MutableStateFlow(alphaSteps.value.toString())
    val alphaLabelFlow: StateFlow<String> = alphaLabel.asStateFlow()

    init {
        revalidate()
        observeChanges()
    }

    private fun observeChanges() {
        alphaSteps.collectAt(viewModelScope) { alpha ->
            alphaLabel.value = "${alpha / 10f}"
            repository.updateAlpha(alpha)
        }
    }

    private fun revalidate() {
        viewModelScope.launch {
            alphaSteps.value = repository.getAlpha().first()
        }
    }

    fun resetAlpha(value: View?) {
        // A null view leaves the steps unchanged; otherwise the default of 7 flows on to the label
        // and the repository.
        value?.run { alphaSteps.value = 7 }
    }
}
