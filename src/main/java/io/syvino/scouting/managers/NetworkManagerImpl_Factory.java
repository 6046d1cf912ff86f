/*
 * Creates a NetworkManagerImpl on each get() call from an application-qualified Context and a
 * LocalizationManager, both resolved from providers when get() runs.
 */
package io.syvino.scouting.managers;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkManagerImpl_Factory implements Factory<NetworkManagerImpl> {
  public final Provider<Context> contextProvider;

  public final Provider<LocalizationManager> localizationManagerProvider;

  public NetworkManagerImpl_Factory(Provider<Context> contextProvider,
      Provider<LocalizationManager> localizationManagerProvider) {
    this.contextProvider = contextProvider;
    this.localizationManagerProvider = localizationManagerProvider;
  }

  @Override
  public NetworkManagerImpl get() {
    // Each call asks both providers again, so this factory returns a distinct NetworkManagerImpl
    // every time; the constructor receives the Context first, then the LocalizationManager.
    return new NetworkManagerImpl(contextProvider.get(), localizationManagerProvider.get());
  }
}
