/*
 * Builds the AuthInterceptor from the stored preferences, creating a new interceptor on each get
 * call.
 */
package io.syvino.scouting.di

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.network.interceptors.AuthInterceptor

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
class ApiModules_ProvideAuthInterceptorFactory(
  val module: ApiModules,
  val prefManagerProvider: Provider<PrefManager>
) : Factory<Any> {
  override fun get(): Any {
    // The PrefManager is taken from its provider on every call and passed to the interceptor; a
    // null result throws.
    return Preconditions.checkNotNullFromProvides(AuthInterceptor(prefManagerProvider.get()))}

}
