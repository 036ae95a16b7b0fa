/*
 * Application base that creates the root component lazily through an ApplicationComponentManager
 * and runs that component's inject on onCreate. The supplier builds DaggerAppComponent with this
 * application wrapped as the context module, and generatedComponent() hands back whatever
 * component the manager holds.
 */
package app.injection;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import me.pelvato.custom.aim.crosshair.crosshairhero;

public abstract class CrosshairApplicationBase extends Application implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Guards injectIfNecessary so repeated calls inject at most once for this application object.
     */
    private boolean injected = false;

    /**
     * The manager calls this supplier when the component is first requested; it captures the outer
     * instance, so the context module wraps this same Application.
     */
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return DaggerAppComponent.builder()
                    .appModule(new dagger.hilt.android.internal.modules.ApplicationContextModule(CrosshairApplicationBase.this))
                    .build();
        }
    });

    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected void injectIfNecessary() {
        if (!injected) {
            // The flag is set before inject runs, so a nested call during injection returns early.
            // The cast relies on generatedComponent() yielding the SingletonComponentBase built above.
            injected = true;
            ((AppInjector) generatedComponent()).inject((crosshairhero) dagger.hilt.internal.UnsafeCasts.unsafeCast(CrosshairApplicationBase.this));
        }
    }

    @Override
    public void onCreate() {
        // Runs before super.onCreate(); it forces the root component to be built, but the root
        // component's inject body is empty, so no field of the application is set.
        injectIfNecessary();
        super.onCreate();
    }
}
