/*
 * Supplies PrefManager instances to Dagger: get() reads an application Context and then a
 * CoroutineScope from the two providers and passes both to the PrefManager constructor. Every call
 * to get() builds a new PrefManager, and this class caches nothing itself; the Singleton scope
 * appears only as annotation metadata.
 */
package io.syvino.scouting.di

import android.content.Context
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import io.syvino.scouting.data.PrefManager
import kotlinx.coroutines.CoroutineScope

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata(
    "dagger.hilt.android.qualifiers.ApplicationContext",
    "io.syvino.scouting.di.ApplicationScope"
)
@DaggerGenerated
class PreferenceModule_ProvidePrefManagerFactory(
    val contextProvider: Provider<Context>,
    val scopeProvider: Provider<CoroutineScope>,
) : Factory<PrefManager> {

    override fun get(): PrefManager {
        val context = contextProvider.get()
        val scope = scopeProvider.get()
        return Preconditions.checkNotNullFromProvides(PrefManager(context, scope))
    }
}
