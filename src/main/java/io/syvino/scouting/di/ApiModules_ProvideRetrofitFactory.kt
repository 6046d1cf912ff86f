/*
 * Turns the base URL and the BaseOkHttpClient-qualified client into a Retrofit-backed SyviNoApi
 * implementation. get pulls both values from their providers each time and delegates to the static
 * provideRetrofit, so every call builds a new Retrofit instance and API proxy.
 */
package io.syvino.scouting.di

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import io.syvino.scouting.network.api.SyviNoApi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@DaggerGenerated
@QualifierMetadata("io.syvino.scouting.di.ApiModules.BaseOkHttpClient")
@ScopeMetadata("javax.inject.Singleton")
class ApiModules_ProvideRetrofitFactory(
  val module: ApiModules,
  val baseUrlProvider: Provider<String>,
  val okHttpClientProvider: Provider<OkHttpClient>
) : Factory<Any> {
  override fun get(): Any {
    return ApiModules_ProvideRetrofitFactory.Companion.provideRetrofit(module, baseUrlProvider.get(), okHttpClientProvider.get())}

  companion object {
    @JvmStatic
    fun provideRetrofit(
      module: ApiModules,
      baseUrl: String,
      okHttpClient: OkHttpClient
    ): SyviNoApi {
      // Gson is the only converter, so every SyviNoApi body goes through Gson; baseUrl throws
      // IllegalArgumentException for a URL without a trailing "/".
      val api = Retrofit.Builder()
          .addConverterFactory(GsonConverterFactory.create())
          .baseUrl(baseUrl)
          .client(okHttpClient)
          .build()
          .create(SyviNoApi::class.java)
      // The client passed in carries all transport, so its timeouts and interceptors apply to
      // every SyviNoApi call; a null proxy throws.
      return Preconditions.checkNotNullFromProvides(api)
    }
  }
}
