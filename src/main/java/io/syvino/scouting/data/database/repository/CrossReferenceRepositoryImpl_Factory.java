/*
 * Supplies CrossReferenceRepositoryImpl instances by combining a SyviNoDatabase and a
 * CrossReferenceDao taken from two providers. The providers are only stored at construction and
 * are queried afresh on each get() call.
 */
package io.syvino.scouting.data.database.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.syvino.scouting.data.database.SyviNoDatabase;
import io.syvino.scouting.data.database.dao.CrossReferenceDao;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CrossReferenceRepositoryImpl_Factory implements Factory {
  public final Provider<SyviNoDatabase> databaseProvider;

  public final Provider<CrossReferenceDao> daoProvider;

  public CrossReferenceRepositoryImpl_Factory(Provider<SyviNoDatabase> databaseProvider,
      Provider<CrossReferenceDao> daoProvider) {
    this.databaseProvider = databaseProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public final Object get() {
    // Every call constructs a separate repository. If either provider throws, no repository is
    // built and the exception reaches the caller.
    return new CrossReferenceRepositoryImpl(databaseProvider.get(), daoProvider.get());
  }
}
