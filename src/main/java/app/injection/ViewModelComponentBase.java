package app.injection;

/**
 * Per-view-model component type; its implementation returns the provider map keyed by class name.
 */
public abstract class ViewModelComponentBase implements n1.e_2, r1.c_2.b_2, t1.a_2{}
