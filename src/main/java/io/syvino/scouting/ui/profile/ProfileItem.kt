/*
 * Draws one clickable row: a tinted leading icon, a title that fills the leftover width, an
 * optional circular badge and a trailing forward arrow. Because clickable comes before padding in
 * the modifier chain, the whole padded row is the click target. LegalSection and ShareSection
 * build their rows from it, passing an icon painter and a tap callback.
 */
package io.syvino.scouting.ui.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import io.syvino.scouting.R
import io.syvino.scouting.ui.theme.IconSizes
import io.syvino.scouting.ui.theme.Padding

/**
 * When subtitle is null the badge is left out. The title also serves as the leading icon's content
 * description.
 */
@Composable
fun ProfileItem(
    onClick: () -> Unit,
    painter: Painter,
    title: String,
    subtitle: String? = null
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(horizontal = Padding.Medium, vertical = Padding.Medium),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Icon(
            painter = painter,
            contentDescription = title,
            modifier = Modifier.size(IconSizes.IconSize),
            tint = MaterialTheme.colorScheme.onBackground
        )
        Spacer(modifier = Modifier.width(Padding.Small))
        // weight(1f) makes the title take up the free space, which pushes the badge and arrow to
        // the row's end.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodyMedium,
        )
        // The badge is a fixed 20dp circle with white text on the StatusNegative color, so it only
        // fits short text such as a one- or two-digit count.
        if (subtitle != null) {
            Text(
                text = subtitle,
                modifier = Modifier
                    .size(20.dp)
                    .background(color = colorResource(R.color.StatusNegative), shape = CircleShape),
                color = colorResource(R.color.white),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        // This icon has no size modifier, so it takes Icon's default size, while the leading icon
        // uses IconSizes.IconSize.
        Icon(
            painter = painterResource(R.drawable.ic_arrow_forward),
            contentDescription = "Arrow",
            tint = MaterialTheme.colorScheme.secondary
        )
    }
}
