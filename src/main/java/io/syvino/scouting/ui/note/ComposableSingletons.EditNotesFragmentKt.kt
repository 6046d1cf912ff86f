/*
 * Holds composable lambdas as fixed values for the edit-notes screen. One is an empty scale bar
 * slot, and the other is a close icon tinted with the theme background colour.
 */
package io.syvino.scouting.ui.note

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.mapbox.maps.extension.compose.ornaments.scalebar.MapScaleBarScope
import io.syvino.scouting.R

object EditNotesFragmentComposables {
    // Draws nothing, so the map shows no scale bar.
    val emptyScaleBar: @Composable MapScaleBarScope.() -> Unit = {}

    /**
     * A null content description marks the icon as decorative, so accessibility services skip it.
     */
    val closeIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.background,
        )
    }
}
