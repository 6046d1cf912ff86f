/*
 * Builds the OkHttpClient bound under the BaseOkHttpClient qualifier, with timeouts from
 * RetrofitHandlerImpl constants, a logging interceptor and the platform default hostname verifier.
 * get resolves both interceptor providers and passes them, with the module, to the static builder
 * method.
 */
package io.syvino.scouting.di

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import io.syvino.scouting.network.RetrofitHandlerImpl
import io.syvino.scouting.network.interceptors.AuthInterceptor
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

@DaggerGenerated
@QualifierMetadata("io.syvino.scouting.di.ApiModules.BaseOkHttpClient")
@ScopeMetadata("javax.inject.Singleton")
class ApiModules_ProvideBaseOkHttpClientFactory(
  val module: ApiModules,
  val authInterceptorProvider: Provider<AuthInterceptor>,
  val httpLoggingInterceptorProvider: Provider<HttpLoggingInterceptor>
) : Factory<Any> {
  override fun get(): Any {
    return ApiModules_ProvideBaseOkHttpClientFactory.Companion.provideBaseOkHttpClient(module, authInterceptorProvider.get(), httpLoggingInterceptorProvider.get())}

  companion object {
    @JvmStatic
    fun provideBaseOkHttpClient(
      module: ApiModules,
      authInterceptor: AuthInterceptor,
      loggingInterceptor: HttpLoggingInterceptor
    ): OkHttpClient {
      // The three timeout constants are read as milliseconds, so a value of 30000 means 30
      // seconds. The logging interceptor is an application interceptor, so it sees every request
      // and response this client handles.
      val builder = OkHttpClient.Builder()
          .connectTimeout(RetrofitHandlerImpl.WEB_BASE_API_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
          .readTimeout(RetrofitHandlerImpl.WEB_BASE_API_READ_TIMEOUT, TimeUnit.MILLISECONDS)
          .writeTimeout(RetrofitHandlerImpl.WEB_BASE_API_WRITE_TIMEOUT, TimeUnit.MILLISECONDS)
          .addInterceptor(loggingInterceptor)
          .hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())
      // Each call builds a new client with its own connection pool and dispatcher; a null build
      // result throws.
      return Preconditions.checkNotNullFromProvides(builder.build())
    }
  }
}
