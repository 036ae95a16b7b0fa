/*
 * Attaches a fragment to Hilt's fragment component. A lazily built FragmentComponentManager
 * provides the component, and each onAttach overload wraps the host context and injects members
 * through AssetPickerFragmentInjector. getContext and onGetLayoutInflater return Hilt wrappers, so
 * lookups and inflated views see that component. The wrapper and the injected flag are fixed on
 * the first attach, and onAttach(Activity) refuses reattachment to a different activity.
 */
package me.pelvato.custom.aim.crosshair.ui.fragments.assets;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class AssetPickerFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
    private final Object componentLock = new Object();

    /**
     * volatile, so the unsynchronized read in componentManager sees a fully built object;
     * componentLock keeps creation to one thread.
     */
    private volatile FragmentComponentManager cachedComponentManager;

    /**
     * Created on the first attach and reused for the fragment's lifetime.
     */
    private ContextWrapper contextWrapper;

    /**
     * Captured when the wrapper is built; when true, getContext still returns the wrapper after
     * the fragment is detached.
     */
    private boolean disableGetContextFix;

    /**
     * Flipped before inject is called, so repeated attaches, or both overloads running, inject
     * only once.
     */
    private boolean injected = false;

    AssetPickerFragmentBase() {}

    /**
     * Later calls are no-ops, even if the base context has changed since the wrapper was built.
     */
    private void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Double-checked locking: the lock is taken only while no manager exists, and the inner check
     * stops a second creation by a racing thread.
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

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Casts this to AssetPickerFragment without checking; the component from componentManager
     * fills its members.
     */
    protected void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((AssetPickerFragmentInjector) generatedComponent()).inject(UnsafeCasts.<AssetPickerFragment>unsafeCast(this));
        }
    }

    /**
     * Returns null while detached unless the fix is disabled, in which case the earlier wrapper is
     * handed back.
     */
    @Override
    public Context getContext() {
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory with Hilt's, so Hilt-injected view models can be created for
        // this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only a stored wrapper whose activity differs from the new one fails; a first attach
        // always passes.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Gives the cloned inflater a Hilt wrapper, so inflated views can reach the fragment's
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
