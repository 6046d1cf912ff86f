/*
 * Gives a bottom sheet fragment Hilt injection. Attaching wraps the host context in a
 * component-aware ContextWrapper and fetches the fragment's component once. After that,
 * getContext, layout inflation and view-model factory lookup all go through that wrapper or
 * component. One lazily built FragmentComponentManager backs every path. Before any attach,
 * getContext returns null, since the superclass context is null and the flag starts false.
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

public abstract class Hilt_GroupBottomSheet extends CloakedBottomSheet
    implements GeneratedComponentManagerHolder {
  public ContextWrapper contextWrapper;

  public boolean contextFixDisabled;

  /**
   * Marked volatile so the unlocked first read in componentManager() sees a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Keeps the block in both onAttach overloads to one run per instance, even when both overloads
   * are reached.
   */
  public boolean componentContextInjected = false;

  @Override
  public final void onAttach(Context context) {
    // Runs first so super.getContext() is set before attachContextWrapper builds the wrapper from
    // it.
    super.onAttach(context);
    attachContextWrapper();
    if (!componentContextInjected) {
      componentContextInjected = true;
      GroupBottomSheet_GeneratedInjector injector = (GroupBottomSheet_GeneratedInjector) this.generatedComponent();
      GroupBottomSheet sheet = UnsafeCasts.<GroupBottomSheet>unsafeCast(this);
      // Null check on the generated component.
      injector.getClass();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Only this overload guards against reuse across activities. A first attach passes because the
    // wrapper is null, but a later attach whose activity differs from the wrapper's fails the
    // state check.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    attachContextWrapper();
    if (!componentContextInjected) {
      componentContextInjected = true;
      GroupBottomSheet_GeneratedInjector injector = (GroupBottomSheet_GeneratedInjector) this.generatedComponent();
      GroupBottomSheet sheet = UnsafeCasts.<GroupBottomSheet>unsafeCast(this);
      // Null check on the generated component.
      injector.getClass();
    }
  }

  @Override
  public final Context getContext() {
    // After detach the superclass context is null again; with the flag true the old wrapper is
    // still returned, otherwise null.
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
    // Double-checked locking: the re-check inside the lock stops two threads that both saw null
    // from each building a manager.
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
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
