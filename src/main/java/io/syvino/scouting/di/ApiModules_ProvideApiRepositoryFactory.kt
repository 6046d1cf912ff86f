package io.syvino.scouting.di

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import io.syvino.scouting.ApiRepository
import io.syvino.scouting.network.api.SyviNoApi

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
class ApiModules_ProvideApiRepositoryFactory(
  val module: ApiModules,
  val apiProvider: Provider<SyviNoApi>
) : Factory<Any> {
  /**
   * Each call wraps the SyviNoApi the provider returns at that moment in a new ApiRepository.
   */
  override fun get(): Any {
    return Preconditions.checkNotNullFromProvides(ApiRepository(apiProvider.get()))}

}
