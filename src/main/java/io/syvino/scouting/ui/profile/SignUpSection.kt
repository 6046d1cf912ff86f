/*
 * Renders a rounded, bordered sign-up card: an icon, a translated prompt, and two full-width
 * buttons for creating an account or using an existing one. All visible text comes from the
 * ProfileSignUpSpaceTranslations passed in. The two click lambdas are handed straight to the
 * buttons, so the caller decides what either choice does. The composable keeps no state of its
 * own.
 */
package io.syvino.scouting.ui.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.syvino.scouting.R
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.states.ProfileSignUpSpaceTranslations

@Composable
fun SignupSection(
    profileTranslate: ProfileSignUpSpaceTranslations,
    onNewUserClick: () -> Unit,
    onExistingAccountClick: () -> Unit
) {
    // Colors are read from the theme on every recomposition, so the card follows scheme changes;
    // the border color is the same surfaceContainer used to fill the second button.
    val container = MaterialTheme.colorScheme.background
    val border = MaterialTheme.colorScheme.surfaceContainer

    // The clip comes before background so the fill is cut to the 16.dp corners, and padding comes
    // last so it insets the content inside the border rather than spacing the card from its
    // neighbours.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .border(1.dp, border, RoundedCornerShape(16.dp))
            .background(container)
            .padding(Padding.Large),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This fixed 42.dp gap sits on top of the Large padding the Column already applies at its
        // top edge.
        Spacer(modifier = Modifier.height(42.dp))
        Icon(
            painter = painterResource(id = R.drawable.ic_logout),
            contentDescription = "Upload",
            modifier = Modifier
                .width(35.dp)
                .height(33.dp),
            tint = MaterialTheme.colorScheme.secondary
        )
        Spacer(modifier = Modifier.height(Padding.Large))
        // The explicit 16.sp fontSize overrides the size from titleMedium while the rest of that
        // style still applies.
        Text(
            text = profileTranslate.createAccountText,
            modifier = Modifier.padding(horizontal = Padding.XXLarge, vertical = 0.dp),
            style = MaterialTheme.typography.titleMedium,
            textAlign = TextAlign.Center,
            fontSize = 16.sp
        )
        Spacer(modifier = Modifier.height(Padding.XXLarge))
        // Primary action uses inverted colors, an onBackground fill with background-colored text,
        // so it stands out against the card's background.
        Button(
            onClick = onNewUserClick,
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(24.dp),
            colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.onBackground),
        ) {
            Text(
                text = profileTranslate.newUserText,
                color = MaterialTheme.colorScheme.background,
            )
        }
        Spacer(modifier = Modifier.height(Padding.XSmall))
        // Secondary action is filled with the border color and uses onBackground text, giving it
        // less emphasis than the first button.
        Button(
            onClick = onExistingAccountClick,
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(24.dp),
            colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.surfaceContainer),
        ) {
            Text(
                text = profileTranslate.haveAccountText,
                color = MaterialTheme.colorScheme.onBackground,
            )
        }
    }
}
