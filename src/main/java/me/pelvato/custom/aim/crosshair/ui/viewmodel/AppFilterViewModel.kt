package me.pelvato.custom.aim.crosshair.ui.viewmodel

import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.context.AppUsageChecker
import app.extensions.collectAt
import app.filter.repository.AppFilterRepository
import app.model.AppListState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class AppFilterViewModel(
     private val repository: AppFilterRepository,
    private var fgChecker: AppUsageChecker,
) : ViewModel() {

    val allowedApps get() = repository.allowedAppsFlow
    var onPermissionRequest: () -> Unit = {}
    var onChooseAppsAction: () -> Unit = {}
    /**
     * Holds Loading until the repository list emits; the upstream runs only while collected.
     */
    val filteredApps = repository.listOfApps.stateIn(
        viewModelScope, SharingStarted.WhileSubscribed(), AppListState.Loading()
    )
    val enabledState = MutableStateFlow(false)


    init {
        revalidate()
        observeChanges()
    }

    private fun observeChanges() {
        // Every value is written to the repository, including the one revalidate loads, but not
        // the starting false, which would overwrite the stored flag before revalidate reads it.
        enabledState.drop(1).collectAt(viewModelScope) { enabled ->
            repository.setEnabled(enabled)
        }
    }

    /**
     * The save runs in viewModelScope and is cancelled if the view model is cleared first.
     */
    fun allowApps(apps: List<String>) = viewModelScope.launch { repository.setAllowedApps(apps) }

    /**
     * Switching on without usage-stats permission only asks for it and leaves enabledState
     * unchanged; revalidate re-reads it later.
     */
    fun onToggleChanged(value: CompoundButton?, isChecked: Boolean) {
        if (value == null) return
        if (isChecked && !fgChecker.hasUsageStatsPermission()) onPermissionRequest()
        else enabledState.value = isChecked
    }

    fun onChooseAppsClick(value: View?) {
        value?.run { onChooseAppsAction() }
    }

    // Enabled only when the stored flag is set and the usage permission is still granted
    fun revalidate() = viewModelScope.launch {
        enabledState.value = repository.enabledFlow.first() && fgChecker.hasUsageStatsPermission()
    }
}
