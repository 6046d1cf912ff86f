/*
 * Creates a LocalizationManagerImpl from a Context and a PrefManager on each get() call; the
 * metadata marks the Context as coming from the application-context qualifier.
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
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocalizationManagerImpl_Factory implements Factory<LocalizationManagerImpl> {
  public final Provider<Context> contextProvider;

  public final Provider<PrefManager> prefManagerProvider;

  public LocalizationManagerImpl_Factory(Provider<Context> contextProvider,
      Provider<PrefManager> prefManagerProvider) {
    this.contextProvider = contextProvider;
    this.prefManagerProvider = prefManagerProvider;
  }

  @Override
  public LocalizationManagerImpl get() {
    // Providers are read at call time in constructor order, Context first, so a failure resolving
    // the Context stops the PrefManager lookup.
    return new LocalizationManagerImpl(contextProvider.get(), prefManagerProvider.get());
  }
}
