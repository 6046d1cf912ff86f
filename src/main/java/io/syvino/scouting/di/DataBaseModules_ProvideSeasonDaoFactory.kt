/*
 * Supplies SeasonDao to Dagger: get() takes the SyviNoDatabase from its provider and passes it to
 * the static provideSeasonDao, which returns the database's seasonDao().
 */
package io.syvino.scouting.di

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import io.syvino.scouting.data.database.SyviNoDatabase
import io.syvino.scouting.data.database.dao.SeasonDao

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class DataBaseModules_ProvideSeasonDaoFactory(
    private val appDatabaseProvider: Provider<SyviNoDatabase>
) : Factory<SeasonDao> {
  /**
   * Nothing is kept between calls; each call reads the provider and the accessor again.
   */
  override fun get(): SeasonDao = provideSeasonDao(appDatabaseProvider.get())

  companion object {
    // A null from seasonDao() makes checkNotNullFromProvides throw instead of passing null to
    // injection sites.
    @JvmStatic
    fun provideSeasonDao(appDatabase: SyviNoDatabase): SeasonDao =
        Preconditions.checkNotNullFromProvides(appDatabase.seasonDao())
  }
}
