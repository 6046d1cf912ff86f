/*
 * Sets up Hilt injection for the map fragment. On the first attach it wraps the host context,
 * lazily creates the fragment component and injects the fragment through
 * MapFragment_GeneratedInjector, and later attaches skip injection. The context, the layout
 * inflater and the default ViewModel factory are routed through Hilt wrappers so lookups reach
 * that component.
 */
package io.syvino.scouting.ui.map;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import io.syvino.scouting.base.BaseFragment;

public abstract class Hilt_MapFragment extends BaseFragment implements GeneratedComponentManagerHolder
{
    /**
     * Made once in initContextWrapper from the base context and handed out by every later
     * getContext call.
     */
    public ContextWrapper contextWrapper;
    /**
     * Read when the wrapper is made, and when true getContext keeps returning the wrapper after
     * the base context is gone.
     */
    public boolean getContextFixDisabled;
    /**
     * Volatile so the double-checked creation in componentManager never hands out a half-built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object lock;
    /**
     * Set before the inject call, so whichever onAttach overload runs second skips injection.
     */
    public boolean injected;
    
    // Layout resource of the map screen.
    public Hilt_MapFragment() {
        super(2131558466);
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
        // Going through componentManager creates the manager on first use.
        return this.componentManager().generatedComponent();
    }
    
    @Override
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }
    
    @Override
    public final Context getContext() {
        // With no base context and the fix active, this returns null instead of the stale wrapper.
        if (super.getContext() == null && !this.getContextFixDisabled) {
            return null;
        }
        this.initContextWrapper();
        return this.contextWrapper;
    }
    
    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a context wrapped around this fragment, so they can reach its
        // component.
        return onGetLayoutInflater.cloneInContext((Context)FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
    
    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        this.initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((MapFragment_GeneratedInjector)this.generatedComponent()).inject((MapFragment)UnsafeCasts.unsafeCast((Object)this));
        }
    }
    
    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        // Throws if a wrapper already exists whose activity differs from the one being attached.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity((Context)this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((MapFragment_GeneratedInjector)this.generatedComponent()).inject((MapFragment)UnsafeCasts.unsafeCast((Object)this));
        }
    }
    
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
