/*
 * Abstract activity component type joining Hilt's activity component, view-model and
 * fragment-builder entry points with HomeInjector; ActivityComponentImpl supplies the concrete
 * methods.
 */
package app.injection;

import me.pelvato.custom.aim.crosshair.ui.activity.HomeInjector;

public abstract class ActivityInjectorBase implements dagger.hilt.android.components.ActivityComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent, HomeInjector{}
