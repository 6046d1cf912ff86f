package io.syvino.scouting.ui.auth

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import io.syvino.scouting.ui.theme.Padding

/**
 * Circular checkbox. Basically a button with a circle shape and a check mark
 * inside if selected
 *
 * @param modifier Modifier to be applied to the button.
 * @param checked Whether the button is checked or not.
 * @param onCheckedChange Callback to be invoked when the button is clicked.
 */
@Composable
fun CircularCheckbox(
    modifier: Modifier =
        Modifier,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    // When checked, the fill and border share one colour, so the ring merges into a solid disc.
    val backgroundColor =
        if (checked) {
            MaterialTheme.colorScheme.onBackground
        } else {
            MaterialTheme.colorScheme.background
        }
    val borderColor =
        if (checked) {
            MaterialTheme.colorScheme.onBackground
        } else {
            MaterialTheme.colorScheme.tertiary
        }
    // Remembered so the same source survives recomposition. Passing indication = null below
    // removes the ripple on tap.
    val interactionSource = remember { MutableInteractionSource() }

    Box(
        modifier =
            modifier
                .size(24.dp)
                .background(backgroundColor, CircleShape)
                .border(2.dp, borderColor, CircleShape)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = { onCheckedChange(!checked) },
                ),
        contentAlignment = Alignment.Center,
    ) {
        // The white check mark is drawn only in the checked state, on the onBackground fill.
        if (checked) {
            Icon(
                modifier = Modifier.size(16.dp),
                imageVector = Icons.Default.Check,
                contentDescription = null,
                tint = Color.White,
            )
        }
    }
}

/**
 * Terms checkbox with a title and link to terms and conditions.
 * The title should have %1\$s to insert the string in link as
 * a formatted link to the URL in linkUrl where when you
 * press on it will call onLinkClicked with the position in the
 * string where the link was clicked.
 *
 * @param titleTemplate Template string for the title.
 * @param link Title of the link to the terms and conditions.
 * @param linkUrl URL of the terms and conditions.
 * @param checked Whether the checkbox is checked or not.
 * @param onCheckChanged Callback to be invoked when the checkbox is clicked.
 * @param onLinkClicked Callback to be invoked when the link is clicked.
 */
@Composable
fun TermsCheckbox(
    titleTemplate: String,
    link: String,
    linkUrl: String,
    checked: Boolean,
    onCheckChanged: (Boolean) -> Unit,
    onLinkClicked: (position: Int) -> Unit,
) {
    // The escaped dollar sign matches the literal text "%1$s". With no placeholder, parts has one
    // element and the link is appended after the whole title. Text after a second placeholder is
    // dropped.
    val parts = titleTemplate.split("%1\$s")

    val annotatedString =
        buildAnnotatedString {
            if (parts.isNotEmpty()) {
                append(parts[0])
            }
            val start = length
            withStyle(
                style =
                    SpanStyle(
                        color = MaterialTheme.colorScheme.onBackground,
                        textDecoration = TextDecoration.Underline,
                    ),
            ) {
                append(link)
            }
            addStringAnnotation(
                tag = "URL",
                annotation = linkUrl,
                start = start,
                end = length,
            )
            if (parts.size > 1) {
                append(parts[1])
            }
        }

    val textStyle =
        MaterialTheme.typography.titleSmall.copy(
            color = MaterialTheme.colorScheme.tertiary,
        )

    Row(
        modifier = Modifier.padding(horizontal = Padding.Small),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // onClick gets a character offset. Looking it up from offset to offset finds the
        // annotation only when the tapped character is inside the link. onLinkClicked receives
        // that offset, not linkUrl. The lambda is rebuilt only when the text or the callback
        // changes.
        ClickableText(
            text = annotatedString,
            modifier =
                Modifier.weight(1f),
            style = textStyle,
            onClick =
                remember(annotatedString, onLinkClicked) {
                    { offset: Int ->
                        // Only react to clicks that land on the link
                        annotatedString
                            .getStringAnnotations("URL", offset, offset)
                            .firstOrNull()
                            ?.let { onLinkClicked(offset) }
                    }
                },
        )
        // The text has weight 1f, so it wraps and the checkbox keeps its 24dp at the end of the
        // row.
        CircularCheckbox(
            checked = checked,
            onCheckedChange = onCheckChanged,
        )
    }
}
