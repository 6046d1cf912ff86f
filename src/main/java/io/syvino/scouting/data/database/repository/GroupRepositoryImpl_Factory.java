/*
 * Supplies GroupRepositoryImpl instances by pulling a SyviNoDatabase and a GroupDao from stored
 * providers. Nothing is resolved until get() runs, so the providers are asked only when a
 * repository is actually needed.
 */
package io.syvino.scouting.data.database.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.syvino.scouting.data.database.SyviNoDatabase;
import io.syvino.scouting.data.database.dao.GroupDao;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GroupRepositoryImpl_Factory implements Factory {
  public final Provider<SyviNoDatabase> databaseProvider;

  public final Provider<GroupDao> daoProvider;

  public GroupRepositoryImpl_Factory(Provider<SyviNoDatabase> databaseProvider,
      Provider<GroupDao> daoProvider) {
    this.databaseProvider = databaseProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public final Object get() {
    // Each call yields a distinct repository. Any reuse across calls has to come from whoever
    // holds this factory.
    return new GroupRepositoryImpl(databaseProvider.get(), daoProvider.get());
  }
}
