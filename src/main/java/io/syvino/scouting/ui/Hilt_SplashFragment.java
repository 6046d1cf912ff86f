/*
 * Base fragment for SplashFragment that links it to Hilt and hands out a context carrying the
 * fragment component. Both onAttach overloads build the context wrapper once and run a one-time
 * injection guarded by the injected flag, and the Activity overload also rejects reattachment to a
 * different activity. getContext and onGetLayoutInflater return wrapped contexts, and
 * componentManager lazily creates the one FragmentComponentManager that generatedComponent uses.
 */
package io.syvino.scouting.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import io.syvino.scouting.base.BaseFragment;

public abstract class Hilt_SplashFragment extends BaseFragment implements GeneratedComponentManagerHolder {
  /**
   * Built once by ensureContextWrapper from the host context and returned by getContext; it is
   * never cleared, so later attaches reuse the first wrapper.
   */
  public ContextWrapper contextWrapper;

  /**
   * Sampled together with the wrapper; when true, getContext keeps returning the wrapper after the
   * fragment loses its own context.
   */
  public boolean contextFixDisabled;

  /**
   * Volatile so componentManager's unlocked read sees a manager another thread finished creating.
   */
  public volatile FragmentComponentManager fragmentComponentManager;

  public final Object componentLock = new Object();
  public boolean injected = false;

  public Hilt_SplashFragment() {
    // layout resource id
    super(2131558470);
  }

  @Override
  public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // The flag limits the component lookup to one run per instance, even when both onAttach
    // overloads run for the same attach.
    if (injected) return;
    injected = true;
    SplashFragment_GeneratedInjector injector = (SplashFragment_GeneratedInjector) generatedComponent();
    SplashFragment unsafeCasted = (SplashFragment) UnsafeCasts.unsafeCast(this);
    // The injector declares no members, so there is nothing to inject.
    injector.getClass();
  }

  @Override
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A fragment attached to a different activity than the one its existing wrapper belongs to
    // fails this check with an IllegalStateException.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (injected) return;
    injected = true;
    SplashFragment_GeneratedInjector injector = (SplashFragment_GeneratedInjector) generatedComponent();
    SplashFragment unsafeCasted = (SplashFragment) UnsafeCasts.unsafeCast(this);
    // The injector declares no members, so there is nothing to inject.
    injector.getClass();
  }

  @Override
  @NonNull
  public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the returned inflater get a context bound to this fragment rather
    // than the bare activity context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @NonNull
  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking on componentLock: once set, callers skip the lock; before that, only
    // one manager is created.
    if (fragmentComponentManager == null) {
      synchronized (componentLock) {
        if (fragmentComponentManager == null) {
          fragmentComponentManager = new FragmentComponentManager(this);
        }
      }
    }
    return fragmentComponentManager;
  }

  public final void ensureContextWrapper() {
    // Works only while the wrapper is null, so the fix flag is also read just once, from the same
    // host context.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Nullable
  @Override
  public final Context getContext() {
    // Returns null only when there is no host context and the fix flag is false; otherwise it
    // returns the wrapper, building it on demand.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @NonNull
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
