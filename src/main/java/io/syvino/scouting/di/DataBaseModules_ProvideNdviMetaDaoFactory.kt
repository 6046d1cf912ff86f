/*
 * Supplies NdviMetaDao to Dagger: get() takes the SyviNoDatabase from its provider and passes it
 * to the static provideNdviMetaDao, which asks that database for the DAO.
 */
package io.syvino.scouting.di

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import io.syvino.scouting.data.database.SyviNoDatabase
import io.syvino.scouting.data.database.dao.NdviMetaDao

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class DataBaseModules_ProvideNdviMetaDaoFactory(
    private val appDatabaseProvider: Provider<SyviNoDatabase>
) : Factory<NdviMetaDao> {
  /**
   * Nothing is cached here, so every call reads the provider and the DAO accessor again.
   */
  override fun get(): NdviMetaDao =
      provideNdviMetaDao(appDatabaseProvider.get())

  companion object {
    // Static so callers holding a database can get the DAO without a factory; a null from
    // ndviMetaDao() makes checkNotNullFromProvides throw instead of returning null.
    @JvmStatic
    fun provideNdviMetaDao(appDatabase: SyviNoDatabase): NdviMetaDao =
        Preconditions.checkNotNullFromProvides(appDatabase.ndviMetaDao())
  }
}
