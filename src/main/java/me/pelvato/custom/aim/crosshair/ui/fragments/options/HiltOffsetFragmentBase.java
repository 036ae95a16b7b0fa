/*
 * Gives an OptionOffsetFragment its Hilt dependencies. On attach it wraps the host context in a
 * component-aware ContextWrapper and injects the fragment once through OffsetFragmentInjector,
 * using a lazily built FragmentComponentManager. getContext, the layout inflater and the ViewModel
 * factory are wrapped by Hilt as well. The wrapper is built from super.getContext(), so the
 * fragment must be attached before any of this runs.
 */
package me.pelvato.custom.aim.crosshair.ui.fragments.options;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltOffsetFragmentBase extends Fragment implements GeneratedComponentManager {
    private volatile FragmentComponentManager cachedComponentManager;
    private ContextWrapper componentContext;

    private final Object componentLock = new Object();
    /**
     * Stays false until the wrapper is first built, so before then a detached fragment's
     * getContext returns null.
     */
    private boolean disableGetContextFix;
    /**
     * Set before injecting, so a later attach never injects again, even if the first attempt
     * threw.
     */
    private boolean injected = false;

    HiltOffsetFragmentBase() {
    }

    HiltOffsetFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Builds the wrapper and reads the flag only once, from super.getContext(), which is non-null
     * after super.onAttach.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Double-checked locking: later calls skip the lock, and the inner check stops two threads
     * from each creating a manager.
     */
    public final FragmentComponentManager componentManager() {
        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Both casts throw ClassCastException if the component lacks OffsetFragmentInjector or this is
     * not an OptionOffsetFragment.
     */
    protected void injectFragmentOnce() {
        if (!injected) {
            injected = true;
            ((OffsetFragmentInjector) generatedComponent()).injectOptionOffsetFragment((OptionOffsetFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Example: with no host and the flag still false, null comes back; once attached, the cached
     * wrapper is returned, not the raw host context.
     */
    @Override
    public Context getContext() {
        // Until attached, a context is handed out only when the get-context fix is disabled.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        } else {
            initializeComponentContext();
            return componentContext;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * super.onAttach runs first so a host context exists; the check throws IllegalStateException
     * when a wrapper already exists for another activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        injectFragmentOnce();
    }

    /**
     * No activity check here; the wrapper and the injection still happen at most once if both
     * overloads run.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        injectFragmentOnce();
    }

    /**
     * Clones the inflater around a component-aware wrapper so views inflated for this fragment can
     * reach its component.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
