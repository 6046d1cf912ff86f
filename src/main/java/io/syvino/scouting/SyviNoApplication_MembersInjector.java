/*
 * Sets the dependency fields of a SyviNoApplication instance from six providers handed in at
 * construction. The constructor only stores the providers, and nothing is resolved until
 * injectMembers runs. That method casts the instance, then fills each field from its provider's
 * get() in a fixed order. Each call to injectMembers asks every provider again, so whether the
 * fields get shared or fresh objects depends on how each provider is bound.
 */
package io.syvino.scouting;

import androidx.hilt.work.HiltWorkerFactory;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import io.syvino.scouting.data.PrefManager;
import io.syvino.scouting.managers.ImageManager;
import io.syvino.scouting.managers.LocalizationManager;
import io.syvino.scouting.managers.ServiceManager;

import kotlinx.coroutines.CoroutineScope;

/**
 * Records the qualifier Dagger uses to choose between bindings of the same type for an injected
 * member.
 */
@QualifierMetadata("io.syvino.scouting.di.ApplicationScope")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SyviNoApplication_MembersInjector implements MembersInjector {
  public final Provider<CoroutineScope> coroutineScopeProvider;

  public final Provider<HiltWorkerFactory> workerFactoryProvider;

  public final Provider<ServiceManager> serviceManagerProvider;

  public final Provider<LocalizationManager> localizationManagerProvider;

  public final Provider<PrefManager> prefManagerProvider;

  public final Provider<ImageManager> imageManagerProvider;

  // Providers are stored as given with no null check, so a null provider only shows up as a
  // NullPointerException inside injectMembers.
  public SyviNoApplication_MembersInjector(Provider<CoroutineScope> coroutineScopeProvider,
      Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<PrefManager> prefManagerProvider, Provider<ImageManager> imageManagerProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.workerFactoryProvider = workerFactoryProvider;
    this.serviceManagerProvider = serviceManagerProvider;
    this.localizationManagerProvider = localizationManagerProvider;
    this.prefManagerProvider = prefManagerProvider;
    this.imageManagerProvider = imageManagerProvider;
  }

  @Override
  public final void injectMembers(Object instance) {
    // The raw MembersInjector type gives no compile-time check, so passing anything other than a
    // SyviNoApplication fails here with a ClassCastException.
    SyviNoApplication application = (SyviNoApplication) instance;
    // Fields are written one after another with no rollback. If a provider throws, the fields
    // assigned before it keep their values and the later ones stay unset.
    application.coroutineScope = coroutineScopeProvider.get();
    application.workerFactory = workerFactoryProvider.get();
    application.serviceManager = serviceManagerProvider.get();
    application.localizationManager = localizationManagerProvider.get();
    application.prefManager = prefManagerProvider.get();
    application.imageManager = imageManagerProvider.get();
  }
}
