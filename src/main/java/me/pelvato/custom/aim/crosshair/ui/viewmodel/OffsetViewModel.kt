/*
 * Holds an X/Y image offset, a step size and a notch compensation flag, reading stored values from
 * the repository once at start and writing each change back to it. Actions pass a function of the
 * stored value to the repository, which mirrors the result into xOffset or yOffset. Collectors
 * started in init rebuild the "X: n"/"Y: n" labels from those flows. Press handlers repeat a
 * single step while the view stays pressed.
 */
package me.pelvato.custom.aim.crosshair.ui.viewmodel

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.extensions.collectAt
import app.filter.repository.ImageOffsetRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class OffsetViewModel(
    private val repository: ImageOffsetRepository,
) : ViewModel() {

    /**
     * Mirrors the last value read at startup or applied through the repository; the X label is
     * derived from it.
     */
    private val xOffset = MutableStateFlow(0)
    private val yOffset = MutableStateFlow(0)
    private val xLabel = MutableStateFlow("X: 0")
    private val yLabel = MutableStateFlow("Y: 0")
    /**
     * Amount each step moves an offset; with 10 and X at 30, increaseX stores 40.
     */
    val step = MutableStateFlow(10)
    val notchCompensation = MutableStateFlow(false)

    init {
        // revalidate only launches a coroutine, so until its reads return the flows keep their
        // defaults of 0 and false.
        revalidate()
        observeChanges()
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    /// Forwarded methods
    ////////////////////////////////////////////////////////////////////////////////////////////////

    val xValue: MutableStateFlow<String> get() = xLabel
    val yValue: MutableStateFlow<String> get() = yLabel

    ////////////////////////////////////////////////////////////////////////////////////////////////
    /// Actions
    ////////////////////////////////////////////////////////////////////////////////////////////////

    fun decreaseX(view: View?) {
        // A null view makes the call a no-op; otherwise the view is not used.
        view ?: return
        // step is read only when the repository applies the lambda, not when the button is tapped.
        updateX { it - step.value }
    }

    fun increaseX(view: View?) {
        view ?: return
        updateX { it + step.value }
    }

    fun decreaseY(view: View?) {
        view ?: return
        updateY { it - step.value }
    }

    fun increaseY(view: View?) {
        view ?: return
        updateY { it + step.value }
    }

    fun resetX(view: View?) {
        view ?: return
        updateX { 0 }
    }

    fun resetY(view: View?) {
        view ?: return
        updateY { 0 }
    }

    /**
     * Always evaluates to false, because holdFor returns false and a null view falls to the elvis
     * default.
     */
    fun pressLeft(view: View?) = view?.holdFor { decreaseX(view) } ?: false

    fun pressRight(view: View?) = view?.holdFor { increaseX(view) } ?: false

    fun pressUp(view: View?) = view?.holdFor { decreaseY(view) } ?: false

    fun pressDown(view: View?) = view?.holdFor { increaseY(view) } ?: false

    private infix fun updateX(action: (Int) -> Int) = viewModelScope.launch {
        repository.updateX {
            // apply hands the new value back to the repository after copying it into xOffset, so
            // the label changes only when the repository runs this lambda.
            action(it).apply {
                xOffset.value = this
            }
        }
    }

    private infix fun updateY(action: (Int) -> Int) = viewModelScope.launch {
        repository.updateY {
            action(it).apply {
                yOffset.value = this
            }
        }
    }

    // Repeats the action every 50 ms while the view stays pressed
    private infix fun View.holdFor(action: () -> Unit): Boolean {
        viewModelScope.launch {
            // Each pass waits 50 ms first, so a press shorter than that adds no step; the loop
            // ends at the first check after the press is released.
            while (isPressed) {
                delay(50)

                action()
            }
        }

        return false
    }

    private fun observeChanges() {
        xOffset.collectAt(viewModelScope) {
            xLabel.value = "X: $it"
        }

        yOffset.collectAt(viewModelScope) {
            yLabel.value = "Y: $it"
        }

        // The first value is only the starting state (false until revalidate has read the store),
        // so it is not written back over the stored setting.
        notchCompensation.drop(1).collectAt(viewModelScope) {
            repository.enableNotchCompensation(it)
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    /// Checks
    ////////////////////////////////////////////////////////////////////////////////////////////////

    private fun revalidate() = viewModelScope.launch {
        // first() suspends until each flow emits and takes one value; later repository changes are
        // not picked up here.
        xOffset.value = repository.offsetX.first()
        yOffset.value = repository.offsetY.first()

        xLabel.value = "X: ${xOffset.value}"
        yLabel.value = "Y: ${yOffset.value}"

        // If this differs from the current value, the notchCompensation collector passes it on to
        // enableNotchCompensation.
        notchCompensation.value = repository.notchCompensation.first()
    }

    companion object
}
