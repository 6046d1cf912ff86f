/*
 * Provides the CoroutineScope qualified with ApplicationScope, which runs on the wrapper's default
 * dispatcher.
 */
package io.syvino.scouting.di

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import io.syvino.scouting.utils.DispatchersWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

@DaggerGenerated
@QualifierMetadata("io.syvino.scouting.di.ApplicationScope")
@ScopeMetadata("javax.inject.Singleton")
class CoroutineScopesModule_BindExternalScopeFactory(
  val dispatchersWrapperProvider: Provider<DispatchersWrapper>
) : Factory<Any> {
  override fun get(): Any {
    val dispatchers = dispatchersWrapperProvider.get()
    // SupervisorJob stops one failed child coroutine from cancelling its siblings or the scope;
    // each get call builds a new scope with its own job.
    return Preconditions.checkNotNullFromProvides(CoroutineScope(SupervisorJob() + dispatchers.default))}

}
