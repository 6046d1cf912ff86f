/*
 * Adds Hilt injection to a BottomSheetDialogFragment. Each attach ensures a component-aware
 * ContextWrapper exists around the host context, and the first attach also fetches the component
 * typed as LabelBottomSheet_GeneratedInjector. getContext, onGetLayoutInflater and the view-model
 * factory all draw on that wrapper or on one lazily created FragmentComponentManager. getContext
 * yields null until the first attach.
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

public abstract class Hilt_LabelBottomSheet extends BottomSheetDialogFragment
    implements GeneratedComponentManagerHolder {
  /**
   * Created on first need and never replaced, so later attaches keep the wrapper made from the
   * first context.
   */
  public ContextWrapper contextWrapper;

  /**
   * Holds FragmentGetContextFix's answer for the first wrapped context; when true, getContext
   * returns the wrapper even while the superclass context is null.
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
      // generatedComponent() builds the manager on first use; the cast throws ClassCastException
      // if the component lacks this injector interface.
      LabelBottomSheet_GeneratedInjector injector = (LabelBottomSheet_GeneratedInjector) this.generatedComponent();
      LabelBottomSheet sheet = UnsafeCasts.<LabelBottomSheet>unsafeCast(this);
      // Null check on the generated component.
      injector.getClass();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // A wrapper that points at another activity means the fragment was reattached elsewhere, and
    // the state check then fails. On first attach the wrapper is null and the check passes.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    attachContextWrapper();
    if (!componentContextInjected) {
      componentContextInjected = true;
      LabelBottomSheet_GeneratedInjector injector = (LabelBottomSheet_GeneratedInjector) this.generatedComponent();
      LabelBottomSheet sheet = UnsafeCasts.<LabelBottomSheet>unsafeCast(this);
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
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextWrapperSourceIsParent = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * @return The FragmentComponentManager managing the injected fragments contexts.
   */
  @Override
  public final FragmentComponentManager componentManager() {
    // Unlocked read first, then a locked re-check, so the manager is built once without locking on
    // every later call.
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
    // Inflating through the clone gives views a context wrapped for this fragment's component
    // instead of the plain host context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
