/*
 * Builds the app's dependency graph as nested components: a root component made from an
 * application-context module, retained components under it, activity components under those,
 * fragment components under each activity, plus service components from the root and view model
 * components from a retained component. Every component keeps direct references to its parents and
 * reads their provider fields itself, so a child shares the parent's cached objects. Each builder
 * needs its one input set before build(). Objects come from switching providers whose int id picks
 * a switch case; root and activity bindings are wrapped in DoubleCheck and cached, view model
 * bindings are not.
 */
package app.injection;

import android.app.Activity;
import android.app.Service;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.SavedStateHandle;

import app.context.AppUsageChecker;
import app.context.ContextProvider;
import app.filter.repository.AppFilterRepository;
import repository.AppFilterRepositoryModule;
import app.filter.repository.AssetRepository;
import repository.AssetRepositoryModule;
import app.filter.repository.AutostartRepository;
import repository.AutostartRepositoryModule;
import app.filter.repository.ImageModifierRepository;
import repository.ImageModifierRepositoryModule;
import app.filter.repository.ImageOffsetRepository;
import repository.ImageOffsetRepositoryModule;
import app.filter.repository.ImageOptionRepository;
import repository.ImageOptionRepositoryModule;
import app.filter.repository.ToolboxRepository;
import repository.ToolboxRepositoryModule;
import app.ui.sheet.AppFilterDialogFragment;
import app.ui.sheet.CrosshairSelectorFragment;

import preferences.PreferenceStore;
import preferences.PreferenceStoreModule;

import keys.AlphaViewModelKey;
import keys.AppFilterViewModelKey;
import keys.AssetViewModelKey;
import keys.AutostartViewModelKey;
import keys.OffsetViewModelKey;
import keys.RotationViewModelKey;
import keys.ScaleViewModelKey;
import keys.TintViewModelKey;
import keys.ToolboxViewModelKey;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import me.pelvato.custom.aim.crosshair.crosshairhero;
import me.pelvato.custom.aim.crosshair.ui.activity.ActivityFieldInjector;
import me.pelvato.custom.aim.crosshair.ui.activity.AdManager;
import me.pelvato.custom.aim.crosshair.ui.activity.AdManagerProvider;
import me.pelvato.custom.aim.crosshair.ui.activity.HomeActivity;
import me.pelvato.custom.aim.crosshair.ui.fragments.assets.AssetBuiltinFragment;
import me.pelvato.custom.aim.crosshair.ui.fragments.assets.AssetManagerFragment;
import me.pelvato.custom.aim.crosshair.ui.fragments.assets.AssetPickerFragment;
import me.pelvato.custom.aim.crosshair.ui.fragments.assets.CrosshairFragmentInjections;
import me.pelvato.custom.aim.crosshair.ui.fragments.assets.ServiceHandlerFragment;
import me.pelvato.custom.aim.crosshair.ui.fragments.assets.ServiceHandlerFragmentInjections;
import me.pelvato.custom.aim.crosshair.ui.fragments.options.OptionAlphaFragment;
import me.pelvato.custom.aim.crosshair.ui.fragments.options.OptionAppFilterFragment;
import me.pelvato.custom.aim.crosshair.ui.fragments.options.OptionAppFilterFragmentHostInjector;
import me.pelvato.custom.aim.crosshair.ui.fragments.options.OptionOffsetFragment;
import me.pelvato.custom.aim.crosshair.ui.fragments.options.OptionRotationFragment;
import me.pelvato.custom.aim.crosshair.ui.fragments.options.OptionScaleFragment;
import me.pelvato.custom.aim.crosshair.ui.fragments.screen.HomeScreenFragment;
import me.pelvato.custom.aim.crosshair.ui.fragments.screen.HomeAdHandlerInjector;
import me.pelvato.custom.aim.crosshair.ui.service.DrawerForegroundMonitor;
import me.pelvato.custom.aim.crosshair.ui.service.DrawerForegroundMonitorProvider;
import me.pelvato.custom.aim.crosshair.ui.service.DrawerService;
import me.pelvato.custom.aim.crosshair.ui.service.DrawerServiceInjector;
import me.pelvato.custom.aim.crosshair.ui.service.DrawerToolbox;
import me.pelvato.custom.aim.crosshair.ui.service.DrawerToolboxProvider;
import me.pelvato.custom.aim.crosshair.ui.service.DrawerNotifier;
import me.pelvato.custom.aim.crosshair.ui.service.DrawerNotifierProvider;
import me.pelvato.custom.aim.crosshair.ui.viewmodel.AlphaViewModel;
import me.pelvato.custom.aim.crosshair.ui.viewmodel.AppFilterViewModel;
import me.pelvato.custom.aim.crosshair.ui.viewmodel.AssetViewModel;
import me.pelvato.custom.aim.crosshair.ui.viewmodel.AutostartViewModel;
import me.pelvato.custom.aim.crosshair.ui.viewmodel.OffsetViewModel;
import me.pelvato.custom.aim.crosshair.ui.viewmodel.RotationViewModel;
import me.pelvato.custom.aim.crosshair.ui.viewmodel.ScaleViewModel;
import me.pelvato.custom.aim.crosshair.ui.viewmodel.TintViewModel;
import me.pelvato.custom.aim.crosshair.ui.viewmodel.ToolboxViewModel;

/**
 * Static entry point; ViewModelComponentBuilder and ViewModelComponentImpl sit at this outer level
 * rather than inside SingletonComponentImpl, so they reach singleton state only through the
 * references handed to their constructors.
 */
public final class DaggerAppComponent {
    /**
     * Each call returns a new, empty builder; appModule(...) must be called on it before build(),
     * otherwise build() fails its requirement check.
     */
    public static SingletonComponentBuilder builder() {
        return new SingletonComponentBuilder();
    }

    /**
     * Holds the single module the root component needs; the private constructor means instances
     * come only from builder().
     */
    public static final class SingletonComponentBuilder {
        /**
         * Null until appModule(...) runs; a second call to appModule replaces the first module.
         */
        private dagger.hilt.android.internal.modules.ApplicationContextModule appModule;

        private SingletonComponentBuilder() {
        }

        /**
         * checkNotNull throws NullPointerException for a null module right here, so a null never
         * reaches build(); returns this so the call can be chained into build().
         */
        public SingletonComponentBuilder appModule(dagger.hilt.android.internal.modules.ApplicationContextModule appModule) {
            this.appModule = dagger.internal.Preconditions.checkNotNull(appModule);
            return this;
        }

        public SingletonComponentBase build() {
            // appModule is null until appModule() has been called; it is passed with its class to
            // dagger.internal.Preconditions.checkBuilderRequirement before being captured as a final field.
            dagger.internal.Preconditions.checkBuilderRequirement(appModule, dagger.hilt.android.internal.modules.ApplicationContextModule.class);
            // Each build() makes a separate SingletonComponentImpl with its own providers, so two
            // builds would yield two independent sets of "singleton" repositories and preference
            // stores.
            return new SingletonComponentImpl(appModule);
        }
    }

    /**
     * Root component: owns the nine application-wide providers and the context module, and is the
     * parent that retained and service components hold and read from directly.
     */
    private static final class SingletonComponentImpl extends SingletonComponentBase {
        /**
         * Kept because the PreferenceStore, AppFilterRepository, AppUsageChecker and
         * AssetRepository cases of SingletonSwitchingProvider read it every time they build their
         * object.
         */
        private final dagger.hilt.android.internal.modules.ApplicationContextModule appModule;

        /**
         * Field initializers run before the constructor body, so this self-reference is already
         * non-null when initialize() passes it into the switching providers.
         */
        private final SingletonComponentImpl singletonComponentImpl = this;

        /**
         * All nine provider fields are assigned once in initialize(); each wraps a
         * SingletonSwitchingProvider in DoubleCheck, so the first get() builds the object and
         * every later get() returns that same instance. This store is a dependency of six of the
         * other bindings.
         */
        private javax.inject.Provider<PreferenceStore> preferenceStoreProvider;

        /**
         * The one AppUsageChecker is shared by AppFilterViewModel, each DrawerService field and
         * each DrawerForegroundMonitor built by a service component.
         */
        private javax.inject.Provider<AppUsageChecker> appUsageCheckerProvider;

        private javax.inject.Provider<AssetRepository> assetRepositoryProvider;

        private javax.inject.Provider<ImageOptionRepository> imageOptionRepositoryProvider;

        private javax.inject.Provider<AppFilterRepository> appFilterRepositoryProvider;

        private javax.inject.Provider<ImageOffsetRepository> imageOffsetRepositoryProvider;

        /**
         * Shared by AlphaViewModel, RotationViewModel, ScaleViewModel, TintViewModel and
         * DrawerService, so all of them see the same repository object.
         */
        private javax.inject.Provider<ImageModifierRepository> imageModifierRepositoryProvider;

        /**
         * Read by DrawerService injection, DrawerToolbox construction and ToolboxViewModel, which
         * therefore all get the same ToolboxRepository instance.
         */
        private javax.inject.Provider<ToolboxRepository> toolboxRepositoryProvider;

        private javax.inject.Provider<AutostartRepository> autostartRepositoryProvider;

        /**
         * Only reachable through SingletonComponentBuilder.build(), which has already checked that
         * the module is non-null.
         */
        private SingletonComponentImpl(dagger.hilt.android.internal.modules.ApplicationContextModule appModule) {

            this.appModule = appModule;
            initialize(appModule);

        }

        /**
         * Only creates provider objects and calls no get(), so the order of assignments here need
         * not follow dependencies; the int passed to each must match its case in
         * SingletonSwitchingProvider.get(). Trace: the first imageModifierRepositoryProvider.get()
         * runs id 0, which calls preferenceStoreProvider.get(), which runs id 1 and caches the
         * PreferenceStore before the repository itself is built and cached.
         */
        private void initialize(final dagger.hilt.android.internal.modules.ApplicationContextModule appModule) {
            this.preferenceStoreProvider = dagger.internal.DoubleCheck.provider(new SingletonSwitchingProvider<PreferenceStore>(singletonComponentImpl, 1));
            this.imageModifierRepositoryProvider = dagger.internal.DoubleCheck.provider(new SingletonSwitchingProvider<ImageModifierRepository>(singletonComponentImpl, 0));
            this.appFilterRepositoryProvider = dagger.internal.DoubleCheck.provider(new SingletonSwitchingProvider<AppFilterRepository>(singletonComponentImpl, 2));
            this.appUsageCheckerProvider = dagger.internal.DoubleCheck.provider(new SingletonSwitchingProvider<AppUsageChecker>(singletonComponentImpl, 3));
            this.imageOptionRepositoryProvider = dagger.internal.DoubleCheck.provider(new SingletonSwitchingProvider<ImageOptionRepository>(singletonComponentImpl, 4));
            this.assetRepositoryProvider = dagger.internal.DoubleCheck.provider(new SingletonSwitchingProvider<AssetRepository>(singletonComponentImpl, 5));
            this.autostartRepositoryProvider = dagger.internal.DoubleCheck.provider(new SingletonSwitchingProvider<AutostartRepository>(singletonComponentImpl, 6));
            this.imageOffsetRepositoryProvider = dagger.internal.DoubleCheck.provider(new SingletonSwitchingProvider<ImageOffsetRepository>(singletonComponentImpl, 7));
            this.toolboxRepositoryProvider = dagger.internal.DoubleCheck.provider(new SingletonSwitchingProvider<ToolboxRepository>(singletonComponentImpl, 8));
        }

        /**
         * Body is empty, so the call from CrosshairApplicationBase.injectIfNecessary sets nothing
         * on the application.
         */
        @Override
        public void inject(crosshairhero app) {
        }

        @Override
        public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
            // A new builder per call; each build() from it creates a separate retained component
            // with its own lifecycle provider.
            return new ActivityRetainedComponentBuilder(singletonComponentImpl);
        }

        @Override
        public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
            // A new builder per call; the service must be supplied through service(...) before
            // build().
            return new ServiceComponentBuilder(singletonComponentImpl);
        }

        @Override
        public Set<Boolean> getDisableFragmentGetContextFix() {
            // Returns the shared immutable empty set, so no Boolean values are contributed; any
            // attempt to add to it throws UnsupportedOperationException.
            return Collections.<Boolean>emptySet();
        }

        /**
         * Needs no instance input, so build() can be called right away; it only forwards the root
         * component reference.
         */
        private static final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
            private final SingletonComponentImpl singletonComponentImpl;

            private ActivityRetainedComponentBuilder(SingletonComponentImpl singletonComponentImpl) {
                this.singletonComponentImpl = singletonComponentImpl;

            }

            @Override
            public ActivityRetainedInjectorBase build() {
                // Each build() returns a fresh retained component whose activity components all
                // reach this same root component.
                return new ActivityRetainedComponentImpl(singletonComponentImpl);
            }
        }

        /**
         * Holds a single retained binding exposed through getActivityRetainedLifecycle(). Activity
         * components built from it all share this one provider object.
         */
        private static final class ActivityRetainedComponentImpl extends ActivityRetainedInjectorBase {
            /**
             * Passed on to every activity and view model builder created from this retained
             * component.
             */
            private final SingletonComponentImpl singletonComponentImpl;

            /**
             * Already set by its field initializer when initialize() runs, so the switching
             * provider gets a non-null parent.
             */
            private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

            /**
             * Raw Provider holding Object, wrapped in DoubleCheck: the lifecycle object is created
             * on the first get() and reused for the life of this retained component.
             */
            private javax.inject.Provider activityRetainedLifecycleProvider;

            private ActivityRetainedComponentImpl(SingletonComponentImpl singletonComponentImpl) {

                this.singletonComponentImpl = singletonComponentImpl;
                // Must follow the assignment of singletonComponentImpl, because initialize() hands
                // that field to the switching provider.
                initialize();


            }

            @SuppressWarnings("unchecked")
            private void initialize() {
                this.activityRetainedLifecycleProvider = dagger.internal.DoubleCheck.provider(new ActivityRetainedSwitchingProvider<Object>(singletonComponentImpl, activityRetainedComponentImpl, 0));
            }

            @Override
            public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
                // Each activity component built from here shares this retained component and its
                // root, but gets its own AdManager provider.
                return new ActivityComponentBuilder(singletonComponentImpl, activityRetainedComponentImpl);
            }

            @Override
            public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
                // The cast assumes case 0 of ActivityRetainedSwitchingProvider yields an dagger.hilt.android.ActivityRetainedLifecycle.
                // Any other type fails here with ClassCastException.
                return ((dagger.hilt.android.ActivityRetainedLifecycle) activityRetainedLifecycleProvider.get());
            }

            /**
             * activity stays null until activity() is called; build() passes it with Activity.class to
             * dagger.internal.Preconditions.checkBuilderRequirement before constructing.
             */
            private static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
                private final SingletonComponentImpl singletonComponentImpl;

                private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

                /**
                 * Null until activity(...) is called; calling activity(...) again replaces the
                 * earlier value.
                 */
                private Activity activity;

                private ActivityComponentBuilder(SingletonComponentImpl singletonComponentImpl,
                        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
                    this.singletonComponentImpl = singletonComponentImpl;
                    this.activityRetainedComponentImpl = activityRetainedComponentImpl;

                }

                @Override
                public ActivityComponentBuilder activity(Activity activity) {
                    // checkNotNull throws NullPointerException at once for a null activity instead
                    // of at build() time.
                    this.activity = dagger.internal.Preconditions.checkNotNull(activity);
                    return this;
                }

                @Override
                public ActivityInjectorBase build() {
                    dagger.internal.Preconditions.checkBuilderRequirement(activity, Activity.class);
                    // A new ActivityComponentImpl per build, so each one holds a separate
                    // activity-scoped AdManager cache.
                    return new ActivityComponentImpl(singletonComponentImpl, activityRetainedComponentImpl, activity);
                }
            }

            /**
             * Activity-level component: holds the Activity and one cached AdManager provider that
             * HomeActivity and the fragment components built beneath it all draw from.
             */
            private static final class ActivityComponentImpl extends ActivityInjectorBase {
                private final SingletonComponentImpl singletonComponentImpl;

                private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

                private final ActivityComponentImpl activityComponentImpl = this;

                /**
                 * Read lazily by ActivitySwitchingProvider case 0, so it must be set before any
                 * AdManager is requested.
                 */
                private final Activity activity;

                /**
                 * Because of the DoubleCheck wrap, HomeActivity and the AssetBuiltin, HomeScreen,
                 * OptionAppFilter and ServiceHandler fragments under one activity component
                 * receive one and the same AdManager.
                 */
                private javax.inject.Provider<AdManager> adManagerProvider;

                private ActivityComponentImpl(SingletonComponentImpl singletonComponentImpl,
                        ActivityRetainedComponentImpl activityRetainedComponentImpl, Activity activityParam) {
                    this.singletonComponentImpl = singletonComponentImpl;
                    this.activityRetainedComponentImpl = activityRetainedComponentImpl;
                    this.activity = activityParam;


                    // Called after activity is assigned; the provider reads activity only when
                    // get() runs, so the AdManager is not created here.
                    initialize(activityParam);

                }

                @SuppressWarnings("unchecked")
                private void initialize(final Activity activityParam) {
                    // Id 0 is the only case ActivitySwitchingProvider handles; the AdManager
                    // itself is created at the first get().
                    this.adManagerProvider = dagger.internal.DoubleCheck.provider(new ActivitySwitchingProvider<AdManager>(singletonComponentImpl, activityRetainedComponentImpl, activityComponentImpl, 0));
                }

                @Override
                public void inject(HomeActivity arg0) {
                    // The first inject through this component triggers AdManager creation from the
                    // stored activity; later injections reuse it.
                    injectHomeActivity(arg0);
                }

                @Override
                public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
                    // A new builder per call; each fragment component from it reads this activity
                    // component's AdManager provider.
                    return new FragmentComponentBuilder(singletonComponentImpl, activityRetainedComponentImpl, activityComponentImpl);
                }

                @Override
                public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
                    // Builds a new factory object on each call from the nine-key set and a new
                    // ViewModelComponentBuilder; that builder gets only the root and retained
                    // components, so activity-scoped bindings such as AdManager are not reachable
                    // from view models.
                    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getActivityKeys(), new ViewModelComponentBuilder(singletonComponentImpl, activityRetainedComponentImpl));
                }

                /**
                 * Nine keys, one per view model in ViewModelComponentImpl.getHiltViewModelMap(); the
                 * argument 9 equals the number of add calls. Adding a view model means updating this count
                 * and list, the map, and the provider switch together.
                 */
                public Set<String> getActivityKeys() {
                    // A new set is built on every call; each entry is taken from the static key()
                    // method of its key class.
                    return dagger.internal.SetBuilder.<String>newSetBuilder(9)
                            .add(AlphaViewModelKey.key())
                            .add(AppFilterViewModelKey.key())
                            .add(AssetViewModelKey.key())
                            .add(AutostartViewModelKey.key())
                            .add(OffsetViewModelKey.key())
                            .add(RotationViewModelKey.key())
                            .add(ScaleViewModelKey.key())
                            .add(TintViewModelKey.key())
                            .add(ToolboxViewModelKey.key()).build();
                }



                /**
                 * Hands the cached AdManager to the activity; the returned instance is ignored by
                 * inject(HomeActivity).
                 */
                private HomeActivity injectHomeActivity(HomeActivity instance) {
                    ActivityFieldInjector.injectAdManager(instance, adManagerProvider.get());
                    return instance;
                }

                /**
                 * Activity-scoped factory with a single binding; the id chosen at construction
                 * selects the switch case in get().
                 */
                @SuppressWarnings("unchecked")
                private static final class ActivitySwitchingProvider<T> implements javax.inject.Provider<T> {
                    private final SingletonComponentImpl singletonComponentImpl;

                    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

                    private final ActivityComponentImpl activityComponentImpl;

                    /**
                     * Fixed at construction; 0 is the only value get() accepts.
                     */
                    private final int id;

                    ActivitySwitchingProvider(SingletonComponentImpl singletonComponentImpl,
                            ActivityRetainedComponentImpl activityRetainedComponentImpl,
                            ActivityComponentImpl activityComponentImpl, int id) {
                        this.singletonComponentImpl = singletonComponentImpl;
                        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
                        this.activityComponentImpl = activityComponentImpl;
                        this.id = id;
                    }

                    @SuppressWarnings("unchecked")
                    @Override
                    public T get() {
                        switch (id) {
                            case 0: // AdManager
                            // Builds a new AdManager from the stored activity on each call;
                            // caching comes solely from the DoubleCheck wrap in initialize().
                            return (T) AdManagerProvider.provideAdManager(activityComponentImpl.activity);

                            // Any id other than 0 throws AssertionError carrying that id.
                            default: throw new AssertionError(id);
                        }
                    }
                }
            }

            /**
             * fragment stays null until fragment() is called; build() passes it with Fragment.class to
             * dagger.internal.Preconditions.checkBuilderRequirement first.
             */
            private static final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
                private final SingletonComponentImpl singletonComponentImpl;

                private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

                private final ActivityComponentImpl activityComponentImpl;

                /**
                 * Null until fragment(...) is called; build() refuses to proceed while it is null.
                 */
                private Fragment fragment;

                private FragmentComponentBuilder(SingletonComponentImpl singletonComponentImpl,
                        ActivityRetainedComponentImpl activityRetainedComponentImpl,
                        ActivityComponentImpl activityComponentImpl) {
                    this.singletonComponentImpl = singletonComponentImpl;
                    this.activityRetainedComponentImpl = activityRetainedComponentImpl;
                    this.activityComponentImpl = activityComponentImpl;

                }

                @Override
                public FragmentComponentBuilder fragment(Fragment fragment) {
                    // checkNotNull throws NullPointerException immediately for a null fragment;
                    // returns this for chaining into build().
                    this.fragment = dagger.internal.Preconditions.checkNotNull(fragment);
                    return this;
                }

                @Override
                public FragmentInjectorBase build() {
                    dagger.internal.Preconditions.checkBuilderRequirement(fragment, Fragment.class);
                    // Each build() creates a new fragment component tied to this builder's
                    // activity, retained and root components.
                    return new FragmentComponentImpl(singletonComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragment);
                }
            }

            /**
             * Fragment-level component with no providers of its own; every object it hands out
             * comes from the parent activity component's adManagerProvider.
             */
            private static final class FragmentComponentImpl extends FragmentInjectorBase {
                private final SingletonComponentImpl singletonComponentImpl;

                private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

                private final ActivityComponentImpl activityComponentImpl;

                private final FragmentComponentImpl fragmentComponentImpl = this;

                private FragmentComponentImpl(SingletonComponentImpl singletonComponentImpl,
                        ActivityRetainedComponentImpl activityRetainedComponentImpl,
                        ActivityComponentImpl activityComponentImpl, Fragment fragmentParam) {
                    this.singletonComponentImpl = singletonComponentImpl;
                    this.activityRetainedComponentImpl = activityRetainedComponentImpl;
                    this.activityComponentImpl = activityComponentImpl;



                }

                /**
                 * AssetManagerFragment, AssetPickerFragment, CrosshairSelectorFragment,
                 * AppFilterDialogFragment and the offset, rotation, scale and alpha option
                 * fragments receive nothing here, because their inject bodies are empty.
                 */
                @Override
                public void inject(AssetManagerFragment arg0) {
                }

                /**
                 * AssetBuiltinFragment gets the activity's ad manager via injectAssetBuiltinFragment.
                 */
                @Override
                public void inject(AssetBuiltinFragment arg0) {
                    injectAssetBuiltinFragment(arg0);
                }

                @Override
                public void injectFragment(HomeScreenFragment arg0) {
                    // Gives the HomeScreenFragment the activity's shared AdManager through
                    // injectHomeScreenFragment.
                    injectHomeScreenFragment(arg0);
                }

                @Override
                public void inject(ServiceHandlerFragment arg0) {
                    // Gives the ServiceHandlerFragment the activity's shared AdManager through
                    // injectServiceHandlerFragment.
                    injectServiceHandlerFragment(arg0);
                }

                @Override
                public void inject(AssetPickerFragment arg0) {
                }

                @Override
                public void inject(CrosshairSelectorFragment arg0) {
                }

                @Override
                public void inject(AppFilterDialogFragment arg0) {
                }

                @Override
                public void injectOptionAppFilterFragment(OptionAppFilterFragment arg0) {
                    // The helper needs a different name, because a method with this exact name and
                    // parameter type is already declared here.
                    injectOptionAppFilterFragment2(arg0);
                }

                @Override
                public void injectOptionOffsetFragment(OptionOffsetFragment arg0) {
                }

                @Override
                public void injectOptionRotationFragment(OptionRotationFragment arg0) {
                }

                @Override
                public void injectOptionScaleFragment(OptionScaleFragment arg0) {
                }

                @Override
                public void injectOptionAlphaFragment(OptionAlphaFragment arg0) {
                }

                @Override
                public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
                    // Delegates to the activity component, so activity and fragment view model
                    // factories use the same key set and retained component; each call still
                    // yields a new factory object.
                    return activityComponentImpl.getHiltInternalFactoryFactory();
                }

                /**
                 * Reads the parent's provider field directly; if this is the first AdManager
                 * request in the activity component, the AdManager is created here.
                 */
                private AssetBuiltinFragment injectAssetBuiltinFragment(AssetBuiltinFragment instance) {
                    CrosshairFragmentInjections.injectHomeAdHandler(instance, activityComponentImpl.adManagerProvider.get());
                    return instance;
                }

                private HomeScreenFragment injectHomeScreenFragment(HomeScreenFragment instance) {
                    HomeAdHandlerInjector.injectHomeAdHandler(instance, activityComponentImpl.adManagerProvider.get());
                    return instance;
                }

                private OptionAppFilterFragment injectOptionAppFilterFragment2(OptionAppFilterFragment instance) {
                    OptionAppFilterFragmentHostInjector.injectHomeAdHandler(instance, activityComponentImpl.adManagerProvider.get());
                    return instance;
                }

                /**
                 * Same pattern as the other three helpers: the fragment gets the AdManager the
                 * parent activity component has cached.
                 */
                private ServiceHandlerFragment injectServiceHandlerFragment(ServiceHandlerFragment instance) {
                    ServiceHandlerFragmentInjections.injectHomeAdHandler(instance, activityComponentImpl.adManagerProvider.get());
                    return instance;
                }
            }

            /**
             * Retained-scope factory with one binding, id 0, for the retained lifecycle object.
             */
            @SuppressWarnings("unchecked")
            private static final class ActivityRetainedSwitchingProvider<T> implements javax.inject.Provider<T> {
                private final SingletonComponentImpl singletonComponentImpl;

                private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

                private final int id;

                ActivityRetainedSwitchingProvider(SingletonComponentImpl singletonComponentImpl,
                        ActivityRetainedComponentImpl activityRetainedComponentImpl, int id) {
                    this.singletonComponentImpl = singletonComponentImpl;
                    this.activityRetainedComponentImpl = activityRetainedComponentImpl;
                    this.id = id;
                }

                @SuppressWarnings("unchecked")
                @Override
                public T get() {
                    switch (id) {
                        case 0:
                        // Returns a new lifecycle object on each call; the single instance per
                        // retained component comes from the DoubleCheck wrap.
                        return (T) dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

                        // Any id other than 0 throws AssertionError carrying that id.
                        default: throw new AssertionError(id);
                    }
                }
            }
        }

        /**
         * service stays null until service() is called; build() passes it with Service.class to dagger.internal.Preconditions.checkBuilderRequirement
         * before constructing.
         */
        private static final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
            private final SingletonComponentImpl singletonComponentImpl;

            /**
             * Null until service(...) is called; build() rejects a null value.
             */
            private Service service;

            private ServiceComponentBuilder(SingletonComponentImpl singletonComponentImpl) {
                this.singletonComponentImpl = singletonComponentImpl;

            }

            @Override
            public ServiceComponentBuilder service(Service service) {
                // checkNotNull throws NullPointerException at once for a null service; returns
                // this for chaining.
                this.service = dagger.internal.Preconditions.checkNotNull(service);
                return this;
            }

            @Override
            public ServiceInjectorBase build() {
                dagger.internal.Preconditions.checkBuilderRequirement(service, Service.class);
                // Each build() makes a new service component, but all repositories it injects come
                // from the shared root providers, so every service component sees the same
                // instances.
                return new ServiceComponentImpl(singletonComponentImpl, service);
            }
        }

        /**
         * Service-level component with no cached providers: notifier, foreground monitor and
         * toolbox are built anew each time their helper runs, while repositories come from the
         * root.
         */
        private static final class ServiceComponentImpl extends ServiceInjectorBase {
            private final SingletonComponentImpl singletonComponentImpl;

            private final ServiceComponentImpl serviceComponentImpl = this;

            /**
             * The service passed to the builder; the notifier, monitor and toolbox helpers each
             * build from it.
             */
            private final Service service;

            private ServiceComponentImpl(SingletonComponentImpl singletonComponentImpl,
                    Service serviceParam) {
                this.singletonComponentImpl = singletonComponentImpl;
                this.service = serviceParam;


            }

            @Override
            public void injectService(DrawerService arg0) {
                // Fills all DrawerService fields through injectDrawerService; calling it twice
                // would create a second notifier, monitor and toolbox.
                injectDrawerService(arg0);
            }

            /**
             * A new monitor per call, built from this component's service and the root's single
             * AppUsageChecker.
             */
            private DrawerForegroundMonitor provideDrawerForegroundMonitor() {
                return DrawerForegroundMonitorProvider.provide(service, singletonComponentImpl.appUsageCheckerProvider.get());
            }

            /**
             * Repositories are injected before the toolbox, so by the time provideDrawerToolbox()
             * runs the toolbox and offset repositories already exist and their get() calls return
             * those same cached objects.
             */
            private DrawerService injectDrawerService(DrawerService instance) {
                // Each repository get() creates the singleton on first use, which may also create
                // the shared PreferenceStore first.
                DrawerServiceInjector.injectImageOptionRepository(instance, singletonComponentImpl.imageOptionRepositoryProvider.get());
                DrawerServiceInjector.injectImageOffsetRepository(instance, singletonComponentImpl.imageOffsetRepositoryProvider.get());
                DrawerServiceInjector.injectToolboxRepository(instance, singletonComponentImpl.toolboxRepositoryProvider.get());
                DrawerServiceInjector.injectAppFilterRepository(instance, singletonComponentImpl.appFilterRepositoryProvider.get());
                DrawerServiceInjector.injectImageModifierRepository(instance, singletonComponentImpl.imageModifierRepositoryProvider.get());
                // Comes from the same singleton provider that provideDrawerForegroundMonitor() uses
                // for the monitor.
                DrawerServiceInjector.injectAppUsageChecker(instance, singletonComponentImpl.appUsageCheckerProvider.get());
                // The notifier is not cached; each injection gets a newly built one.
                DrawerServiceInjector.injectDrawerNotifier(instance, provideDrawerNotifier());
                // Built by provideDrawerForegroundMonitor(), so a fresh monitor per injection.
                DrawerServiceInjector.injectDrawerForegroundMonitor(instance, provideDrawerForegroundMonitor());
                // Built last; it shares the toolbox and offset repositories already injected into
                // the service's fields.
                DrawerServiceInjector.injectDrawerToolbox(instance, provideDrawerToolbox());
                return instance;
            }

            /**
             * Depends only on the service, so it needs no root provider.
             */
            private DrawerNotifier provideDrawerNotifier() {
                return DrawerNotifierProvider.provide(service);
            }

            /**
             * Passes the root's cached toolbox and offset repositories, the same objects the
             * service fields receive.
             */
            private DrawerToolbox provideDrawerToolbox() {
                return DrawerToolboxProvider.provide(service, singletonComponentImpl.toolboxRepositoryProvider.get(), singletonComponentImpl.imageOffsetRepositoryProvider.get());
            }
        }

        /**
         * One factory class for all nine root bindings; the id picks the case and the result is
         * cast unchecked to T, so an id paired with the wrong type in initialize() would fail with
         * ClassCastException at the caller rather than here.
         */
        @SuppressWarnings("unchecked")
        private static final class SingletonSwitchingProvider<T> implements javax.inject.Provider<T> {
            private final SingletonComponentImpl singletonComponentImpl;

            /**
             * Fixed at construction and must be one of 0 to 8, matching a case below.
             */
            private final int id;

            SingletonSwitchingProvider(SingletonComponentImpl singletonComponentImpl, int id) {
                this.singletonComponentImpl = singletonComponentImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // Cases 0, 2, 4, 6, 7 and 8 call preferenceStoreProvider.get(), so the first use
                // of any of them also creates the PreferenceStore if it does not exist yet.
                switch (id) {
                    case 0: // ImageModifierRepository
                    // The repository built here is cached by its DoubleCheck wrapper and reused by
                    // the four image view models and the service.
                    return (T) ImageModifierRepositoryModule.provideImageModifierRepository(singletonComponentImpl.preferenceStoreProvider.get());

                    case 1: // PreferenceStore
                    // Cases 1, 2, 3 and 5 pass appModule through dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext instead of using a
                    // provider field.
                    return (T) PreferenceStoreModule.providePreferenceStore(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.appModule));

                    case 2: // AppFilterRepository
                    // Needs both the cached store and the application Context, and is the only
                    // case here that uses both.
                    return (T) AppFilterRepositoryModule.provideAppFilterRepository(singletonComponentImpl.preferenceStoreProvider.get(), dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.appModule));

                    case 3: // AppUsageChecker
                    // Needs only the Context; the result is the AppUsageChecker shared by view
                    // models and services.
                    return (T) ContextProvider.provideAppUsageChecker(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.appModule));

                    case 4: // ImageOptionRepository
                    // Built from the cached store; the result feeds AssetViewModel and
                    // DrawerService.
                    return (T) ImageOptionRepositoryModule.provideImageOptionRepository(singletonComponentImpl.preferenceStoreProvider.get());

                    case 5: // AssetRepository
                    // Built from the Context alone, with no dependency on the store.
                    return (T) AssetRepositoryModule.provideAssetRepository(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.appModule));

                    case 6: // AutostartRepository
                    // Built from the cached store; AutostartViewModel is its only user in this
                    // component tree.
                    return (T) AutostartRepositoryModule.provideAutostartRepository(singletonComponentImpl.preferenceStoreProvider.get());

                    case 7: // ImageOffsetRepository
                    return (T) ImageOffsetRepositoryModule.provideImageOffsetRepository(singletonComponentImpl.preferenceStoreProvider.get());

                    case 8: // ToolboxRepository
                    return (T) ToolboxRepositoryModule.provideToolboxRepository(singletonComponentImpl.preferenceStoreProvider.get());

                    // Ids outside 0 to 8 throw AssertionError carrying the id, which happens only
                    // if initialize() passes an id with no case.
                    default: throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * handle stays null until savedStateHandle() is called; build() passes it with SavedStateHandle.class to dagger.internal.Preconditions.checkBuilderRequirement first.
     */
    private static final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
        private final SingletonComponentImpl singletonComponentImpl;

        private final SingletonComponentImpl.ActivityRetainedComponentImpl activityRetainedComponentImpl;

        /**
         * Null until savedStateHandle(...) is called; build() rejects a null value.
         */
        private SavedStateHandle savedStateHandle;

        private ViewModelComponentBuilder(SingletonComponentImpl singletonComponentImpl,
                SingletonComponentImpl.ActivityRetainedComponentImpl activityRetainedComponentImpl) {
            this.singletonComponentImpl = singletonComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;

        }

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
            // checkNotNull throws NullPointerException at once for a null handle; returns this for
            // chaining.
            this.savedStateHandle = dagger.internal.Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelComponentBase build() {
            dagger.internal.Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            // Each build() gives a new ViewModelComponentImpl with nine new, uncached providers.
            return new ViewModelComponentImpl(singletonComponentImpl, activityRetainedComponentImpl, savedStateHandle);
        }
    }

    /**
     * One component per view model request. Its providers are plain ViewModelSwitchingProvider
     * objects, not passed through dagger.internal.DoubleCheck.provider, and each get() constructs a new view model with new.
     */
    private static final class ViewModelComponentImpl extends ViewModelComponentBase {
        /**
         * Every view model dependency is read from this root reference, so all view models share
         * the root's repositories.
         */
        private final SingletonComponentImpl singletonComponentImpl;

        private final SingletonComponentImpl.ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private final ViewModelComponentImpl viewModelComponentImpl = this;

        /**
         * Assigned once in initialize(); these nine fields are the values returned by
         * getHiltViewModelMap().
         */
        private javax.inject.Provider<AlphaViewModel> alphaViewModelProvider;

        private javax.inject.Provider<AppFilterViewModel> appFilterViewModelProvider;

        private javax.inject.Provider<AssetViewModel> assetViewModelProvider;

        private javax.inject.Provider<AutostartViewModel> autostartViewModelProvider;

        private javax.inject.Provider<OffsetViewModel> offsetViewModelProvider;

        private javax.inject.Provider<RotationViewModel> rotationViewModelProvider;

        private javax.inject.Provider<ScaleViewModel> scaleViewModelProvider;

        private javax.inject.Provider<TintViewModel> tintViewModelProvider;

        private javax.inject.Provider<ToolboxViewModel> toolboxViewModelProvider;

        private ViewModelComponentImpl(SingletonComponentImpl singletonComponentImpl,
                SingletonComponentImpl.ActivityRetainedComponentImpl activityRetainedComponentImpl, SavedStateHandle savedStateHandleParam) {
            this.singletonComponentImpl = singletonComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;


            // Runs after both parent references are set, since each provider is given them.
            initialize(savedStateHandleParam);

        }

        @SuppressWarnings("unchecked")
        private void initialize(final SavedStateHandle savedStateHandleParam) {
            this.alphaViewModelProvider = new ViewModelSwitchingProvider<AlphaViewModel>(singletonComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 0);
            this.appFilterViewModelProvider = new ViewModelSwitchingProvider<AppFilterViewModel>(singletonComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 1);
            this.assetViewModelProvider = new ViewModelSwitchingProvider<AssetViewModel>(singletonComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 2);
            this.autostartViewModelProvider = new ViewModelSwitchingProvider<AutostartViewModel>(singletonComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 3);
            this.offsetViewModelProvider = new ViewModelSwitchingProvider<OffsetViewModel>(singletonComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 4);
            this.rotationViewModelProvider = new ViewModelSwitchingProvider<RotationViewModel>(singletonComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 5);
            this.scaleViewModelProvider = new ViewModelSwitchingProvider<ScaleViewModel>(singletonComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 6);
            this.tintViewModelProvider = new ViewModelSwitchingProvider<TintViewModel>(singletonComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 7);
            this.toolboxViewModelProvider = new ViewModelSwitchingProvider<ToolboxViewModel>(singletonComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 8);
        }

        @Override
        public Map<String, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
            // Builds a new nine-entry map on each call, keyed by each view model's fully qualified
            // class name; the raw Provider casts widen every typed provider to Provider<ViewModel>
            // without a runtime check.
            return dagger.internal.MapBuilder.<String, javax.inject.Provider<ViewModel>>newMapBuilder(9).put("me.pelvato.custom.aim.crosshair.ui.viewmodel.AlphaViewModel", ((javax.inject.Provider) alphaViewModelProvider)).put("me.pelvato.custom.aim.crosshair.ui.viewmodel.AppFilterViewModel", ((javax.inject.Provider) appFilterViewModelProvider)).put("me.pelvato.custom.aim.crosshair.ui.viewmodel.AssetViewModel", ((javax.inject.Provider) assetViewModelProvider)).put("me.pelvato.custom.aim.crosshair.ui.viewmodel.AutostartViewModel", ((javax.inject.Provider) autostartViewModelProvider)).put("me.pelvato.custom.aim.crosshair.ui.viewmodel.OffsetViewModel", ((javax.inject.Provider) offsetViewModelProvider)).put("me.pelvato.custom.aim.crosshair.ui.viewmodel.RotationViewModel", ((javax.inject.Provider) rotationViewModelProvider)).put("me.pelvato.custom.aim.crosshair.ui.viewmodel.ScaleViewModel", ((javax.inject.Provider) scaleViewModelProvider)).put("me.pelvato.custom.aim.crosshair.ui.viewmodel.TintViewModel", ((javax.inject.Provider) tintViewModelProvider)).put("me.pelvato.custom.aim.crosshair.ui.viewmodel.ToolboxViewModel", ((javax.inject.Provider) toolboxViewModelProvider)).build();
        }

        /**
         * Unlike the root and activity providers, get() here calls new every time, so two requests
         * for AlphaViewModel yield two view model objects that share one ImageModifierRepository.
         */
        @SuppressWarnings("unchecked")
        private static final class ViewModelSwitchingProvider<T> implements javax.inject.Provider<T> {
            private final SingletonComponentImpl singletonComponentImpl;

            private final SingletonComponentImpl.ActivityRetainedComponentImpl activityRetainedComponentImpl;

            private final ViewModelComponentImpl viewModelComponentImpl;

            /**
             * Fixed at construction and must be one of 0 to 8.
             */
            private final int id;

            ViewModelSwitchingProvider(SingletonComponentImpl singletonComponentImpl,
                    SingletonComponentImpl.ActivityRetainedComponentImpl activityRetainedComponentImpl,
                    ViewModelComponentImpl viewModelComponentImpl, int id) {
                this.singletonComponentImpl = singletonComponentImpl;
                this.activityRetainedComponentImpl = activityRetainedComponentImpl;
                this.viewModelComponentImpl = viewModelComponentImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // Each case reads only root providers; none of the view models receive the
                // SavedStateHandle or any retained-scope object.
                switch (id) {
                    case 0: // AlphaViewModel
                    // The repository is the root's cached instance, shared with the rotation,
                    // scale and tint view models.
                    return (T) new AlphaViewModel(singletonComponentImpl.imageModifierRepositoryProvider.get());

                    case 1: // AppFilterViewModel
                    // Gets the same AppUsageChecker instance that service components inject into
                    // DrawerService.
                    return (T) new AppFilterViewModel(singletonComponentImpl.appFilterRepositoryProvider.get(), singletonComponentImpl.appUsageCheckerProvider.get());

                    case 2: // AssetViewModel
                    // Takes two root repositories: the image option one shared with DrawerService
                    // and the asset one used only here.
                    return (T) new AssetViewModel(singletonComponentImpl.imageOptionRepositoryProvider.get(), singletonComponentImpl.assetRepositoryProvider.get());

                    case 3: // AutostartViewModel
                    return (T) new AutostartViewModel(singletonComponentImpl.autostartRepositoryProvider.get());

                    case 4: // OffsetViewModel
                    return (T) new OffsetViewModel(singletonComponentImpl.imageOffsetRepositoryProvider.get());

                    case 5: // RotationViewModel
                    return (T) new RotationViewModel(singletonComponentImpl.imageModifierRepositoryProvider.get());

                    case 6: // ScaleViewModel
                    return (T) new ScaleViewModel(singletonComponentImpl.imageModifierRepositoryProvider.get());

                    case 7: // TintViewModel
                    return (T) new TintViewModel(singletonComponentImpl.imageModifierRepositoryProvider.get());

                    case 8: // ToolboxViewModel
                    // Uses the same ToolboxRepository the service and its DrawerToolbox receive.
                    return (T) new ToolboxViewModel(singletonComponentImpl.toolboxRepositoryProvider.get());

                    // Ids outside 0 to 8 throw AssertionError carrying the id.
                    default: throw new AssertionError(id);
                }
            }
        }
    }
}
