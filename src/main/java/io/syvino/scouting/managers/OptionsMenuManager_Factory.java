/*
 * Creates an OptionsMenuManager whose only dependency is a LocalizationManager, fetched from the
 * provider each time get() is called.
 */
package io.syvino.scouting.managers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OptionsMenuManager_Factory implements Factory<OptionsMenuManager> {
  public final Provider<LocalizationManager> localizationManagerProvider;

  public OptionsMenuManager_Factory(Provider<LocalizationManager> localizationManagerProvider) {
    this.localizationManagerProvider = localizationManagerProvider;
  }

  @Override
  public OptionsMenuManager get() {
    // No instance is kept between calls; each get() returns a new manager built around whatever
    // LocalizationManager the provider yields.
    return new OptionsMenuManager(localizationManagerProvider.get());
  }
}
