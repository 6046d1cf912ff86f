/*
 * Creates a ServiceManager from a Context and a PrefManager on each get() call. No qualifier is
 * recorded for the Context, so it is the unqualified Context binding.
 */
package io.syvino.scouting.managers;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.syvino.scouting.data.PrefManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServiceManager_Factory implements Factory<ServiceManager> {
  public final Provider<Context> contextProvider;

  public final Provider<PrefManager> prefManagerProvider;

  public ServiceManager_Factory(Provider<Context> contextProvider,
      Provider<PrefManager> prefManagerProvider) {
    this.contextProvider = contextProvider;
    this.prefManagerProvider = prefManagerProvider;
  }

  @Override
  public ServiceManager get() {
    // The Context provider is queried before the PrefManager provider, matching the constructor's
    // parameter order.
    return new ServiceManager(contextProvider.get(), prefManagerProvider.get());
  }
}
