/*
 * Declares a suspending ImageManager extension whose declared result is a nullable Uri.
 */
package io.syvino.scouting.managers

import android.net.Uri

internal suspend fun ImageManager.createNoteImage(): Uri? {
    throw NullPointerException()
}
