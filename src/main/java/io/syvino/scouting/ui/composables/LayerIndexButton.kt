/*
 * Renders a rounded button showing the layer's index icon, its text and a small down arrow, in
 * inverted theme colours: onBackground for the container and background for the content tint. The
 * mode changes only the content padding. Icon and text come from LayerButtonState, and a click
 * goes straight to the caller's onClick.
 */
package io.syvino.scouting.ui.composables

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.syvino.scouting.R
import io.syvino.scouting.ui.theme.IconSizes
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.states.field_details.LayerButtonState

@Composable
fun LayerIndexButton(
    mode: LayerIndexButtonMode = LayerIndexButtonMode.FRAGMENT_MODE,
    layerButtonState: LayerButtonState,
    onClick: () -> Unit,
) {

    // The height is fixed at 52.dp, so larger vertical padding takes space from the content
    // instead of making the button taller.
    val buttonPadding = when(mode) {
        LayerIndexButtonMode.FRAGMENT_MODE -> PaddingValues(
            horizontal = Padding.XLarge,
            vertical = Padding.Large
        )
        LayerIndexButtonMode.DIALOG_MODE -> PaddingValues(
            horizontal = Padding.Large,
            vertical = 14.dp
        )
    }

    // The type allows null, but each branch resolves a painter, so the arrow is drawn in both
    // modes.
    val arrowIcon: Painter? = when(mode) {
        LayerIndexButtonMode.DIALOG_MODE -> painterResource(R.drawable.ic_arrow_down)
        LayerIndexButtonMode.FRAGMENT_MODE -> painterResource(R.drawable.ic_arrow_down)
    }


    // The padding comes before the height, so Padding.Medium sits outside the 52.dp shape.
    // wrapContentWidth makes the width follow the icon, text, arrow and horizontal padding.
    Button(
        onClick = onClick,
        modifier = Modifier.wrapContentWidth()
            .padding(bottom = Padding.Medium)
            .height(52.dp),
        shape = RoundedCornerShape(dimensionResource(R.dimen.corner_radius)),
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.onBackground
        ),
        elevation = ButtonDefaults.buttonElevation(
            defaultElevation = 4.dp
        ),
        contentPadding = buttonPadding
    ) {

        // indexIcon is a drawable resource id. It is tinted with background to contrast with the
        // onBackground container.
        Icon(
            painter = painterResource(layerButtonState.indexIcon),
            contentDescription = null,
            modifier = Modifier.size(IconSizes.IconSize),
            tint = MaterialTheme.colorScheme.background
        )

        Spacer(Modifier.width(Padding.Small))

        Text(
            text = layerButtonState.buttonText,
            style = MaterialTheme.typography.titleSmall,
            textAlign = TextAlign.Center,
        )

        // The spacer and the arrow are emitted together, so the gap appears only when an arrow is
        // drawn.
        arrowIcon?.let {
            Spacer(modifier = Modifier.width(Padding.Medium))
            Icon(
                painter = arrowIcon,
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = MaterialTheme.colorScheme.background
            )
        }
    }
}
