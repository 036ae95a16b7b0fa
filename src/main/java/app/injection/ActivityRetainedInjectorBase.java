package app.injection;

/**
 * Middle scope between singleton and activity; ActivityRetainedComponentImpl extends it and builds
 * activity components.
 */
public abstract class ActivityRetainedInjectorBase implements n1.b_2, dagger.hilt.android.internal.managers.a_2.a_3, dagger.hilt.android.internal.managers.b_2.d_2, t1.a_2{}
