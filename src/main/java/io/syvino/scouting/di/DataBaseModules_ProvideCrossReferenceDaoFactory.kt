/*
 * Supplies the cross-reference DAO, taken from the database that the provider returns.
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
class DataBaseModules_ProvideCrossReferenceDaoFactory(
  val databaseProvider: Provider<SyviNoDatabase>
) : Factory<Any> {
  override fun get(): Any {
    // The binding carries no scope, so each get call repeats the lookup; a null DAO throws.
    return Preconditions.checkNotNullFromProvides(databaseProvider.get().crossReferenceDao())}

}
