/*
 * Draws the header of the auth screen as a full-width column. A round button sits at the top
 * right, and below it are the app logo and a bold title. The caller passes in the title text and
 * the button's click handler. No state is held here, so the header redraws only when these inputs
 * change. Colours and type come from the Material theme, so the header follows theme and dark mode
 * changes.
 */
package io.syvino.scouting.ui.auth

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import io.syvino.scouting.R
import io.syvino.scouting.ui.theme.Padding

@Composable
fun GreetingSection(title: String, popUpClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                MaterialTheme.colorScheme.background
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The full-width Box with CenterEnd alignment pushes the button to the right edge, while
        // the column centres everything below it.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterEnd) {
            // The button has no action of its own. Tapping it just calls popUpClick, and the
            // caller decides what happens.
            IconButton(
                onClick = popUpClick, modifier = Modifier
                    .background(MaterialTheme.colorScheme.surfaceContainer, CircleShape)
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_collapse),
                    contentDescription = "Expand",
                    tint = MaterialTheme.colorScheme.onBackground
                )
            }

        }
        // The logo is drawn at a fixed 56dp, whatever the screen width.
        Image(
            painter = painterResource(id = R.drawable.main_logo_foreground),
            modifier = Modifier.size(56.dp),
            contentDescription = "Logo"
        )
        // The title's top padding keeps it apart from the logo. The bold titleLarge style sets it
        // off as the heading.
        Text(
            text = title,
            modifier = Modifier
                .padding(top = Padding.Small),
            color = MaterialTheme.colorScheme.onBackground,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleLarge
        )
    }
}
