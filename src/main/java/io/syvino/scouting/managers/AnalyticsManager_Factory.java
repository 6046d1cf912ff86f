/*
 * Builds a new AnalyticsManager on each get() call from a FirebaseAnalytics instance and a
 * DataTimeManager, both pulled from the injected providers at that moment.
 */
package io.syvino.scouting.managers;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AnalyticsManager_Factory implements Factory<AnalyticsManager> {
  public final Provider<FirebaseAnalytics> analyticsProvider;

  public final Provider<DataTimeManager> dataTimeManagerProvider;

  public AnalyticsManager_Factory(Provider<FirebaseAnalytics> analyticsProvider,
      Provider<DataTimeManager> dataTimeManagerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.dataTimeManagerProvider = dataTimeManagerProvider;
  }

  @Override
  public AnalyticsManager get() {
    // Java evaluates the arguments left to right, so the FirebaseAnalytics provider is asked
    // first; if either provider throws, the exception propagates and no manager is built.
    return new AnalyticsManager(analyticsProvider.get(), dataTimeManagerProvider.get());
  }
}
