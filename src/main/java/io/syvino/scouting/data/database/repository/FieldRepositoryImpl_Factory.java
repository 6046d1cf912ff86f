/*
 * Supplies FieldRepositoryImpl instances from a SyviNoDatabase provider and a FieldDao provider.
 * Construction only keeps the providers, and each get() call resolves both of them again.
 */
package io.syvino.scouting.data.database.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.syvino.scouting.data.database.SyviNoDatabase;
import io.syvino.scouting.data.database.dao.FieldDao;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FieldRepositoryImpl_Factory implements Factory {
  public final Provider<SyviNoDatabase> databaseProvider;

  public final Provider<FieldDao> daoProvider;

  public FieldRepositoryImpl_Factory(Provider<SyviNoDatabase> databaseProvider,
      Provider<FieldDao> daoProvider) {
    this.databaseProvider = databaseProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public final Object get() {
    // The database is fetched before the DAO because arguments are evaluated left to right. A new
    // repository is returned on every call.
    return new FieldRepositoryImpl(databaseProvider.get(), daoProvider.get());
  }
}
