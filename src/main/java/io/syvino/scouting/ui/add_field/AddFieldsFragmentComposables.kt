/*
 * Reusable Compose content lambdas for a Mapbox map screen's controls: three icon slots and one
 * scale bar slot. Each icon lambda loads a drawable with painterResource and draws an Icon whose
 * tint comes from MaterialTheme at call time. Callers must therefore invoke them inside a
 * composition under the app theme.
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

object AddFieldsFragmentComposables {

   /**
    * Zoom symbol fixed at 12dp, tinted onBackground; a null contentDescription leaves it out of
    * accessibility announcements.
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

    /**
     * Its body emits nothing, so any scale bar given this lambda composes no content.
     */
    val scaleBarContent: @Composable MapScaleBarScope.() -> Unit = {

    }

    /**
     * Uses the shared SmallIconSize despite the name, with the background color as tint.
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
