/*
 * Mirrors a scale in percent with ImageModifierRepository: it loads the stored value at creation,
 * and each value the observer receives becomes a label such as "20%" and is written back.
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

class ScaleViewModel(private val repository: ImageModifierRepository) : ViewModel() {

    /** Scale in percent. */
    val scale = MutableStateFlow<Int>(20)
    private val scaleText = MutableStateFlow(scale.value.toString())
    val scaleLabel = scaleText.asStateFlow()

    init {
        revalidate()
        observeChanges()
    }

    private fun observeChanges() {
        scale.collectAt(viewModelScope) {
            scaleText.value = "$it%"
            repository.updateScale(it)
        }
    }

    /**
     * Replaces the default 20 with the first stored scale; as a StateFlow, scale emits it only if
     * it differs from the current value.
     */
    private fun revalidate() = viewModelScope.launch { scale.value = repository.getScale().first() }

    fun reset(view: View?) {
        view ?: return
        scale.value = 20
    }
}
