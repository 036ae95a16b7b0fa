package app.injection;

import android.app.Application;

import dagger.hilt.android.internal.managers.d_2;
import dagger.hilt.android.internal.managers.e_2;
import me.pelvato.custom.aim.crosshair.crosshairhero;

public abstract class CrosshairApplicationBase extends Application implements t1.b_2 {
    private boolean injected = false;

    /**
     * Each time get() runs, it builds a new graph whose module wraps this Application.
     */
    private final d_2 componentManager = new d_2(new e_2() {
        @Override
        public Object get() {
            return DaggerAppComponent.builder()
                    .appModule(new s1.a_2(CrosshairApplicationBase.this))
                    .build();
        }
    });

    public final d_2 componentManager() {
        return componentManager;
    }

    @Override
    public final Object b() {
        return componentManager().b();
    }

    protected void injectIfNecessary() {
        if (!injected) {
            // The flag is set before inject runs, so a nested call during injection returns early.
            // The cast relies on b() yielding the SingletonComponentBase built above.
            injected = true;
            ((AppInjector) b()).inject((crosshairhero) t1.d_2.a(CrosshairApplicationBase.this));
        }
    }

    @Override
    public void onCreate() {
        // Field injection runs before super.onCreate().
        injectIfNecessary();
        super.onCreate();
    }
}
