/*
 * Builds a PrefManager from an application Context and a CoroutineScope, each taken from its
 * provider only when get() runs.
 */
package io.syvino.scouting.data;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "dagger.hilt.android.qualifiers.ApplicationContext",
    "io.syvino.scouting.di.ApplicationScope"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PrefManager_Factory implements Factory {
  public final Provider<Context> applicationContextProvider;

  public final Provider<CoroutineScope> scopeProvider;

  // No provider is called here, so both dependencies are resolved lazily on each get().
  public PrefManager_Factory(Provider<Context> applicationContextProvider,
      Provider<CoroutineScope> scopeProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.scopeProvider = scopeProvider;
  }

  // Each call constructs a new PrefManager, so single-instance behaviour under the Singleton scope
  // must come from whatever wraps this factory.
  @Override
  public final Object get() {
    Context applicationContext = applicationContextProvider.get();
    CoroutineScope scope = scopeProvider.get();
    return new PrefManager(applicationContext, scope);
  }
}
