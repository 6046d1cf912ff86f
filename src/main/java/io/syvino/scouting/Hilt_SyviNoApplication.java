/*
 * Base Application that owns the singleton dependency component and injects the application's own
 * fields. The component manager holds a supplier that builds the component on request. It gives
 * the builder an ApplicationContextModule wrapping this application and an ApiModules instance.
 * onCreate casts the component to SyviNoApplication_GeneratedInjector and calls inject once,
 * guarded by the injected flag, before super.onCreate.
 */
package io.syvino.scouting;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.internal.Preconditions;

import io.syvino.scouting.di.ApiModules;

public abstract class Hilt_SyviNoApplication extends Application implements GeneratedComponentManagerHolder {
  /**
   * Created with the instance, so the supplier only captures this application; the component is
   * built later, when generatedComponent is first reached.
   */
  public final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
          DaggerSyviNoApplication_HiltComponents_SingletonC.Builder builder =
              new DaggerSyviNoApplication_HiltComponents_SingletonC.Builder();
          builder.applicationContextModule =
              Preconditions.checkNotNull(new ApplicationContextModule(Hilt_SyviNoApplication.this));
          // Keeps an ApiModules already set on the builder and creates a default one only when the
          // field is still null.
          if (builder.apiModules == null) {
            builder.apiModules = new ApiModules();
          }
          // Rejects a builder without the context module; the assignment above always sets it, so
          // this check passes here.
          Preconditions.checkBuilderRequirement(builder.applicationContextModule, ApplicationContextModule.class);
          return new DaggerSyviNoApplication_HiltComponents_SingletonC.SingletonCImpl(builder.apiModules,
              builder.applicationContextModule);
        }
      });

  @Override
  public final GeneratedComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public boolean injected = false;

  @Override
  public void onCreate() {
    if (!injected) {
      injected = true;
      ((SyviNoApplication_GeneratedInjector) generatedComponent()).inject(UnsafeCasts.<SyviNoApplication>unsafeCast(this));
    }
    super.onCreate();
  }
}
