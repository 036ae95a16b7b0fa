/*
 * Base for a Hilt-injected fragment: it wraps the fragment's context and layout inflater with
 * Hilt's fragment context wrapper and injects dependencies once the fragment attaches. The
 * component manager is created lazily under a lock and then reused, and generatedComponent()
 * delegates to it. inject() casts that component to FragmentInjector and passes this fragment as a
 * HomeScreenFragment, and a flag stops it from running twice. Both onAttach overloads call
 * initContext before inject, so the wrapper exists by the time injection happens.
 */
package me.pelvato.custom.aim.crosshair.ui.fragments.screen;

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
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltBaseFragment extends Fragment implements GeneratedComponentManager {

  // Lazily created component manager for this fragment.
  private volatile FragmentComponentManager componentManager;
  /**
   * Guards the one-time creation of componentManager so concurrent callers share a single
   * instance.
   */
  private final Object componentLock = new Object();

  /**
   * Read from the base context when the wrapper is first built. When true, getContext returns the
   * stored wrapper even while the base context is null.
   */
  private boolean disableGetContextFix;
  /**
   * Built on the first initContext call and kept after that; onAttach(Activity) checks a later
   * attach against the activity this wrapper resolves to.
   */
  private ContextWrapper contextWrapper;

  /**
   * Keeps inject() from running more than once, even though both onAttach overloads and subclasses
   * may call it.
   */
  private boolean injected = false;

  HiltBaseFragment(int layout) {
    super(layout);
  }

  HiltBaseFragment() {}

  /**
   * Only the first call with no wrapper builds it and reads the flag; later calls keep the first
   * wrapper and flag unchanged.
   */
  private void initContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /** Returns the ComponentManager associated with the Fragment. */
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the unlocked read skips the lock once the manager exists, and the
    // check inside the lock stops two threads from each creating one. The field is volatile so the
    // stored manager is visible to other threads.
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
    return componentManager().generatedComponent();
  }

  /** Returns the DefaultViewModelProviderFactory of the current fragment for the Hilt ViewModel. */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands ViewModel creation to Hilt's fragment factory, with the superclass factory passed in
    // as the fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /* Creates the instance of {@link FragmentComponentManager}. */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // Set before the injection call, so a nested call to inject() does nothing.
      injected = true;
      ((FragmentInjector) generatedComponent()).injectFragment(UnsafeCasts.<HomeScreenFragment>unsafeCast(this));
    }
  }

  /**
   * @return The fragment's wrapped context, or null
   */
  @Override
  public Context getContext() {
    // With no base context, this returns null unless disableGetContextFix was set true by an
    // earlier initContext.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // Builds the wrapper here if no earlier attach has done so.
    initContext();
    return contextWrapper;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A repeat attach passes only if the stored wrapper resolves to this same activity; attaching
    // to a different activity fails the state check.
    Preconditions
        .checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    // Inject once the context is available.
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();

    // Inject once the context is available.
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater into a context wrapper made for this fragment, so views inflated through
    // it get that wrapped context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
