/*
 * Registers the app package's layout mapper, so merged lookups reach the app's own binding
 * classes.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: it holds the app's own layout mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new me.pelvato.custom.aim.crosshair.DataBinderMapperImpl());
    }
}
