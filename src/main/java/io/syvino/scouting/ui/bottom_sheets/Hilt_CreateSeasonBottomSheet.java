/*
 * Base bottom sheet dialog fragment that connects CreateSeasonBottomSheet to Hilt's fragment
 * component. Attaching wraps the host context and resolves the component once for the instance,
 * guarded by the injected flag. Context, inflater and default ViewModel factory all go through
 * Hilt's wrapper or factory, so the sheet's views and view models can reach that component. The
 * component manager is shared state, created lazily under a lock and reused by every later call.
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

public abstract class Hilt_CreateSeasonBottomSheet extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {

  /**
   * Read without the lock first, then checked again inside it. Volatile makes sure the second
   * thread sees the manager the first thread created.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Shared by both onAttach overloads, so the component is resolved only on the first attach,
   * whichever overload runs first.
   */
  public boolean injected = false;

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();

    if (!injected) {
      injected = true;
      // The injector declares no members, so only the component is resolved here.
      CreateSeasonBottomSheet_GeneratedInjector injector = (CreateSeasonBottomSheet_GeneratedInjector) generatedComponent();
      CreateSeasonBottomSheet createSeasonBottomSheet = (CreateSeasonBottomSheet) UnsafeCasts.unsafeCast(this);
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = contextWrapper;
    // Fails fast if a wrapper from an earlier attach points to another activity, because that
    // wrapper would keep the old activity's context.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initContextWrapper();

    if (!injected) {
      injected = true;
      CreateSeasonBottomSheet_GeneratedInjector injector = (CreateSeasonBottomSheet_GeneratedInjector) generatedComponent();
      CreateSeasonBottomSheet createSeasonBottomSheet = (CreateSeasonBottomSheet) UnsafeCasts.unsafeCast(this);
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  /**
   * Runs from onAttach and from getContext. Only the first call with no wrapper creates one, and
   * it also records the context fix flag.
   */
  public final void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextGetFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public ContextWrapper contextWrapper;

  public boolean contextGetFixDisabled;

  @Override
  public final Context getContext() {
    // A detached sheet normally reports a null context. Only when the fix is disabled is the
    // earlier wrapper handed out instead.
    if (super.getContext() == null && !contextGetFixDisabled) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Lets Hilt supply view models for this sheet, and falls back to the fragment's own default
    // factory for others.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a Hilt context wrapper around the inflater, so they resolve their context
    // through this sheet's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
