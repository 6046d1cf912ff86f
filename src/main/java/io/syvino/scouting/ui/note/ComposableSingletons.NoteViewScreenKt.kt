/*
 * Holds composable lambdas as fixed values for the note view screen. One is a crop-square icon
 * tinted with the theme's onBackground colour, and the other is an empty scale bar slot.
 */
package io.syvino.scouting.ui.note

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.mapbox.maps.extension.compose.ornaments.scalebar.MapScaleBarScope
import io.syvino.scouting.R

object NoteViewScreenComposables {
    /**
     * With no content description, accessibility services treat this icon as decorative.
     */
    val cropSquareIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_crop_square_24),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onBackground,
        )
    }

    // Draws nothing, so the map shows no scale bar.
    val emptyScaleBar: @Composable MapScaleBarScope.() -> Unit = {}
}
