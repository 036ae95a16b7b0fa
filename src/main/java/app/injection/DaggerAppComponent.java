package app.injection;

import android.app.Activity;
import android.app.Service;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.g0_2;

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
import sheet.SheetFragment;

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
import me.pelvato.custom.aim.crosshair.ui.fragments.screen.HomeScreenFragmentInjections;
import me.pelvato.custom.aim.crosshair.ui.service.DrawerForegroundMonitor;
import me.pelvato.custom.aim.crosshair.ui.service.DrawerForegroundMonitorModule;
import me.pelvato.custom.aim.crosshair.ui.service.DrawerService;
import me.pelvato.custom.aim.crosshair.ui.service.DrawerServiceInjections;
import me.pelvato.custom.aim.crosshair.ui.service.DrawerToolbox;
import me.pelvato.custom.aim.crosshair.ui.service.DrawerToolboxModule;
import me.pelvato.custom.aim.crosshair.ui.service.NotificationManager;
import me.pelvato.custom.aim.crosshair.ui.service.NotificationManagerModule;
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
 * Component graph nested by scope: singleton, then activity-retained, activity and fragment, with
 * service and view model components hanging off the outer levels. Inner objects keep references to
 * every enclosing scope so their providers can reach any outer binding.
 */
public final class DaggerAppComponent {
    /**
     * Used by CrosshairApplicationBase. Each call returns a new builder with no module set.
     */
    public static SingletonComponentBuilder builder() {
        return new SingletonComponentBuilder();
    }

    public static final class SingletonComponentBuilder {
        private s1.a_2 appModule;

        private SingletonComponentBuilder() {
        }

        public SingletonComponentBuilder appModule(s1.a_2 appModule) {
            this.appModule = u1.d_2.b(appModule);
            return this;
        }

        public SingletonComponentBase build() {
            // appModule is null until appModule() has been called; it is passed with its class to
            // u1.d_2.a before being captured as a final field.
            u1.d_2.a(appModule, s1.a_2.class);
            return new SingletonComponentImpl(appModule);
        }
    }

    /**
     * Owns the nine app-wide bindings. Nothing is built in the constructor:
     * SingletonSwitchingProvider creates its object only inside get().
     */
    private static final class SingletonComponentImpl extends SingletonComponentBase {
        private final s1.a_2 appModule;

        /**
         * Alias of this, handed to nested builders and providers so they can read the singleton
         * provider fields.
         */
        private final SingletonComponentImpl singletonComponentImpl = this;

        private z1.a_2<PreferenceStore> preferenceStoreProvider;

        private z1.a_2<AppUsageChecker> appUsageCheckerProvider;

        private z1.a_2<AssetRepository> assetRepositoryProvider;

        private z1.a_2<ImageOptionRepository> imageOptionRepositoryProvider;

        private z1.a_2<AppFilterRepository> appFilterRepositoryProvider;

        private z1.a_2<ImageOffsetRepository> imageOffsetRepositoryProvider;

        private z1.a_2<ImageModifierRepository> imageModifierRepositoryProvider;

        private z1.a_2<ToolboxRepository> toolboxRepositoryProvider;

        private z1.a_2<AutostartRepository> autostartRepositoryProvider;

        private SingletonComponentImpl(s1.a_2 appModule) {

            this.appModule = appModule;
            initialize(appModule);

        }

        /**
         * Each id here must match a case label in SingletonSwitchingProvider.get(). For example,
         * preferenceStoreProvider uses 1 and imageModifierRepositoryProvider uses 0. A wrong id
         * returns another type through the unchecked cast, and that only fails where the result is
         * used.
         */
        private void initialize(final s1.a_2 appModule) {
            // Assignment order does not matter here: other bindings read preferenceStoreProvider
            // only inside get(), and nothing calls get() before initialize returns.
            this.preferenceStoreProvider = u1.b_2.a(new SingletonSwitchingProvider<PreferenceStore>(singletonComponentImpl, 1));
            this.imageModifierRepositoryProvider = u1.b_2.a(new SingletonSwitchingProvider<ImageModifierRepository>(singletonComponentImpl, 0));
            this.appFilterRepositoryProvider = u1.b_2.a(new SingletonSwitchingProvider<AppFilterRepository>(singletonComponentImpl, 2));
            this.appUsageCheckerProvider = u1.b_2.a(new SingletonSwitchingProvider<AppUsageChecker>(singletonComponentImpl, 3));
            this.imageOptionRepositoryProvider = u1.b_2.a(new SingletonSwitchingProvider<ImageOptionRepository>(singletonComponentImpl, 4));
            this.assetRepositoryProvider = u1.b_2.a(new SingletonSwitchingProvider<AssetRepository>(singletonComponentImpl, 5));
            this.autostartRepositoryProvider = u1.b_2.a(new SingletonSwitchingProvider<AutostartRepository>(singletonComponentImpl, 6));
            this.imageOffsetRepositoryProvider = u1.b_2.a(new SingletonSwitchingProvider<ImageOffsetRepository>(singletonComponentImpl, 7));
            this.toolboxRepositoryProvider = u1.b_2.a(new SingletonSwitchingProvider<ToolboxRepository>(singletonComponentImpl, 8));
        }

        /**
         * Left empty, so the application receives no fields from this graph.
         */
        @Override
        public void inject(crosshairhero app) {
        }

        /**
         * Each call returns a new builder; nothing is cached here.
         */
        @Override
        public q1.b_2 d() {
            return new ActivityRetainedComponentBuilder(singletonComponentImpl);
        }

        /**
         * Each call creates a new service builder tied to this singleton graph.
         */
        @Override
        public q1.d_2 a() {
            return new ServiceComponentBuilder(singletonComponentImpl);
        }

        /**
         * Always an empty set, so callers iterating it see no entries.
         */
        @Override
        public Set<Boolean> c() {
            return Collections.<Boolean>emptySet();
        }

        /**
         * Each build() call makes a new activity-retained component that shares this singleton
         * graph.
         */
        private static final class ActivityRetainedComponentBuilder implements q1.b_2 {
            private final SingletonComponentImpl singletonComponentImpl;

            private ActivityRetainedComponentBuilder(SingletonComponentImpl singletonComponentImpl) {
                this.singletonComponentImpl = singletonComponentImpl;

            }

            @Override
            public ActivityRetainedInjectorBase build() {
                return new ActivityRetainedComponentImpl(singletonComponentImpl);
            }
        }

        /**
         * Holds a single retained binding exposed through a(). Activity components built from it
         * all share this one provider object.
         */
        private static final class ActivityRetainedComponentImpl extends ActivityRetainedInjectorBase {
            private final SingletonComponentImpl singletonComponentImpl;

            private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

            private z1.a_2 activityRetainedLifecycleProvider;

            private ActivityRetainedComponentImpl(SingletonComponentImpl singletonComponentImpl) {

                this.singletonComponentImpl = singletonComponentImpl;
                initialize();


            }

            @SuppressWarnings("unchecked")
            private void initialize() {
                // Id 0 must match the only case in ActivityRetainedSwitchingProvider.get(); any
                // other value throws AssertionError on get().
                this.activityRetainedLifecycleProvider = u1.b_2.a(new ActivityRetainedSwitchingProvider<Object>(singletonComponentImpl, activityRetainedComponentImpl, 0));
            }

            @Override
            public q1.a_2 b() {
                return new ActivityComponentBuilder(singletonComponentImpl, activityRetainedComponentImpl);
            }

            @Override
            public m1.a_2 a() {
                // The cast assumes case 0 of ActivityRetainedSwitchingProvider yields an m1.a_2.
                // Any other type fails here with ClassCastException.
                return ((m1.a_2) activityRetainedLifecycleProvider.get());
            }

            /**
             * activity stays null until a() is called; build() passes it with Activity.class to
             * u1.d_2.a before constructing.
             */
            private static final class ActivityComponentBuilder implements q1.a_2 {
                private final SingletonComponentImpl singletonComponentImpl;

                private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

                private Activity activity;

                private ActivityComponentBuilder(SingletonComponentImpl singletonComponentImpl,
                        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
                    this.singletonComponentImpl = singletonComponentImpl;
                    this.activityRetainedComponentImpl = activityRetainedComponentImpl;

                }

                @Override
                public ActivityComponentBuilder a(Activity activity) {
                    this.activity = u1.d_2.b(activity);
                    return this;
                }

                @Override
                public ActivityInjectorBase build() {
                    u1.d_2.a(activity, Activity.class);
                    return new ActivityComponentImpl(singletonComponentImpl, activityRetainedComponentImpl, activity);
                }
            }

            /**
             * Per-activity scope. adManagerProvider lives here, and fragment components read it
             * through their activityComponentImpl. All fragments of one activity therefore draw
             * from the same provider object as the activity itself.
             */
            private static final class ActivityComponentImpl extends ActivityInjectorBase {
                private final SingletonComponentImpl singletonComponentImpl;

                private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

                private final ActivityComponentImpl activityComponentImpl = this;

                private final Activity activity;

                private z1.a_2<AdManager> adManagerProvider;

                private ActivityComponentImpl(SingletonComponentImpl singletonComponentImpl,
                        ActivityRetainedComponentImpl activityRetainedComponentImpl, Activity activityParam) {
                    this.singletonComponentImpl = singletonComponentImpl;
                    this.activityRetainedComponentImpl = activityRetainedComponentImpl;
                    this.activity = activityParam;


                    initialize(activityParam);

                }

                @SuppressWarnings("unchecked")
                private void initialize(final Activity activityParam) {
                    // Id 0 is AdManager in ActivitySwitchingProvider. That provider reads
                    // activityComponentImpl.activity only inside get(), after the constructor has
                    // stored it.
                    this.adManagerProvider = u1.b_2.a(new ActivitySwitchingProvider<AdManager>(singletonComponentImpl, activityRetainedComponentImpl, activityComponentImpl, 0));
                }

                @Override
                public void inject(HomeActivity arg0) {
                    injectHomeActivity(arg0);
                }

                @Override
                public q1.c_2 c() {
                    return new FragmentComponentBuilder(singletonComponentImpl, activityRetainedComponentImpl, activityComponentImpl);
                }

                @Override
                public r1.a_2.c_2 a() {
                    // Every call creates a new ViewModelComponentBuilder on this activity's
                    // retained component and pairs it with the key set.
                    return r1.b_2.a(getActivityKeys(), new ViewModelComponentBuilder(singletonComponentImpl, activityRetainedComponentImpl));
                }

                /**
                 * Nine keys, one per view model in ViewModelComponentImpl.a(); the argument 9
                 * equals the number of add calls. Adding a view model means updating this count
                 * and list, the map, and the provider switch together.
                 */
                public Set<String> getActivityKeys() {
                    return u1.e_2.<String>c(9)
                            .a(AlphaViewModelKey.key())
                            .a(AppFilterViewModelKey.key())
                            .a(AssetViewModelKey.key())
                            .a(AutostartViewModelKey.key())
                            .a(OffsetViewModelKey.key())
                            .a(RotationViewModelKey.key())
                            .a(ScaleViewModelKey.key())
                            .a(TintViewModelKey.key())
                            .a(ToolboxViewModelKey.key()).b();
                }



                /**
                 * HomeActivity receives only the ad manager, taken from this activity's provider.
                 */
                private HomeActivity injectHomeActivity(HomeActivity instance) {
                    ActivityFieldInjector.injectAdManager(instance, adManagerProvider.get());
                    return instance;
                }

                @SuppressWarnings("unchecked")
                private static final class ActivitySwitchingProvider<T> implements z1.a_2<T> {
                    private final SingletonComponentImpl singletonComponentImpl;

                    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

                    private final ActivityComponentImpl activityComponentImpl;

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
                            // Built from the activity this component was created for.
                            return (T) AdManagerProvider.provideAdManager(activityComponentImpl.activity);

                            default: throw new AssertionError(id);
                        }
                    }
                }
            }

            /**
             * fragment stays null until a() is called; build() passes it with Fragment.class to
             * u1.d_2.a first.
             */
            private static final class FragmentComponentBuilder implements q1.c_2 {
                private final SingletonComponentImpl singletonComponentImpl;

                private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

                private final ActivityComponentImpl activityComponentImpl;

                private Fragment fragment;

                private FragmentComponentBuilder(SingletonComponentImpl singletonComponentImpl,
                        ActivityRetainedComponentImpl activityRetainedComponentImpl,
                        ActivityComponentImpl activityComponentImpl) {
                    this.singletonComponentImpl = singletonComponentImpl;
                    this.activityRetainedComponentImpl = activityRetainedComponentImpl;
                    this.activityComponentImpl = activityComponentImpl;

                }

                @Override
                public FragmentComponentBuilder a(Fragment fragment) {
                    this.fragment = u1.d_2.b(fragment);
                    return this;
                }

                @Override
                public FragmentInjectorBase build() {
                    u1.d_2.a(fragment, Fragment.class);
                    return new FragmentComponentImpl(singletonComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragment);
                }
            }

            /**
             * Per-fragment scope with no providers of its own; every injected value comes from the
             * owning activity component.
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
                 * AssetManagerFragment, AssetPickerFragment, SheetFragment,
                 * AppFilterDialogFragment and the offset, rotation, scale and alpha option
                 * fragments receive nothing here, because their inject bodies are empty.
                 */
                @Override
                public void inject(AssetManagerFragment arg0) {
                }

                /**
                 * AssetBuiltinFragment arrives through inject2 and gets the activity's ad manager
                 * via injectAssetManagerFragment.
                 */
                @Override
                public void inject2(AssetBuiltinFragment arg0) {
                    injectAssetManagerFragment(arg0);
                }

                @Override
                public void inject(HomeScreenFragment arg0) {
                    injectHomeScreenFragment(arg0);
                }

                @Override
                public void inject(ServiceHandlerFragment arg0) {
                    injectServiceHandlerFragment(arg0);
                }

                @Override
                public void inject(AssetPickerFragment arg0) {
                }

                @Override
                public void inject(SheetFragment arg0) {
                }

                @Override
                public void inject(AppFilterDialogFragment arg0) {
                }

                @Override
                public void injectOptionAppFilterFragment(OptionAppFilterFragment arg0) {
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

                /**
                 * Delegates to the activity, so fragments use the same key set and the same
                 * retained component as their host activity.
                 */
                @Override
                public r1.a_2.c_2 a() {
                    return activityComponentImpl.a();
                }

                /**
                 * The four helpers below all pull from activityComponentImpl.adManagerProvider, so
                 * they share the host activity's provider instead of each building one.
                 */
                private AssetBuiltinFragment injectAssetManagerFragment(AssetBuiltinFragment instance) {
                    CrosshairFragmentInjections.injectActivity(instance, activityComponentImpl.adManagerProvider.get());
                    return instance;
                }

                private HomeScreenFragment injectHomeScreenFragment(HomeScreenFragment instance) {
                    HomeScreenFragmentInjections.injectActivity(instance, activityComponentImpl.adManagerProvider.get());
                    return instance;
                }

                private OptionAppFilterFragment injectOptionAppFilterFragment2(OptionAppFilterFragment instance) {
                    OptionAppFilterFragmentHostInjector.injectHostActivity(instance, activityComponentImpl.adManagerProvider.get());
                    return instance;
                }

                private ServiceHandlerFragment injectServiceHandlerFragment(ServiceHandlerFragment instance) {
                    ServiceHandlerFragmentInjections.injectActivity(instance, activityComponentImpl.adManagerProvider.get());
                    return instance;
                }
            }

            @SuppressWarnings("unchecked")
            private static final class ActivityRetainedSwitchingProvider<T> implements z1.a_2<T> {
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
                        return (T) dagger.hilt.android.internal.managers.c_2.a();

                        default: throw new AssertionError(id);
                    }
                }
            }
        }

        /**
         * service stays null until a() is called; build() passes it with Service.class to u1.d_2.a
         * before constructing.
         */
        private static final class ServiceComponentBuilder implements q1.d_2 {
            private final SingletonComponentImpl singletonComponentImpl;

            private Service service;

            private ServiceComponentBuilder(SingletonComponentImpl singletonComponentImpl) {
                this.singletonComponentImpl = singletonComponentImpl;

            }

            @Override
            public ServiceComponentBuilder a(Service service) {
                this.service = u1.d_2.b(service);
                return this;
            }

            @Override
            public ServiceInjectorBase build() {
                u1.d_2.a(service, Service.class);
                return new ServiceComponentImpl(singletonComponentImpl, service);
            }
        }

        /**
         * Per-service scope. Repositories come from the singleton graph. The notification manager,
         * foreground monitor and toolbox are built anew on each inject and bound to this service.
         */
        private static final class ServiceComponentImpl extends ServiceInjectorBase {
            private final SingletonComponentImpl singletonComponentImpl;

            private final ServiceComponentImpl serviceComponentImpl = this;

            private final Service service;

            private ServiceComponentImpl(SingletonComponentImpl singletonComponentImpl,
                    Service serviceParam) {
                this.singletonComponentImpl = singletonComponentImpl;
                this.service = serviceParam;


            }

            @Override
            public void inject(DrawerService arg0) {
                injectDrawerService(arg0);
            }

            /**
             * Builds a new DrawerForegroundMonitor on every call, from the service and the
             * singleton AppUsageChecker.
             */
            private DrawerForegroundMonitor provideAlertManager() {
                return DrawerForegroundMonitorModule.provideDrawerForegroundMonitor(service, singletonComponentImpl.appUsageCheckerProvider.get());
            }

            /**
             * Fills nine fields. The six repository and checker values come from singleton
             * providers, while the last three are created per call. Injecting the same service
             * twice would therefore hand it fresh instances of those three.
             */
            private DrawerService injectDrawerService(DrawerService instance) {
                DrawerServiceInjections.injectImageOptionRepository(instance, singletonComponentImpl.imageOptionRepositoryProvider.get());
                DrawerServiceInjections.injectImageOffsetRepository(instance, singletonComponentImpl.imageOffsetRepositoryProvider.get());
                DrawerServiceInjections.injectToolboxRepository(instance, singletonComponentImpl.toolboxRepositoryProvider.get());
                DrawerServiceInjections.injectAppFilterRepository(instance, singletonComponentImpl.appFilterRepositoryProvider.get());
                DrawerServiceInjections.injectImageModifierRepository(instance, singletonComponentImpl.imageModifierRepositoryProvider.get());
                // Comes from the same singleton provider that provideAlertManager() uses for the
                // monitor.
                DrawerServiceInjections.injectAppUsageChecker(instance, singletonComponentImpl.appUsageCheckerProvider.get());
                DrawerServiceInjections.injectNotificationManager(instance, provideNotificationManager());
                DrawerServiceInjections.injectDrawerForegroundMonitor(instance, provideAlertManager());
                DrawerServiceInjections.injectDrawerToolbox(instance, provideSettingsManager());
                return instance;
            }

            private NotificationManager provideNotificationManager() {
                return NotificationManagerModule.provideNotificationManager(service);
            }

            /**
             * Builds a new DrawerToolbox on every call, from the service plus the toolbox and
             * offset repositories.
             */
            private DrawerToolbox provideSettingsManager() {
                return DrawerToolboxModule.provideDrawerToolbox(service, singletonComponentImpl.toolboxRepositoryProvider.get(), singletonComponentImpl.imageOffsetRepositoryProvider.get());
            }
        }

        @SuppressWarnings("unchecked")
        private static final class SingletonSwitchingProvider<T> implements z1.a_2<T> {
            private final SingletonComponentImpl singletonComponentImpl;

            private final int id;

            SingletonSwitchingProvider(SingletonComponentImpl singletonComponentImpl, int id) {
                this.singletonComponentImpl = singletonComponentImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                switch (id) {
                    case 0: // ImageModifierRepository
                    return (T) ImageModifierRepositoryModule.provideImageModifierRepository(singletonComponentImpl.preferenceStoreProvider.get());

                    case 1: // PreferenceStore
                    // Cases 1, 2, 3 and 5 pass appModule through s1.b_2.a instead of using a
                    // provider field.
                    return (T) PreferenceStoreModule.providePreferenceStore(s1.b_2.a(singletonComponentImpl.appModule));

                    case 2: // AppFilterRepository
                    return (T) AppFilterRepositoryModule.provideAppFilterRepository(singletonComponentImpl.preferenceStoreProvider.get(), s1.b_2.a(singletonComponentImpl.appModule));

                    case 3: // AppUsageChecker
                    return (T) ContextProvider.provideAppUsageChecker(s1.b_2.a(singletonComponentImpl.appModule));

                    case 4: // ImageOptionRepository
                    return (T) ImageOptionRepositoryModule.provideImageOptionRepository(singletonComponentImpl.preferenceStoreProvider.get());

                    case 5: // AssetRepository
                    return (T) AssetRepositoryModule.provideAssetRepository(s1.b_2.a(singletonComponentImpl.appModule));

                    case 6: // AutostartRepository
                    return (T) AutostartRepositoryModule.provideAutostartRepository(singletonComponentImpl.preferenceStoreProvider.get());

                    case 7: // ImageOffsetRepository
                    return (T) ImageOffsetRepositoryModule.provideImageOffsetRepository(singletonComponentImpl.preferenceStoreProvider.get());

                    case 8: // ToolboxRepository
                    return (T) ToolboxRepositoryModule.provideToolboxRepository(singletonComponentImpl.preferenceStoreProvider.get());

                    // Unknown ids throw rather than returning null.
                    default: throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * handle stays null until a() is called; build() passes it with g0_2.class to u1.d_2.a first.
     */
    private static final class ViewModelComponentBuilder implements q1.e_2 {
        private final SingletonComponentImpl singletonComponentImpl;

        private final SingletonComponentImpl.ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private g0_2 savedStateHandle;

        private ViewModelComponentBuilder(SingletonComponentImpl singletonComponentImpl,
                SingletonComponentImpl.ActivityRetainedComponentImpl activityRetainedComponentImpl) {
            this.singletonComponentImpl = singletonComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;

        }

        @Override
        public ViewModelComponentBuilder a(g0_2 handle) {
            this.savedStateHandle = u1.d_2.b(handle);
            return this;
        }

        @Override
        public ViewModelComponentBase build() {
            u1.d_2.a(savedStateHandle, g0_2.class);
            return new ViewModelComponentImpl(singletonComponentImpl, activityRetainedComponentImpl, savedStateHandle);
        }
    }

    /**
     * One component per view model request. Its providers are plain ViewModelSwitchingProvider
     * objects, not passed through u1.b_2.a, and each get() constructs a new view model with new.
     */
    private static final class ViewModelComponentImpl extends ViewModelComponentBase {
        private final SingletonComponentImpl singletonComponentImpl;

        private final SingletonComponentImpl.ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private final ViewModelComponentImpl viewModelComponentImpl = this;

        private z1.a_2<AlphaViewModel> alphaViewModelProvider;

        private z1.a_2<AppFilterViewModel> appFilterViewModelProvider;

        private z1.a_2<AssetViewModel> assetViewModelProvider;

        private z1.a_2<AutostartViewModel> autostartViewModelProvider;

        private z1.a_2<OffsetViewModel> offsetViewModelProvider;

        private z1.a_2<RotationViewModel> rotationViewModelProvider;

        private z1.a_2<ScaleViewModel> scaleViewModelProvider;

        private z1.a_2<TintViewModel> tintViewModelProvider;

        private z1.a_2<ToolboxViewModel> toolboxViewModelProvider;

        private ViewModelComponentImpl(SingletonComponentImpl singletonComponentImpl,
                SingletonComponentImpl.ActivityRetainedComponentImpl activityRetainedComponentImpl, g0_2 savedStateHandleParam) {
            this.singletonComponentImpl = singletonComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;


            initialize(savedStateHandleParam);

        }

        @SuppressWarnings("unchecked")
        private void initialize(final g0_2 savedStateHandleParam) {
            // Ids 0 to 8 follow the alphabetical order of the view model names and must match the
            // case labels in ViewModelSwitchingProvider.get().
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
        public Map<String, z1.a_2<ViewModel>> a() {
            // Keys are fully qualified class names. The nine entries match the 9 passed in and the
            // nine keys in getActivityKeys(). The raw casts widen each typed provider to the map's
            // value type.
            return u1.c_2.<String, z1.a_2<ViewModel>>b(9).c("me.pelvato.custom.aim.crosshair.ui.viewmodel.AlphaViewModel", ((z1.a_2) alphaViewModelProvider)).c("me.pelvato.custom.aim.crosshair.ui.viewmodel.AppFilterViewModel", ((z1.a_2) appFilterViewModelProvider)).c("me.pelvato.custom.aim.crosshair.ui.viewmodel.AssetViewModel", ((z1.a_2) assetViewModelProvider)).c("me.pelvato.custom.aim.crosshair.ui.viewmodel.AutostartViewModel", ((z1.a_2) autostartViewModelProvider)).c("me.pelvato.custom.aim.crosshair.ui.viewmodel.OffsetViewModel", ((z1.a_2) offsetViewModelProvider)).c("me.pelvato.custom.aim.crosshair.ui.viewmodel.RotationViewModel", ((z1.a_2) rotationViewModelProvider)).c("me.pelvato.custom.aim.crosshair.ui.viewmodel.ScaleViewModel", ((z1.a_2) scaleViewModelProvider)).c("me.pelvato.custom.aim.crosshair.ui.viewmodel.TintViewModel", ((z1.a_2) tintViewModelProvider)).c("me.pelvato.custom.aim.crosshair.ui.viewmodel.ToolboxViewModel", ((z1.a_2) toolboxViewModelProvider)).a();
        }

        @SuppressWarnings("unchecked")
        private static final class ViewModelSwitchingProvider<T> implements z1.a_2<T> {
            private final SingletonComponentImpl singletonComponentImpl;

            private final SingletonComponentImpl.ActivityRetainedComponentImpl activityRetainedComponentImpl;

            private final ViewModelComponentImpl viewModelComponentImpl;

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
                switch (id) {
                    case 0: // AlphaViewModel
                    return (T) new AlphaViewModel(singletonComponentImpl.imageModifierRepositoryProvider.get());

                    case 1: // AppFilterViewModel
                    return (T) new AppFilterViewModel(singletonComponentImpl.appFilterRepositoryProvider.get(), singletonComponentImpl.appUsageCheckerProvider.get());

                    case 2: // AssetViewModel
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
                    return (T) new ToolboxViewModel(singletonComponentImpl.toolboxRepositoryProvider.get());

                    default: throw new AssertionError(id);
                }
            }
        }
    }
}
