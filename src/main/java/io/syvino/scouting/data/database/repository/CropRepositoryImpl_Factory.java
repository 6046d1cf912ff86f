/*
 * Supplies CropRepositoryImpl instances by drawing a SyviNoDatabase and a CropDao from its two
 * providers. The constructor only stores the providers, so neither dependency is resolved until
 * get() is called.
 */
package io.syvino.scouting.data.database.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.syvino.scouting.data.database.SyviNoDatabase;
import io.syvino.scouting.data.database.dao.CropDao;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CropRepositoryImpl_Factory implements Factory {
  public final Provider<SyviNoDatabase> databaseProvider;

  public final Provider<CropDao> daoProvider;

  public CropRepositoryImpl_Factory(Provider<SyviNoDatabase> databaseProvider,
      Provider<CropDao> daoProvider) {
    this.databaseProvider = databaseProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public final Object get() {
    // Each call builds a new repository and caches nothing. Java evaluates arguments left to
    // right, so the database provider is asked before the DAO provider.
    return new CropRepositoryImpl(databaseProvider.get(), daoProvider.get());
  }
}
