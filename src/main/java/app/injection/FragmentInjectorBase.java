/*
 * Abstract fragment component type combining Hilt's fragment component and view-model factory
 * entry point with the app's per-fragment injector interfaces. FragmentComponentImpl in
 * DaggerAppComponent is a final class extending it, so it must implement every method those
 * interfaces declare, and one component object can be cast to any of those interfaces.
 */
package app.injection;

import me.pelvato.custom.aim.crosshair.ui.fragments.assets.AssetManagerFragmentInjector;
import me.pelvato.custom.aim.crosshair.ui.fragments.assets.AssetPickerFragmentInjector;
import me.pelvato.custom.aim.crosshair.ui.fragments.assets.CrosshairFragmentInjector;
import me.pelvato.custom.aim.crosshair.ui.fragments.assets.ServiceHandlerFragmentInjector;
import me.pelvato.custom.aim.crosshair.ui.fragments.options.AlphaFragmentInjector;
import me.pelvato.custom.aim.crosshair.ui.fragments.options.AppFilterFragmentInjector;
import me.pelvato.custom.aim.crosshair.ui.fragments.options.OffsetFragmentInjector;
import me.pelvato.custom.aim.crosshair.ui.fragments.options.RotationFragmentInjector;
import me.pelvato.custom.aim.crosshair.ui.fragments.options.ScaleFragmentInjector;
import me.pelvato.custom.aim.crosshair.ui.fragments.screen.FragmentInjector;
import app.ui.sheet.BottomSheetEntryPoint;
import app.ui.sheet.FragmentEntryPoint;

public abstract class FragmentInjectorBase implements dagger.hilt.android.components.FragmentComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.internal.GeneratedComponent, CrosshairFragmentInjector, AssetPickerFragmentInjector,
        AssetManagerFragmentInjector, ServiceHandlerFragmentInjector, BottomSheetEntryPoint, FragmentEntryPoint, AlphaFragmentInjector, AppFilterFragmentInjector, OffsetFragmentInjector, RotationFragmentInjector,
        ScaleFragmentInjector, FragmentInjector{}
