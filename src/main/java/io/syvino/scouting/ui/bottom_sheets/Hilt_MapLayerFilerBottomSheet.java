/*
 * Supplies Hilt injection for a bottom sheet fragment through a component-aware ContextWrapper and
 * a lazily built FragmentComponentManager. The first attach, through either onAttach overload,
 * fetches the component as MapLayerFilerBottomSheet_GeneratedInjector. getContext and
 * onGetLayoutInflater hand out contexts wrapped for that component, and view-model factories come
 * from Hilt's DefaultViewModelFactories. Attach has to happen before getContext returns anything
 * but null.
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

public abstract class Hilt_MapLayerFilerBottomSheet extends BottomSheetDialogFragment
    implements GeneratedComponentManagerHolder {
  /**
   * Made by attachContextWrapper from whatever superclass context exists on its first call, and
   * kept for the life of the instance.
   */
  public ContextWrapper contextWrapper;

  public boolean contextFixDisabled;

  public volatile FragmentComponentManager componentManager;

  /**
   * Monitor for componentManager(); the field it guards is volatile so readers outside the lock
   * see the finished object.
   */
  public final Object componentManagerLock = new Object();

  public boolean componentContextInjected = false;

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    attachContextWrapper();
    // The flag is flipped before the component is fetched, so this block runs at most once per
    // instance.
    if (!componentContextInjected) {
      componentContextInjected = true;
      MapLayerFilerBottomSheet_GeneratedInjector injector = (MapLayerFilerBottomSheet_GeneratedInjector) this.generatedComponent();
      MapLayerFilerBottomSheet sheet = UnsafeCasts.<MapLayerFilerBottomSheet>unsafeCast(this);
      // Null check on the generated component.
      injector.getClass();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Example: a fragment attached to activity A and later passed activity B finds the wrapper's
    // activity is A, not B, and fails the check. The same A again passes.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    attachContextWrapper();
    if (!componentContextInjected) {
      componentContextInjected = true;
      MapLayerFilerBottomSheet_GeneratedInjector injector = (MapLayerFilerBottomSheet_GeneratedInjector) this.generatedComponent();
      MapLayerFilerBottomSheet sheet = UnsafeCasts.<MapLayerFilerBottomSheet>unsafeCast(this);
      // Null check on the generated component.
      injector.getClass();
    }
  }

  @Override
  public final Context getContext() {
    // With the flag false, a null superclass context yields null. With the flag true,
    // attachContextWrapper still runs and the existing wrapper is returned.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    attachContextWrapper();
    return contextWrapper;
  }

  public final void attachContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * @return The FragmentComponentManager managing the injected fragments contexts.
   */
  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking keeps construction to one manager even under concurrent first calls.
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
    // Views inflated with this clone get a context wrapped for the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
