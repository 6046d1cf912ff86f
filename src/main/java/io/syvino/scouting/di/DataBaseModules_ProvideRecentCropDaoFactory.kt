/*
 * Supplies RecentCropDao to Dagger: get() takes the SyviNoDatabase from its provider and hands it
 * to the static provideRecentCropDao, which returns the database's recentCropDao().
 */
package io.syvino.scouting.di

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import io.syvino.scouting.data.database.SyviNoDatabase
import io.syvino.scouting.data.database.dao.RecentCropDao

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class DataBaseModules_ProvideRecentCropDaoFactory(
    private val appDatabaseProvider: Provider<SyviNoDatabase>
) : Factory<RecentCropDao> {
  /**
   * Holds no state, so each call goes back to the database provider and the DAO accessor.
   */
  override fun get(): RecentCropDao = provideRecentCropDao(appDatabaseProvider.get())

  companion object {
    // Static so code that already holds a database can reuse it; a null DAO makes
    // checkNotNullFromProvides throw.
    @JvmStatic
    fun provideRecentCropDao(appDatabase: SyviNoDatabase): RecentCropDao =
        Preconditions.checkNotNullFromProvides(appDatabase.recentCropDao())
  }
}
