package io.syvino.scouting.ui.field_view

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.mapbox.maps.extension.compose.ornaments.scalebar.MapScaleBarScope
import io.syvino.scouting.R

/**
 * Each lambda lives in an object, so it is created once and every caller gets the same instance.
 */
object ComposableSingletons {
    // Icon shown in FieldViewScreen, tinted with the onBackground color
    val lambda1: @Composable () -> Unit = {
        Icon(painter = painterResource(id = R.drawable.ic_field_back), contentDescription = null, tint = MaterialTheme.colorScheme.onBackground)
    }

    // Empty scale bar content for the MapboxMap in FieldViewScreen
    val lambda2: @Composable MapScaleBarScope.() -> Unit = {}

    /**
     * This nested object keeps this lambda1 apart from the outer lambda1, so both can share the
     * name.
     */
    object EditFieldNameScreenKt {
        // Icon shown in EditFieldNameScreen, tinted with the secondary color
        val lambda1: @Composable () -> Unit = {
            Icon(painter = painterResource(id = R.drawable.ic_field_name), contentDescription = null, tint = MaterialTheme.colorScheme.secondary)
        }
    }
}
