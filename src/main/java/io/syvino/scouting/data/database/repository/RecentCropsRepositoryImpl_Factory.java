/*
 * Supplies RecentCropsRepositoryImpl instances by taking a SyviNoDatabase and a RecentCropDao from
 * providers held since construction. Both dependencies are resolved lazily, once per get() call.
 */
package io.syvino.scouting.data.database.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.syvino.scouting.data.database.SyviNoDatabase;
import io.syvino.scouting.data.database.dao.RecentCropDao;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RecentCropsRepositoryImpl_Factory implements Factory {
  public final Provider<SyviNoDatabase> databaseProvider;

  public final Provider<RecentCropDao> daoProvider;

  public RecentCropsRepositoryImpl_Factory(Provider<SyviNoDatabase> databaseProvider,
      Provider<RecentCropDao> daoProvider) {
    this.databaseProvider = databaseProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public final Object get() {
    // Nothing is cached here, so each call returns a different repository. The database provider
    // is asked before the DAO provider.
    return new RecentCropsRepositoryImpl(databaseProvider.get(), daoProvider.get());
  }
}
