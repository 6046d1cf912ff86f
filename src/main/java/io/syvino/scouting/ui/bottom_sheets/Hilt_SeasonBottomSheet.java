/*
 * Makes a BottomSheetDialogFragment injectable with Hilt. On attach it wraps the host context for
 * this fragment's component and, once per instance, fetches the component as
 * SeasonBottomSheet_GeneratedInjector. getContext, onGetLayoutInflater and
 * getDefaultViewModelProviderFactory then build on the same wrapper and component.
 * componentManager() creates the shared FragmentComponentManager on first call, guarded by a lock.
 */
package io.syvino.scouting.ui.bottom_sheets;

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
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SeasonBottomSheet extends BottomSheetDialogFragment
    implements GeneratedComponentManagerHolder {
  /**
   * Null until the first attachContextWrapper call, then fixed for the life of the instance.
   */
  public ContextWrapper contextWrapper;

  /**
   * Captured with the wrapper from FragmentGetContextFix; true means getContext keeps returning
   * the wrapper after the superclass context is gone.
   */
  public boolean contextWrapperSourceIsParent;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean componentContextInjected = false;

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    attachContextWrapper();
    if (!componentContextInjected) {
      componentContextInjected = true;
      // The cast throws ClassCastException if the component returned by generatedComponent() does
      // not implement this injector interface.
      SeasonBottomSheet_GeneratedInjector injector = (SeasonBottomSheet_GeneratedInjector) this.generatedComponent();
      SeasonBottomSheet sheet = UnsafeCasts.<SeasonBottomSheet>unsafeCast(this);
      // Null check on the generated component.
      injector.getClass();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Stops a fragment whose wrapper points at one activity from being attached to a different
    // one; a null wrapper or the same activity passes.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    attachContextWrapper();
    if (!componentContextInjected) {
      componentContextInjected = true;
      SeasonBottomSheet_GeneratedInjector injector = (SeasonBottomSheet_GeneratedInjector) this.generatedComponent();
      SeasonBottomSheet sheet = UnsafeCasts.<SeasonBottomSheet>unsafeCast(this);
      // Null check on the generated component.
      injector.getClass();
    }
  }

  @Override
  public final Context getContext() {
    if (super.getContext() == null && !contextWrapperSourceIsParent) {
      return null;
    }
    attachContextWrapper();
    return contextWrapper;
  }

  public final void attachContextWrapper() {
    if (contextWrapper == null) {
      // Built from super.getContext() rather than getContext(), because the overridden getContext
      // calls back into this method.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextWrapperSourceIsParent = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * @return The FragmentComponentManager managing the injected fragments contexts.
   */
  @Override
  public final FragmentComponentManager componentManager() {
    // The field is volatile, so the unlocked check sees a completed manager; the locked re-check
    // keeps creation to one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflation then uses a context wrapped for this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
