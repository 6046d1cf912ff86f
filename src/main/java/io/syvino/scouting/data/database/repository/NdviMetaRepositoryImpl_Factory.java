/*
 * Supplies NdviMetaRepositoryImpl instances built from a SyviNoDatabase and an NdviMetaDao. The
 * two providers are kept as given and are consulted only inside get(), once per call.
 */
package io.syvino.scouting.data.database.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.syvino.scouting.data.database.SyviNoDatabase;
import io.syvino.scouting.data.database.dao.NdviMetaDao;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NdviMetaRepositoryImpl_Factory implements Factory {
  public final Provider<SyviNoDatabase> databaseProvider;

  public final Provider<NdviMetaDao> daoProvider;

  public NdviMetaRepositoryImpl_Factory(Provider<SyviNoDatabase> databaseProvider,
      Provider<NdviMetaDao> daoProvider) {
    this.databaseProvider = databaseProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public final Object get() {
    // A new repository is created on each call, with the database provider queried first and the
    // DAO provider second.
    return new NdviMetaRepositoryImpl(databaseProvider.get(), daoProvider.get());
  }
}
