package io.syvino.scouting.di

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import io.syvino.scouting.data.PrefManager

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class ApiModules_ProvideBaseUriFactory(
  val module: ApiModules,
  val prefManagerProvider: Provider<PrefManager>
) : Factory<Any> {
  override fun get(): Any {
    // Retrofit requires a base URL ending in "/", which the setting has; relative endpoint paths
    // resolve against it.
    return Preconditions.checkNotNullFromProvides(prefManagerProvider.get().baseUrl)}

}
