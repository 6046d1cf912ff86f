/*
 * Supplies the field DAO from the database that the provider returns.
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
class DataBaseModules_ProvideFieldDaoFactory(
  val databaseProvider: Provider<SyviNoDatabase>
) : Factory<Any> {
  override fun get(): Any {
    // The binding is unscoped, so every get call fetches the database and calls fieldDao again; a
    // null result throws.
    return Preconditions.checkNotNullFromProvides(databaseProvider.get().fieldDao())}

}
