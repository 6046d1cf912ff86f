/*
 * Turns stored providers into a ProfileViewModel on demand. The constructor captures the providers
 * for the dispatcher, preference, localization, workspace, auth, user-settings and field
 * dependencies alongside the Context. get() then resolves all of them into the view model
 * constructor's arguments. Because the class implements the raw Factory type, get() is declared to
 * return Object, and a caller wanting the view model type must cast.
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
import io.syvino.scouting.datamanager.FieldDataManger;
import io.syvino.scouting.datamanager.UserSettingsDataManager;
import io.syvino.scouting.datamanager.WorkspaceDataManager;
import io.syvino.scouting.managers.LocalizationManager;
import io.syvino.scouting.utils.DispatchersWrapper;

/**
 * Builds a ProfileViewModel from eight providers. The Context is qualified as the application
 * context, so it outlives any single screen.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ProfileViewModel_Factory implements Factory {
  /**
   * Resolved anew on every get() call; the factory keeps no Context or other dependency it has
   * obtained, only the provider itself.
   */
  public final Provider<Context> contextProvider;

  public final Provider<DispatchersWrapper> dispatchersWrapperProvider;

  public final Provider<PrefManager> prefManagerProvider;

  public final Provider<LocalizationManager> localizationManagerProvider;

  public final Provider<WorkspaceDataManager> workspaceDataManagerProvider;

  public final Provider<AuthDataManager> authDataManagerProvider;

  public final Provider<UserSettingsDataManager> userSettingsDataManagerProvider;

  public final Provider<FieldDataManger> fieldDataMangerProvider;

  /**
   * Only stores the providers; none is invoked or null-checked here. A null or failing provider
   * therefore surfaces only when get() is called, and then only after every provider to its left
   * has already run.
   */
  public ProfileViewModel_Factory(Provider<Context> contextProvider,
      Provider<DispatchersWrapper> dispatchersWrapperProvider,
      Provider<PrefManager> prefManagerProvider,
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<WorkspaceDataManager> workspaceDataManagerProvider,
      Provider<AuthDataManager> authDataManagerProvider,
      Provider<UserSettingsDataManager> userSettingsDataManagerProvider,
      Provider<FieldDataManger> fieldDataMangerProvider) {
    this.contextProvider = contextProvider;
    this.dispatchersWrapperProvider = dispatchersWrapperProvider;
    this.prefManagerProvider = prefManagerProvider;
    this.localizationManagerProvider = localizationManagerProvider;
    this.workspaceDataManagerProvider = workspaceDataManagerProvider;
    this.authDataManagerProvider = authDataManagerProvider;
    this.userSettingsDataManagerProvider = userSettingsDataManagerProvider;
    this.fieldDataMangerProvider = fieldDataMangerProvider;
  }

  @Override
  public final Object get() {
    // Each call builds a new view model, calling every provider once in constructor order. The
    // eight types are distinct, so a swapped argument fails to compile. Results go in unchecked.
    return new ProfileViewModel(contextProvider.get(), dispatchersWrapperProvider.get(), prefManagerProvider.get(), localizationManagerProvider.get(), workspaceDataManagerProvider.get(), authDataManagerProvider.get(), userSettingsDataManagerProvider.get(), fieldDataMangerProvider.get());
  }
}
