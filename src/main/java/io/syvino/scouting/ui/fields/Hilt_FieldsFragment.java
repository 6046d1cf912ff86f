/*
 * Fragment base that connects FieldsFragment to Hilt. On attach it builds a context wrapper bound
 * to the fragment's component and performs injection once, getting the component from a lazily
 * created FragmentComponentManager. getContext, the layout inflater and the default ViewModel
 * factory are all routed through that component, so later lookups see Hilt bindings. initContext
 * must run before contextWrapper is read; both onAttach overloads and getContext call it first.
 */
package io.syvino.scouting.ui.fields;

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
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_FieldsFragment extends Fragment implements GeneratedComponentManagerHolder {
   /**
    * Created once in initContext and never replaced, which lets the Activity overload of onAttach
    * detect reattachment to a different activity.
    */
   public ContextWrapper contextWrapper;
   public boolean getContextFixDisabled;
   /**
    * Volatile together with componentManagerLock gives double-checked lazy creation, so other
    * threads see a fully built manager.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentManagerLock = new Object();
   /**
    * Ensures injection runs at most once, even when both onAttach overloads are called for the
    * same attach.
    */
   public boolean injected = false;

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.contextWrapper;
      boolean sameActivity;
      // A null wrapper means this is the first attach and is accepted. Later attaches must resolve
      // to the same activity, or checkState throws IllegalStateException.
      if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initContext();
      if (!this.injected) {
         this.injected = true;
         // The cast holds only if the component implements FieldsFragment_GeneratedInjector, which
         // its InstallIn on FragmentComponent provides.
         FieldsFragment_GeneratedInjector injector = (FieldsFragment_GeneratedInjector)this.generatedComponent();
         FieldsFragment fragment = (FieldsFragment)UnsafeCasts.unsafeCast(this);
         injector.getClass();
      }
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initContext();
      if (!this.injected) {
         this.injected = true;
         FieldsFragment_GeneratedInjector injector = (FieldsFragment_GeneratedInjector)this.generatedComponent();
         FieldsFragment fragment = (FieldsFragment)UnsafeCasts.unsafeCast(this);
         injector.getClass();
      }
   }

   @Override
   public final FragmentComponentManager componentManager() {
      if (this.componentManager == null) {
         synchronized (this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }
      return this.componentManager;
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public final Context getContext() {
      // With no host context and the fix enabled, null is returned, so a detached fragment does
      // not hand out its cached wrapper.
      if (super.getContext() == null && !this.getContextFixDisabled) {
         return null;
      } else {
         this.initContext();
         return this.contextWrapper;
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Wraps the fragment's own default factory so Hilt can supply ViewModels, falling back to
      // the wrapped factory.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public final void initContext() {
      if (this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         // The flag is read from the same context only when the wrapper is first built, and stays
         // fixed after that.
         this.getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Cloning the inflater into a component-aware wrapper lets views inflated for this fragment
      // reach its Hilt component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
