/*
 * Ignores the Unit argument and returns the key unchanged.
 */
package io.syvino.scouting.ui.viewModels

internal suspend fun zoomKey(@Suppress("UNUSED_PARAMETER") unit: Unit, key: String): String = key
