/*
 * Base fragment that wires DeleteProfileFragment into Hilt. It lazily builds one
 * FragmentComponentManager, wraps the host context and the layout inflater so lookups reach the
 * fragment component, and supplies a view model factory that can create Hilt view models.
 * Injection runs once on attach, guarded by the injected flag, and attaching to a second activity
 * is rejected.
 */
package io.syvino.scouting.ui.profile;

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

public abstract class Hilt_DeleteProfileFragment extends Fragment implements GeneratedComponentManagerHolder {
    public ContextWrapper contextWrapper;
    /**
     * Set on the first attach, so the entry-point step is not repeated when both onAttach
     * overloads run or the fragment attaches again.
     */
    public boolean injected = false;
    /**
     * Read once, together with creating the wrapper. When true, getContext keeps returning the
     * cached wrapper even after the base context is gone.
     */
    public boolean contextFixDisabled;
    public final Object componentLock = new Object();
    /**
     * Volatile so that the unlocked null check in componentManager sees a fully built manager
     * published by another thread.
     */
    public volatile FragmentComponentManager cachedComponentManager = null;

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final FragmentComponentManager componentManager() {
        // The check outside the lock skips synchronisation once the manager exists; the check
        // inside stops two threads from each building one.
        if (this.cachedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.cachedComponentManager;
    }

    public final void ensureContextWrapper() {
        // Built only once; later calls keep the first wrapper even if super.getContext() has since
        // changed.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // With the fix enabled, a detached fragment reports no context instead of handing out the
        // old wrapper.
        if (super.getContext() == null && !this.contextFixDisabled) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater uses a Hilt context wrapper, so views inflated through it can reach
        // this fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            // The entry point declares no members, so there is nothing to inject.
            DeleteProfileFragment_GeneratedInjector injector = (DeleteProfileFragment_GeneratedInjector) generatedComponent();
            DeleteProfileFragment fragment = (DeleteProfileFragment) UnsafeCasts.unsafeCast(this);
            injector.getClass();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        boolean sameActivity = true;
        // A wrapper made for one activity must not be reused with another, so attaching to a
        // different activity makes checkState throw IllegalStateException.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            DeleteProfileFragment_GeneratedInjector injector = (DeleteProfileFragment_GeneratedInjector) generatedComponent();
            DeleteProfileFragment fragment = (DeleteProfileFragment) UnsafeCasts.unsafeCast(this);
            injector.getClass();
        }
    }
}
