/*
 * Supplies SeasonRepositoryImpl instances built from a SyviNoDatabase provider and a SeasonDao
 * provider. The constructor only records them, and each get() call resolves both again.
 */
package io.syvino.scouting.data.database.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.syvino.scouting.data.database.SyviNoDatabase;
import io.syvino.scouting.data.database.dao.SeasonDao;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SeasonRepositoryImpl_Factory implements Factory {
  public final Provider<SyviNoDatabase> databaseProvider;

  public final Provider<SeasonDao> daoProvider;

  public SeasonRepositoryImpl_Factory(Provider<SyviNoDatabase> databaseProvider,
      Provider<SeasonDao> daoProvider) {
    this.databaseProvider = databaseProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public final Object get() {
    // Every call constructs a new repository. A failure in either provider propagates before any
    // repository exists.
    return new SeasonRepositoryImpl(databaseProvider.get(), daoProvider.get());
  }
}
