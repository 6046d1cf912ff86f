/*
 * Builds the Room SyviNoDatabase stored in the file scouting.db, using the application context.
 */
package io.syvino.scouting.di

import android.content.Context
import androidx.room.Room
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import io.syvino.scouting.data.database.SyviNoDatabase

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@ScopeMetadata("javax.inject.Singleton")
class DataBaseModules_ProvideCallDatabaseFactory(
  val contextProvider: Provider<Context>
) : Factory<Any> {
  override fun get(): Any {
    // Each call creates a separate database object for the same file; Room opens the file only on
    // first access.
    return Preconditions.checkNotNullFromProvides(Room.databaseBuilder(contextProvider.get(), SyviNoDatabase::class.java,
        "scouting.db").build())}

}
