/*
 * Supplies WorkspaceRepositoryImp instances from a SyviNoDatabase provider and a WorkspaceDao
 * provider. Its scope metadata names no scope, and the providers are resolved only inside get().
 */
package io.syvino.scouting.data.database.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.syvino.scouting.data.database.SyviNoDatabase;
import io.syvino.scouting.data.database.dao.WorkspaceDao;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WorkspaceRepositoryImp_Factory implements Factory {
  public final Provider<SyviNoDatabase> databaseProvider;

  public final Provider<WorkspaceDao> daoProvider;

  public WorkspaceRepositoryImp_Factory(Provider<SyviNoDatabase> databaseProvider,
      Provider<WorkspaceDao> daoProvider) {
    this.databaseProvider = databaseProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public final Object get() {
    // A new repository is built on every call, and no instance is kept between calls.
    return new WorkspaceRepositoryImp(databaseProvider.get(), daoProvider.get());
  }
}
