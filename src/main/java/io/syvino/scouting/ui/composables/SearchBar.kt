/*
 * Wraps a Material TextField as a stateless search box. It shows queryText and reports each edit
 * through onQueryTextChanged, so the text only changes when the caller passes the new value back
 * in.
 */
package io.syvino.scouting.ui.composables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Single-line search field; the caller keeps the query and gets every change.
 */
@Composable
fun SearchBar(
    placeholderText: String,
    queryText: String,
    onQueryTextChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
    horizontalPadding: Dp = 0.dp,
) {
    // fillMaxWidth comes before padding, so horizontalPadding insets the field within the full
    // width: with 16 dp on a 360 dp parent the field is 328 dp wide. The caller's modifier runs
    // before both. Transparent indicator colours remove the underline, leaving only the rounded
    // container. The search icon has no description; the placeholder names the field.
    TextField(
        value = queryText,
        onValueChange = onQueryTextChanged,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = horizontalPadding),
        placeholder = { Text(text = placeholderText) },
        leadingIcon = {
            Icon(
                imageVector = Icons.Filled.Search,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.tertiary
            )
        },
        singleLine = true,
        shape = RoundedCornerShape(12.dp),
        colors = TextFieldDefaults.colors(
            focusedTextColor = MaterialTheme.colorScheme.onBackground,
            unfocusedTextColor = MaterialTheme.colorScheme.onBackground,
            focusedContainerColor = MaterialTheme.colorScheme.tertiaryContainer,
            unfocusedContainerColor = MaterialTheme.colorScheme.tertiaryContainer,
            cursorColor = MaterialTheme.colorScheme.tertiary,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
        ),
    )
}
