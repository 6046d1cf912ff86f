/*
 * Produces a WorkspaceDataManagerImpl from three providers: preferences, dispatchers and the
 * workspace repository. It stores them unresolved and resolves them together on each get() call.
 */
package io.syvino.scouting.datamanager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.syvino.scouting.data.PrefManager;
import io.syvino.scouting.data.database.repository.WorkspaceRepository;
import io.syvino.scouting.utils.DispatchersWrapper;

/**
 * The Singleton marker is metadata only. get() below never caches, so repeated calls return
 * separate managers unless the caller keeps one.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WorkspaceDataManagerImpl_Factory implements Factory<WorkspaceDataManagerImpl> {
  public final Provider<PrefManager> prefManagerProvider;

  public final Provider<DispatchersWrapper> dispatchersWrapperProvider;

  public final Provider<WorkspaceRepository> workspaceRepositoryProvider;

  public WorkspaceDataManagerImpl_Factory(Provider<PrefManager> prefManagerProvider,
      Provider<DispatchersWrapper> dispatchersWrapperProvider,
      Provider<WorkspaceRepository> workspaceRepositoryProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.dispatchersWrapperProvider = dispatchersWrapperProvider;
    this.workspaceRepositoryProvider = workspaceRepositoryProvider;
  }

  @Override
  public WorkspaceDataManagerImpl get() {
    // The positional order of preferences, dispatchers and repository mirrors the manager's
    // constructor and must change in step with it.
    return new WorkspaceDataManagerImpl(prefManagerProvider.get(), dispatchersWrapperProvider.get(), workspaceRepositoryProvider.get());
  }
}
