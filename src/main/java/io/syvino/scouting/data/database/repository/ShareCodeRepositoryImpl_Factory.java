/*
 * Supplies ShareCodeRepositoryImpl instances by pulling a SyviNoDatabase and a ShareCodeDao from
 * two providers. The providers are stored untouched and are consulted only when get() runs.
 */
package io.syvino.scouting.data.database.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.syvino.scouting.data.database.SyviNoDatabase;
import io.syvino.scouting.data.database.dao.ShareCodeDao;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ShareCodeRepositoryImpl_Factory implements Factory {
  public final Provider<SyviNoDatabase> databaseProvider;

  public final Provider<ShareCodeDao> daoProvider;

  public ShareCodeRepositoryImpl_Factory(Provider<SyviNoDatabase> databaseProvider,
      Provider<ShareCodeDao> daoProvider) {
    this.databaseProvider = databaseProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public final Object get() {
    // Each call creates a fresh repository, asking the database provider first and then the DAO
    // provider, following left-to-right argument order.
    return new ShareCodeRepositoryImpl(databaseProvider.get(), daoProvider.get());
  }
}
