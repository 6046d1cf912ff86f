package io.syvino.scouting

import io.syvino.scouting.network.api.SyviNoApi
import javax.inject.Inject

/**
 * Exposes the injected SyviNoApi as a single injectable dependency.
 */
class ApiRepository @Inject constructor(
    val api: SyviNoApi
) {
    companion object
}
