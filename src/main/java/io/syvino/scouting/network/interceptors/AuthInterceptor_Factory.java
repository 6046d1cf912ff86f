/*
 * Produces AuthInterceptor instances that depend on a PrefManager, either through the
 * provider-backed get() or directly through newInstance. The two create overloads accept either a
 * javax.inject.Provider, which is adapted to Dagger's Provider type, or a Dagger Provider used as
 * is.
 */
package io.syvino.scouting.network.interceptors;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.syvino.scouting.data.PrefManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthInterceptor_Factory implements Factory<AuthInterceptor> {
  private final Provider<PrefManager> prefManagerProvider;

  public AuthInterceptor_Factory(Provider<PrefManager> prefManagerProvider) {
    this.prefManagerProvider = prefManagerProvider;
  }

  @Override
  public AuthInterceptor get() {
    // get() resolves the PrefManager at call time and delegates to newInstance, so both paths
    // build the interceptor the same way.
    return newInstance(prefManagerProvider.get());
  }

  public static AuthInterceptor_Factory create(
      javax.inject.Provider<PrefManager> prefManagerProvider) {
    return new AuthInterceptor_Factory(Providers.asDaggerProvider(prefManagerProvider));
  }

  public static AuthInterceptor_Factory create(Provider<PrefManager> prefManagerProvider) {
    return new AuthInterceptor_Factory(prefManagerProvider);
  }

  // Lets callers that already hold a PrefManager build an interceptor without going through any
  // provider.
  public static AuthInterceptor newInstance(PrefManager prefManager) {
    return new AuthInterceptor(prefManager);
  }
}
