/*
 * Base fragment that hooks EditProfileFragment into Hilt. One FragmentComponentManager is created
 * on demand; the fragment's context and layout inflater are wrapped so lookups resolve against the
 * fragment component, and the default view model factory is replaced with one that also builds
 * Hilt view models. The entry-point step runs at most once per instance, on whichever attach comes
 * first.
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

public abstract class Hilt_EditProfileFragment extends Fragment implements GeneratedComponentManagerHolder {
    public ContextWrapper contextWrapper;
    /**
     * Guards the entry-point step so that it runs on the first attach only, even when both
     * onAttach overloads are called.
     */
    public boolean injected = false;
    /**
     * Captured when the wrapper is first built. If it is true, getContext returns the saved
     * wrapper even once the base context is null.
     */
    public boolean contextFixDisabled;
    public final Object componentLock = new Object();
    /**
     * Marked volatile because componentManager reads it outside the lock and must not see a
     * half-built manager.
     */
    public volatile FragmentComponentManager cachedComponentManager = null;

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final FragmentComponentManager componentManager() {
        // The first check avoids locking on every call; the second, inside the lock, ensures only
        // one manager is ever stored.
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
        // The wrapper and the flag are set together, once; after that, this method does nothing.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        if (super.getContext() == null && !this.contextFixDisabled) {
            // When the fix is on and the fragment has no base context, null is returned rather
            // than the saved wrapper.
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
        // Cloning keeps the original inflater's settings while giving inflated views a context
        // tied to the fragment component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            // The entry point declares no members, so there is nothing to inject.
            EditProfileFragment_GeneratedInjector injector = (EditProfileFragment_GeneratedInjector) generatedComponent();
            EditProfileFragment fragment = (EditProfileFragment) UnsafeCasts.unsafeCast(this);
            injector.getClass();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        boolean sameActivity = true;
        // Only a wrapper already built for another activity fails the check; a first attach, or
        // one to the same activity, passes, and a failure throws IllegalStateException.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            EditProfileFragment_GeneratedInjector injector = (EditProfileFragment_GeneratedInjector) generatedComponent();
            EditProfileFragment fragment = (EditProfileFragment) UnsafeCasts.unsafeCast(this);
            injector.getClass();
        }
    }
}
