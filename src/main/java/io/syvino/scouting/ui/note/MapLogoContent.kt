package io.syvino.scouting.ui.note

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.mapbox.maps.extension.compose.ornaments.logo.MapLogoScope

class MapLogoContent(private val bottomPadding: Dp) {
    @Composable
    operator fun invoke(scope: MapLogoScope) {
        // Anchored bottom-start and lifted by bottomPadding. Because BottomStart follows layout
        // direction, the logo sits bottom-right in right-to-left layouts.
        scope.Logo(
            modifier = Modifier.padding(bottom = bottomPadding),
            alignment = Alignment.BottomStart
        )
    }
}
