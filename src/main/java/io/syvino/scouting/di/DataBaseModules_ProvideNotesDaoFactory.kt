/*
 * Supplies NoteWithImagesDao to Dagger: get() takes the SyviNoDatabase from its provider and
 * passes it to the static provideNotesDao, which calls the database's notesDao() accessor.
 */
package io.syvino.scouting.di

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import io.syvino.scouting.data.database.SyviNoDatabase
import io.syvino.scouting.data.database.dao.NoteWithImagesDao

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class DataBaseModules_ProvideNotesDaoFactory(
    private val appDatabaseProvider: Provider<SyviNoDatabase>
) : Factory<NoteWithImagesDao> {
  /**
   * The empty scope entry above marks this binding unscoped, and get() itself keeps nothing, so
   * each call asks the database again.
   */
  override fun get(): NoteWithImagesDao = provideNotesDao(appDatabaseProvider.get())

  companion object {
    // A null result from notesDao() makes checkNotNullFromProvides throw.
    @JvmStatic
    fun provideNotesDao(appDatabase: SyviNoDatabase): NoteWithImagesDao =
        Preconditions.checkNotNullFromProvides(appDatabase.notesDao())
  }
}
