/*
 * Produces a MapBoxManagerImpl from a Context provider and a LocalizationManager provider,
 * resolving both afresh on each get() call.
 */
package io.syvino.scouting.datamanager;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.syvino.scouting.managers.LocalizationManager;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MapBoxManagerImpl_Factory implements Factory<MapBoxManagerImpl> {
  public final Provider<Context> contextProvider;

  public final Provider<LocalizationManager> localizationManagerProvider;

  public MapBoxManagerImpl_Factory(Provider<Context> contextProvider,
      Provider<LocalizationManager> localizationManagerProvider) {
    this.contextProvider = contextProvider;
    this.localizationManagerProvider = localizationManagerProvider;
  }

  @Override
  public MapBoxManagerImpl get() {
    // The context goes first and localization second, matching the constructor's parameter order.
    return new MapBoxManagerImpl(contextProvider.get(), localizationManagerProvider.get());
  }
}
