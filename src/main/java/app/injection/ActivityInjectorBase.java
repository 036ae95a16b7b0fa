package app.injection;

import me.pelvato.custom.aim.crosshair.ui.activity.HomeInjector;

/**
 * Activity-level component type; HomeInjector adds inject(HomeActivity), implemented in
 * DaggerAppComponent.
 */
public abstract class ActivityInjectorBase implements n1.a_2, r1.a_2.a_3, dagger.hilt.android.internal.managers.f_2.a_2, t1.a_2, HomeInjector{}
