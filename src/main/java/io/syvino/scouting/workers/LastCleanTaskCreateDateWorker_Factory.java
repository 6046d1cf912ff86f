/*
 * Holds Dagger providers for NdviLastCleanDataManager, PrefManager and SeasonRepository, the
 * dependencies of LastCleanTaskCreateDateWorker. Construction only stores them, and each is
 * resolved later, when get is called on it.
 */
package io.syvino.scouting.workers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.syvino.scouting.data.PrefManager;
import io.syvino.scouting.data.database.repository.SeasonRepository;
import io.syvino.scouting.datamanager.NdviLastCleanDataManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LastCleanTaskCreateDateWorker_Factory {
  public final Provider<NdviLastCleanDataManager> ndviLastCleanDataManagerProvider;

  public final Provider<PrefManager> prefManagerProvider;

  public final Provider<SeasonRepository> seasonRepositoryProvider;

  // The three providers are stored unchanged in the fields of the same name. A null is not checked
  // here and would surface only when that field is used.
  public LastCleanTaskCreateDateWorker_Factory(
      Provider<NdviLastCleanDataManager> ndviLastCleanDataManagerProvider,
      Provider<PrefManager> prefManagerProvider,
      Provider<SeasonRepository> seasonRepositoryProvider) {
    this.ndviLastCleanDataManagerProvider = ndviLastCleanDataManagerProvider;
    this.prefManagerProvider = prefManagerProvider;
    this.seasonRepositoryProvider = seasonRepositoryProvider;
  }
}
