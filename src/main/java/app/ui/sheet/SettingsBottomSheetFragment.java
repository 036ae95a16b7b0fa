/*
 * Supplies a bottom sheet fragment with its own dependency component, created lazily by
 * getComponentManager, and sends its context, inflater and view-model factory through it.
 * Attaching builds the wrapped context once and injects the subclass once through
 * FragmentEntryPoint; getContext then returns the wrapped context, or null while there is no host
 * context and the get-context fix flag is unset.
 */
package app.ui.sheet;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base bottom sheet that wraps the fragment context for Hilt and injects
 * {@link CrosshairSelectorFragment} once on attach.
 */
public abstract class SettingsBottomSheetFragment extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {

    private volatile FragmentComponentManager componentManager;
    private ContextWrapper baseContext;
    private boolean disableGetContext;
    private final Object componentLock = new Object();
    private boolean injected;

    /**
     * Only subclasses in this package can call this constructor; nothing is injected until the
     * first attach.
     */
    SettingsBottomSheetFragment() {
        injected = false;
    }

    private void initializeContext() {
        // Runs its body on the first call only; the wrapper is never cleared, so it outlives a
        // detach and is reused on reattach.
        if (baseContext == null) {
            baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        // The volatile field lets the unlocked check see a fully built manager, and the second
        // check inside the lock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectIfNeeded() {
        // The subclass must be a CrosshairSelectorFragment, because the cast is unchecked. The flag
        // is set before inject and never cleared, so a later attach does not inject again.
        if (!injected) {
            injected = true;
            ((FragmentEntryPoint) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Before the first attach disableGetContext is still false, so a missing host context
        // returns null here.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initializeContext();
        return baseContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the fallback that the Hilt factory wraps.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = baseContext;
        // A wrapper kept from an earlier attach must belong to this same activity; a retained
        // fragment moved to another activity fails here.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        initializeContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both attach overloads do the same setup, so injection happens on whichever one the
        // framework calls.
        initializeContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning gives inflated views a context bound to this fragment's component while keeping
        // the parent inflater as the source.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
