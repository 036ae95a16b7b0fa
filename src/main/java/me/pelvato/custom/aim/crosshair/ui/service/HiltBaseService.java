/*
 * Base for a Hilt-injected service: it lazily creates a ServiceComponentManager under a lock and
 * exposes that manager's component. In onCreate it injects this service, cast to DrawerService,
 * through ServiceInjector before LifecycleService's own setup runs.
 */
package me.pelvato.custom.aim.crosshair.ui.service;

import androidx.lifecycle.LifecycleService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltBaseService extends LifecycleService implements GeneratedComponentManager {

  // Lazily created component manager for this service.
  private volatile ServiceComponentManager componentManager;
  /**
   * Guards the one-time creation of componentManager; together with the volatile field, all
   * threads see one manager.
   */
  private final Object componentLock = new Object();

  private boolean injected = false;

  HiltBaseService() {
  }

  /** Returns the ComponentManager associated with the Service. */
  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /* Creates the instance of {@link ServiceComponentManager}. */
  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // Set before injecting, so a repeated or nested call cannot inject twice.
      injected = true;
      ((ServiceInjector) generatedComponent()).injectService(UnsafeCasts.<DrawerService>unsafeCast(this));
    }
  }

  @Override
  public void onCreate() {
    // Injects before super.onCreate, so fields are set before LifecycleService reports ON_CREATE
    // to its observers.
    inject();
    super.onCreate();
  }
}
