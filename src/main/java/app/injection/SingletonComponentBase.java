package app.injection;

/**
 * Root component type; AppInjector adds the application inject, which is left empty.
 */
public abstract class SingletonComponentBase implements o1.a_2.a_3, dagger.hilt.android.internal.managers.b_2.b_3, dagger.hilt.android.internal.managers.g_2.a_2, t1.a_2, AppInjector{}
