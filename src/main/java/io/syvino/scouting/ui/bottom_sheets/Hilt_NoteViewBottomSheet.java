/*
 * Connects a bottom sheet fragment to Hilt. Each onAttach call makes sure a ContextWrapper tied to
 * this fragment's component exists, and the first call also obtains the component through
 * NoteViewBottomSheet_GeneratedInjector. Layout inflation, getContext and the default view-model
 * factory are all routed through that wrapper or component. All of these are backed by one
 * FragmentComponentManager built on first demand.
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

public abstract class Hilt_NoteViewBottomSheet extends BottomSheetDialogFragment
    implements GeneratedComponentManagerHolder {
  public ContextWrapper contextWrapper;

  /**
   * Copied from FragmentGetContextFix when the wrapper is built; only its true value keeps
   * getContext returning the wrapper after the superclass context has become null.
   */
  public boolean contextWrapperSourceIsParent;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * One-shot guard shared by both onAttach overloads.
   */
  public boolean componentContextInjected = false;

  @Override
  public final void onAttach(Context context) {
    // The superclass attach comes first because the wrapper is built from super.getContext().
    super.onAttach(context);
    attachContextWrapper();
    if (!componentContextInjected) {
      componentContextInjected = true;
      NoteViewBottomSheet_GeneratedInjector injector = (NoteViewBottomSheet_GeneratedInjector) this.generatedComponent();
      NoteViewBottomSheet sheet = UnsafeCasts.<NoteViewBottomSheet>unsafeCast(this);
      // Null check on the generated component.
      injector.getClass();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes on first attach, when no wrapper exists, and on reattach to the same activity. A
    // wrapper whose activity differs makes the state check fail with this message.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    attachContextWrapper();
    if (!componentContextInjected) {
      componentContextInjected = true;
      NoteViewBottomSheet_GeneratedInjector injector = (NoteViewBottomSheet_GeneratedInjector) this.generatedComponent();
      NoteViewBottomSheet sheet = UnsafeCasts.<NoteViewBottomSheet>unsafeCast(this);
      // Null check on the generated component.
      injector.getClass();
    }
  }

  @Override
  public final Context getContext() {
    // Before the first attach both conditions hold, since the flag starts false, so null comes
    // back rather than a wrapper around a null context.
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
    // Lock taken only while the field is null; the inner re-check stops a second thread from
    // replacing a manager the first already built.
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
    // The clone's context is a component-aware wrapper, so views inflated by this fragment reach
    // the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
