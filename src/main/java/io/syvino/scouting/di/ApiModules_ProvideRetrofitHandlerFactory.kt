/*
 * Creates the RetrofitHandler as a RetrofitHandlerImpl built from the application context, the
 * SyviNoApi proxy and the dispatcher wrapper. Callers receive the RetrofitHandler interface, but
 * this binding needs the concrete DispatchersWrapperImpl type.
 */
package io.syvino.scouting.di

import android.content.Context
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import io.syvino.scouting.network.RetrofitHandler
import io.syvino.scouting.network.RetrofitHandlerImpl
import io.syvino.scouting.network.api.SyviNoApi
import io.syvino.scouting.utils.DispatchersWrapperImpl

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@ScopeMetadata("javax.inject.Singleton")
class ApiModules_ProvideRetrofitHandlerFactory(
  val module: ApiModules,
  val contextProvider: Provider<Context>,
  val apiProvider: Provider<SyviNoApi>,
  val dispatchersWrapperImplProvider: Provider<DispatchersWrapperImpl>
) : Factory<Any> {
  override fun get(): Any {
    // Each call resolves the context, API and dispatcher providers in that order and passes them
    // to provideRetrofitHandler, which builds a fresh handler.
    return ApiModules_ProvideRetrofitHandlerFactory.Companion.provideRetrofitHandler(module, contextProvider.get(),
        apiProvider.get(), dispatchersWrapperImplProvider.get())}

  companion object {
    @JvmStatic
    fun provideRetrofitHandler(
      module: ApiModules,
      context: Context,
      api: SyviNoApi,
      dispatchers: DispatchersWrapperImpl
    ): RetrofitHandler {
      // The context comes through the ApplicationContext qualifier, so the handler holds the
      // application context rather than an activity.
      return Preconditions.checkNotNullFromProvides(RetrofitHandlerImpl(context, api,
          dispatchers))
    }
  }
}
