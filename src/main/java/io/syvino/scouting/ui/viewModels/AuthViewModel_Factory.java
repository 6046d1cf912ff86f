/*
 * Builds AuthViewModel from five providers: the application context, preferences, localization,
 * dispatchers and auth data. The providers are only stored at construction, and every get call
 * resolves them again and returns a new view model.
 */
package io.syvino.scouting.ui.viewModels;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.syvino.scouting.data.PrefManager;
import io.syvino.scouting.datamanager.AuthDataManager;
import io.syvino.scouting.managers.LocalizationManager;
import io.syvino.scouting.utils.DispatchersWrapper;

@ScopeMetadata
@QualifierMetadata({"dagger.hilt.android.qualifiers.ApplicationContext"})
@DaggerGenerated
public final class AuthViewModel_Factory implements Factory<AuthViewModel> {
  // Bound through the ApplicationContext qualifier named in the class metadata.
  public final Provider<Context> contextProvider;

  public final Provider<PrefManager> prefManagerProvider;

  public final Provider<LocalizationManager> localizationManagerProvider;

  public final Provider<DispatchersWrapper> dispatchersWrapperProvider;

  public final Provider<AuthDataManager> authDataManagerProvider;

  public AuthViewModel_Factory(Provider<Context> contextProvider,
      Provider<PrefManager> prefManagerProvider,
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<DispatchersWrapper> dispatchersWrapperProvider,
      Provider<AuthDataManager> authDataManagerProvider) {
    this.contextProvider = contextProvider;
    this.prefManagerProvider = prefManagerProvider;
    this.localizationManagerProvider = localizationManagerProvider;
    this.dispatchersWrapperProvider = dispatchersWrapperProvider;
    this.authDataManagerProvider = authDataManagerProvider;
  }

  @Override
  public final AuthViewModel get() {
    // The argument order must follow AuthViewModel's constructor. Because the five types are
    // distinct, a mismatch fails to compile.
    return new AuthViewModel(contextProvider.get(), prefManagerProvider.get(), localizationManagerProvider.get(), dispatchersWrapperProvider.get(), authDataManagerProvider.get());
  }
}
