/*
 * Supplies an OkHttp logging interceptor that sends each HTTP log line to Android's log at info
 * level under the tag FIELD_API. Full request and response bodies are logged only when that tag is
 * loggable at debug level.
 */
package io.syvino.scouting.di;

import android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.logging.HttpLoggingInterceptor;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiModules_ProvideHttpLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  public final ApiModules module;

  public ApiModules_ProvideHttpLoggingInterceptorFactory(ApiModules module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(message -> Log.i("FIELD_API", message));
    // The tag check runs once per get() call, so the level is fixed when the interceptor is built.
    // With NONE, requests pass through without being logged.
    interceptor.level(Log.isLoggable("FIELD_API", Log.DEBUG)
        ? HttpLoggingInterceptor.Level.BODY
        : HttpLoggingInterceptor.Level.NONE);
    return Preconditions.checkNotNullFromProvides(interceptor);
  }
}
