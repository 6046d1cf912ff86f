/*
 * Supplies the crop DAO by getting the database from its provider and calling cropDao on it.
 */
package io.syvino.scouting.di

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import io.syvino.scouting.data.database.SyviNoDatabase

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class DataBaseModules_ProvideCropDaoFactory(
  val databaseProvider: Provider<SyviNoDatabase>
) : Factory<Any> {
  override fun get(): Any {
    // Empty scope metadata marks this binding as unscoped, so every request repeats this lookup.
    return Preconditions.checkNotNullFromProvides(databaseProvider.get().cropDao())}

}
