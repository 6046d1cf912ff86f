/*
 * Dagger assisted factory for LoadLanguageWorker, bound to Hilt's WorkerAssistedFactory contract.
 */
package io.syvino.scouting.workers;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface LoadLanguageWorker_AssistedFactory extends WorkerAssistedFactory<LoadLanguageWorker> {
}
