/*
 * Supplies the DAO returned by the database's groupDao method, with the database taken from its
 * provider.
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
class DataBaseModules_ProvideGroupFieldsDaoFactory(
  val databaseProvider: Provider<SyviNoDatabase>
) : Factory<Any> {
  override fun get(): Any {
    // The binding carries no scope, so each get call repeats the database lookup; a null DAO
    // throws.
    return Preconditions.checkNotNullFromProvides(databaseProvider.get().groupDao())}

}
