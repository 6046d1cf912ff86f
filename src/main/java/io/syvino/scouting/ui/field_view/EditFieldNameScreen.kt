/*
 * Keeps its own copy of the name in remembered state, lets the text field edit that copy, and
 * hands it to onSave only when the save text is tapped. The copy is taken from fieldName once,
 * when the screen first enters composition. A different fieldName passed on a later recomposition
 * does not replace what the user has typed, because remember has no key.
 */
package io.syvino.scouting.ui.field_view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.translations.EditFieldNameTranslations

/**
 * Header with cancel, title and save over one text field seeded with the current name. Save passes
 * the trimmed text and does nothing while it is blank.
 */
@Composable
fun EditFieldNameScreen(
    translations: EditFieldNameTranslations,
    fieldName: String,
    onCancel: () -> Unit,
    onSave: (String) -> Unit
) {
    // Both the text field and the save click read this state, so the click always sees the latest
    // edit.
    val name = remember { mutableStateOf(fieldName) }
    Column(modifier = Modifier.padding(bottom = Padding.XLarge)) {
        Spacer(modifier = Modifier.height(Padding.Large))
        // Three slots, each with weight(1f), split the row into equal thirds, so the title stays
        // centred whatever the lengths of the cancel and save labels.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Padding.Large),
        ) {
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                // Clipped to a pill before clickable so the press ripple is rounded. Tapping it
                // calls onCancel and passes nothing back, so the typed name is dropped by this
                // screen.
                Text(
                    modifier = Modifier
                        .clip(RoundedCornerShape(50.dp))
                        .clickable(onClick = onCancel),
                    text = translations.cancel,
                    color = MaterialTheme.colorScheme.onBackground,
                    style = MaterialTheme.typography.titleMedium
                )
            }
            // Centred within its own third; a long title wraps inside that third instead of
            // pushing the cancel and save labels aside.
            Text(
                modifier = Modifier.weight(1f),
                textAlign = TextAlign.Center,
                text = translations.renameTitle,
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.titleMedium
            )
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterEnd) {
                // Trims the input and drops blank input: "  North  " is saved as "North", while "
                // " trims to an empty string, takeIf yields null and onSave is not called.
                Text(
                    modifier = Modifier
                        .clip(RoundedCornerShape(50.dp))
                        .clickable { name.value.trim().takeIf { it.isNotEmpty() }?.let(onSave) },
                    text = translations.save,
                    color = MaterialTheme.colorScheme.tertiary,
                    style = MaterialTheme.typography.titleMedium
                )
            }
        }
        Spacer(modifier = Modifier.height(Padding.XLarge))
        // The trailing button empties the field, after which save does nothing until new text is
        // typed. ImeAction.Done only changes the keyboard's action key. No keyboard action is set,
        // so pressing Done does not call onSave; only the save text does.
        TextField(
            value = name.value,
            onValueChange = { name.value = it },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Padding.Large),
            placeholder = { Text(text = translations.placeholder) },
            trailingIcon = {
                IconButton(onClick = { name.value = "" }, content = ComposableSingletons.EditFieldNameScreenKt.lambda1)
            },
            keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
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
}
