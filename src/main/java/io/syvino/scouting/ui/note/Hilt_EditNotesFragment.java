/*
 * Prepares the edit-notes fragment for Hilt. On the first attach it wraps the host context,
 * creates the fragment component on demand behind a lock and marks injection as done, whichever
 * onAttach overload arrives first. The context, layout inflater and default ViewModel factory are
 * each wrapped by Hilt so they reach this fragment's component. The attach step fetches and casts
 * the component, which also brings the component manager into being.
 */
package io.syvino.scouting.ui.note;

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

public abstract class Hilt_EditNotesFragment extends Fragment implements GeneratedComponentManagerHolder
{
    /**
     * Null until initContextWrapper first runs, and afterwards getContext returns this same
     * wrapper.
     */
    public ContextWrapper contextWrapper;
    /**
     * When true, getContext returns the existing wrapper even if the base context has become null.
     */
    public boolean getContextFixDisabled;
    /**
     * Checked once without the lock and again inside it, so at most one manager is created.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Monitor used only for creating componentManager.
     */
    public final Object lock;
    /**
     * Becomes true on the first attach, and nothing here sets it back to false.
     */
    public boolean injected;
    
    /**
     * Calls the no-argument Fragment constructor, so no layout resource is passed up.
     */
    public Hilt_EditNotesFragment() {
        this.lock = new Object();
        this.injected = false;
    }
    
    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    
    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }
    
    @Override
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager((Fragment)this);
                }
            }
        }
        return this.componentManager;
    }
    
    @Override
    public final Context getContext() {
        // Returns null only when there is no base context and the fix is not disabled.
        if (super.getContext() == null && !this.getContextFixDisabled) {
            return null;
        }
        this.initContextWrapper();
        return this.contextWrapper;
    }
    
    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater so layouts inflated by this fragment use a Hilt wrapper around it.
        return onGetLayoutInflater.cloneInContext((Context)FragmentComponentManager.createContextWrapper(onGetLayoutInflater, (Fragment)this));
    }
    
    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        this.initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            // The entry point declares no members to inject.
            final EditNotesFragment_GeneratedInjector injector = (EditNotesFragment_GeneratedInjector)this.generatedComponent();
            final EditNotesFragment fragment = (EditNotesFragment)UnsafeCasts.unsafeCast((Object)this);
        }
    }
    
    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        // Fails fast if the fragment was already wrapped for a different activity.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity((Context)this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            final EditNotesFragment_GeneratedInjector injector = (EditNotesFragment_GeneratedInjector)this.generatedComponent();
            final EditNotesFragment fragment = (EditNotesFragment)UnsafeCasts.unsafeCast((Object)this);
        }
    }
    
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory((Fragment)this, super.getDefaultViewModelProviderFactory());
    }
}
