/*
 * Mirrors a rotation in degrees with ImageModifierRepository: it loads the stored value at
 * creation, and each value the observer receives becomes a label such as "90°" and is written
 * back.
 */
package me.pelvato.custom.aim.crosshair.ui.viewmodel

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.extensions.collectAt
import app.filter.repository.ImageModifierRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class RotationViewModel(private val repository: ImageModifierRepository) : ViewModel() {

    /** Rotation in degrees. */
    val rotation = MutableStateFlow<Int>(0)
    /**
     * Holds the plain text "0" until the observer first formats a value with the degree sign.
     */
    private val rotationText = MutableStateFlow(rotation.value.toString())
    val rotationLabel = rotationText.asStateFlow()

    init {
        revalidate()
        observeChanges()
    }

    private fun observeChanges() {
        rotation.collectAt(viewModelScope) {
            rotationText.value = "$it°"
            repository.updateRotation(it)
        }
    }

    private fun revalidate() {
        viewModelScope.launch { rotation.value = repository.getRotation().first() }
    }

    /**
     * A null view does nothing; otherwise 0 passes through the observer, which relabels it and
     * stores it.
     */
    fun reset(view: View?) {
        view ?: return
        rotation.value = 0
    }
}
