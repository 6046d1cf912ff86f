/*
 * Supplies ShareCodeDao to Dagger: get() takes the SyviNoDatabase from its provider and passes it
 * to the static provideShareCodeDao, which returns the database's shareCodeDao().
 */
package io.syvino.scouting.di

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import io.syvino.scouting.data.database.SyviNoDatabase
import io.syvino.scouting.data.database.dao.ShareCodeDao

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class DataBaseModules_ProvideShareCodeDaoFactory(
    private val appDatabaseProvider: Provider<SyviNoDatabase>
) : Factory<ShareCodeDao> {
  /**
   * Holds no cache, so every call repeats the provider lookup and the DAO accessor.
   */
  override fun get(): ShareCodeDao = provideShareCodeDao(appDatabaseProvider.get())

  companion object {
    // Static entry point that needs only the database; a null DAO makes checkNotNullFromProvides
    // throw.
    @JvmStatic
    fun provideShareCodeDao(appDatabase: SyviNoDatabase): ShareCodeDao =
        Preconditions.checkNotNullFromProvides(appDatabase.shareCodeDao())
  }
}
