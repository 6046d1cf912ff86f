/*
 * Compose lambdas for the map controls of a field-drawing screen, matching the add-field set one
 * for one. The three icon lambdas resolve a drawable and read MaterialTheme colors each time they
 * run, so they only work when called from composable code. The scale bar lambda takes
 * MapScaleBarScope as receiver and renders nothing.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.mapbox.maps.extension.compose.ornaments.scalebar.MapScaleBarScope
import io.syvino.scouting.R
import io.syvino.scouting.ui.theme.IconSizes

object DrawFieldsFragmentComposables {

    /**
     * Fixed 12dp size rather than IconSizes; onBackground tint keeps the symbol visible against
     * the screen background.
     */
    val smallIconContent: @Composable () -> Unit = {
        val mapIcon = painterResource(R.drawable.mapbox_controls_zoom_symbol)
        Icon(
            painter = mapIcon,
            contentDescription = null,
            modifier = Modifier.size(12.dp),
            tint = MaterialTheme.colorScheme.onBackground,
        )
    }

    val scaleBarContent: @Composable MapScaleBarScope.() -> Unit = {

    }

    /**
     * Sized with IconSizes.SmallIconSize, the same as sizedIconContent, so the two differ only by
     * drawable.
     */
    val largeIconContent: @Composable () -> Unit = {
        val mapIcon = painterResource(R.drawable.ic_baseline_filter_center_focus_24)
        Icon(
            painter = mapIcon,
            contentDescription = null,
            modifier = Modifier.size(IconSizes.SmallIconSize),
            tint = MaterialTheme.colorScheme.background,
        )
    }

    /**
     * GPS drawable with a null contentDescription, so screen readers skip it.
     */
    val sizedIconContent: @Composable () -> Unit = {
        val mapIcon = painterResource(R.drawable.ic_gps)
        Icon(
            painter = mapIcon,
            contentDescription = null,
            modifier = Modifier.size(IconSizes.SmallIconSize),
            tint = MaterialTheme.colorScheme.background,
        )
    }
}
