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
    // The preference manager is requested, but the base URL is fixed.
    prefManagerProvider.get()
    // Retrofit requires a base URL ending in "/", which this value has; relative endpoint paths
    // resolve against it.
    return Preconditions.checkNotNullFromProvides("https://platform-api.example/")}

}
