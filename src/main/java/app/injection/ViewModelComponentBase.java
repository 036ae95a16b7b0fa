/*
 * View model component type; ViewModelComponentImpl implements it and supplies the view-model
 * provider map.
 */
package app.injection;

public abstract class ViewModelComponentBase implements dagger.hilt.android.components.ViewModelComponent, dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.internal.GeneratedComponent{}
