/*
 * Supplies WorkspaceDao to Dagger: get() takes the SyviNoDatabase from its provider and passes it
 * to the static provideWorkspaceDao, which returns the database's workspaceDao().
 */
package io.syvino.scouting.di

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import io.syvino.scouting.data.database.SyviNoDatabase
import io.syvino.scouting.data.database.dao.WorkspaceDao

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class DataBaseModules_ProvideWorkspaceDaoFactory(
    private val appDatabaseProvider: Provider<SyviNoDatabase>
) : Factory<WorkspaceDao> {
  /**
   * Unscoped, with no stored result, so each call asks the provider and the database again.
   */
  override fun get(): WorkspaceDao = provideWorkspaceDao(appDatabaseProvider.get())

  companion object {
    // A null from workspaceDao() makes checkNotNullFromProvides throw rather than inject null.
    @JvmStatic
    fun provideWorkspaceDao(appDatabase: SyviNoDatabase): WorkspaceDao =
        Preconditions.checkNotNullFromProvides(appDatabase.workspaceDao())
  }
}
