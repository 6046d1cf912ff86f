/*
 * Draws a Material 3 top app bar whose title uses the theme's onBackground colour and
 * headlineLarge style, with an empty actions slot.
 */
package io.syvino.scouting.ui.note

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable

/**
 * The opt-in is required because TopAppBar is marked as experimental Material 3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NotesAppBar(
    title: String,
    onSearchClick: () -> Unit
){
    TopAppBar(title = {
        Text(text = title,
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.headlineLarge
        ) },
        actions = {}
    )
}
