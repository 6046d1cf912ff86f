/*
 * Draws the map logo in its ornament scope, shifted up by a padding supplied at construction.
 */
package io.syvino.scouting.ui.note

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.mapbox.maps.extension.compose.ornaments.logo.MapLogoScope

/**
 * bottomPadding is fixed per instance, so a different lift needs a new MapLogoContent.
 */
class MapLogoContent(private val bottomPadding: Dp) {
    @Composable
    operator fun invoke(scope: MapLogoScope) {
        // Lifted by bottomPadding; the logo keeps its scope's default place.
        scope.Logo(
            modifier = Modifier.padding(bottom = bottomPadding)
        )
    }
}
