/*
 * Abstract retained component type that joins Hilt's retained-component interfaces;
 * ActivityRetainedComponentImpl implements it with an activity component builder and lifecycle
 * getter.
 */
package app.injection;

public abstract class ActivityRetainedInjectorBase implements dagger.hilt.android.components.ActivityRetainedComponent, dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, dagger.hilt.internal.GeneratedComponent{}
