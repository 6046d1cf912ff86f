/*
 * Draws a full-width continue button for use inside an AnimatedVisibility content block. Tapping
 * it sets selectedState to true, and that is the only state it writes. visibleState is read to
 * switch the button's alpha between fully opaque and fully transparent, so the button keeps its
 * space in the layout. translateState supplies the title and subtitle, and the subtitle is
 * formatted with the total area read from fieldInfoState.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import io.syvino.scouting.R
import io.syvino.scouting.ui.theme.AppShapes
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.states.add_fields.TranslateAddFieldsState

/**
 * The states are held by reference, so the button reads and writes the same values as whoever
 * passed them in.
 */
internal class ContinueButtonVisibility(
    private val visibleState: MutableState<Boolean>,
    private val selectedState: MutableState<Boolean>,
    private val translateState: TranslateAddFieldsState,
    private val fieldInfoState: MutableState<AddFieldInfoState?>,
) {

    /**
     * Declared as an operator extension on AnimatedVisibilityScope so it can be called directly
     * inside an AnimatedVisibility lambda, although the body uses none of the scope's members.
     */
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        Button(
            onClick = {
                selectedState.value = true
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .alpha(if (visibleState.value) 1f else 0f)
                .padding(start = Padding.Small, end = Padding.Small),
            shape = AppShapes.medium,
            colors = ButtonDefaults.buttonColors(
                containerColor = colorResource(id = R.color.primary)
            )
        ) {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // weight(1f) gives the text column all the row width left after the 24dp arrow, so
                // the text is centred within that remaining part.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Uses the theme's background colour for the text so it stands out against the
                    // primary-coloured container.
                    Text(
                        text = translateState.buttonContinueTitle,
                        color = MaterialTheme.colorScheme.background,
                        style = TextStyle(fontWeight = FontWeight.Bold)
                    )
                    // String.format uses the default locale, so number separators follow the
                    // device. If fieldInfoState holds null, the argument is null, and most
                    // conversions print the text null rather than failing.
                    Text(
                        text = String.format(translateState.buttonContinueSubtitle, fieldInfoState.value?.totalArea),
                        color = MaterialTheme.colorScheme.background,
                    )
                }
                Image(
                    painter = painterResource(id = R.drawable.arrow_right_alt_24),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
            }
        }
    }
}
