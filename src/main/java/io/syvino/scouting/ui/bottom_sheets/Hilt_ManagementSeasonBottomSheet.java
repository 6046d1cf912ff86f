/*
 * Wires Hilt injection into a BottomSheetDialogFragment subclass. Attaching builds a
 * ContextWrapper bound to this fragment's component and, the first time only, fetches that
 * component as ManagementSeasonBottomSheet_GeneratedInjector. Afterwards getContext, inflation and
 * view-model factories use the wrapper or the same component. A single FragmentComponentManager,
 * created lazily under a lock, is shared by all of these.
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

public abstract class Hilt_ManagementSeasonBottomSheet extends BottomSheetDialogFragment
    implements GeneratedComponentManagerHolder {
  public ContextWrapper contextWrapper;

  /**
   * Set together with the wrapper and never recomputed; true lets getContext hand back the wrapper
   * when the superclass context is null.
   */
  public boolean contextFixDisabled;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set before the component is fetched, so a second onAttach call skips the block.
   */
  public boolean componentContextInjected = false;

  @Override
  public final void onAttach(Context context) {
    // Must precede attachContextWrapper, which reads super.getContext() to build the wrapper.
    super.onAttach(context);
    attachContextWrapper();
    if (!componentContextInjected) {
      componentContextInjected = true;
      ManagementSeasonBottomSheet_GeneratedInjector injector = (ManagementSeasonBottomSheet_GeneratedInjector) this.generatedComponent();
      ManagementSeasonBottomSheet sheet = UnsafeCasts.<ManagementSeasonBottomSheet>unsafeCast(this);
      // Null check on the generated component.
      injector.getClass();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Ensures a wrapper made for one activity is not reused with another. The check passes when no
    // wrapper exists yet or when both activities are the same object, and otherwise fails with the
    // message below.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    attachContextWrapper();
    if (!componentContextInjected) {
      componentContextInjected = true;
      ManagementSeasonBottomSheet_GeneratedInjector injector = (ManagementSeasonBottomSheet_GeneratedInjector) this.generatedComponent();
      ManagementSeasonBottomSheet sheet = UnsafeCasts.<ManagementSeasonBottomSheet>unsafeCast(this);
      // Null check on the generated component.
      injector.getClass();
    }
  }

  @Override
  public final Context getContext() {
    // Null only when the superclass context is null and the flag is false, as before the first
    // attach; every other case returns the one cached wrapper.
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
    // The volatile field plus the re-check inside the lock keeps two racing threads from each
    // creating a manager.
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
    // The superclass's default factory is handed to Hilt's DefaultViewModelFactories along with
    // this fragment, and whatever factory comes back is used.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
