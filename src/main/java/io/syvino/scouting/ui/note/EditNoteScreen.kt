/*
 * Renders the form for creating or editing a note. The composable holds no note data of its own:
 * it reads everything from EditNoteScreenState and reports edits upward as EditNoteIntent values
 * through onEditIntent, while cancel and save use their own callbacks. A fixed header row sits
 * above a scrolling column that holds the color selector, images, photo pickers, an optional field
 * picker, issues and the note text. The only local state is the scroll position and a buffer for
 * the note text, which is sent back as an EditText intent after each change, so the state holder
 * learns of typing only once recomposition runs that effect.
 */
package io.syvino.scouting.ui.note

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import io.syvino.scouting.R
import io.syvino.scouting.ui.composables.ColorSelector
import io.syvino.scouting.ui.composables.PickerButton
import io.syvino.scouting.ui.lazyLists.EditImagesList
import io.syvino.scouting.ui.lazyLists.EditIssuesList
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.intent.EditNoteIntent
import io.syvino.scouting.ui.viewModels.states.notes.EditNoteMode
import io.syvino.scouting.ui.viewModels.states.notes.EditNoteScreenState
import io.syvino.scouting.ui.viewModels.translations.EditNoteTranslations

import kotlinx.coroutines.launch

/**
 * Stateless apart from the text buffer and scroll state: every change leaves as an intent or
 * callback and returns as a new state, so the caller must feed updated state back for selections,
 * images and issues to change on screen.
 */
@Composable
fun EditNoteScreen(
    translations: EditNoteTranslations,
    state: EditNoteScreenState,
    onDismiss: () -> Unit,
    onSaveCallback: () -> Unit,
    onEditIntent: (EditNoteIntent) -> Unit
) {
    val editNoteState = state.editNoteState
    // Brings colorScheme and typography into scope so the code below can use them without the
    // MaterialTheme prefix.
    with(MaterialTheme) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(Color.Transparent)
                .padding(horizontal = Padding.Large),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(Modifier.height(Padding.Large))
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The three weight(1f) slots split the header into equal thirds, so the title
                // stays centered however long the cancel and save labels are. Single-line ellipsis
                // keeps each label inside its third.
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // clip comes before clickable so the touch ripple is bounded by the pill shape
                    // and does not fill a rectangle.
                    Text(
                        text = translations.cancel,
                        modifier = Modifier
                            .clip(RoundedCornerShape(50.dp))
                            .clickable(onClick = { onDismiss() }),
                        color = colorScheme.onBackground,
                        fontWeight = FontWeight.Normal,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = typography.titleMedium
                    )
                }
                // The when has no else branch, so it must cover every EditNoteMode; a new mode
                // needs its own title here before this compiles.
                Text(
                    text = when (state.editNoteState.mode) {
                        EditNoteMode.EDIT_NOTE -> translations.editNoteEditTitle
                        EditNoteMode.CREATE_NOTE -> translations.editNoteCreateTitle
                    },
                    modifier = Modifier.weight(1f),
                    color = colorScheme.onBackground,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = typography.titleMedium
                )
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.CenterEnd,
                ) {
                    Text(
                        text = translations.save,
                        modifier = Modifier
                            .clip(RoundedCornerShape(50.dp))
                            .clickable(onClick = { onSaveCallback() }),
                        color = colorScheme.onBackground,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.End,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = typography.titleMedium
                    )
                }
            }
            Spacer(Modifier.height(Padding.Medium))
            // Created in this scope rather than inside the scrolling column so the text field's
            // change handler further down can drive the same scroll position.
            val scrollState = rememberScrollState()
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(Modifier.height(Padding.Medium))
                ColorSelector(editNoteState.noteColor, { color -> onEditIntent(EditNoteIntent.EditColor(color)) })
                Spacer(Modifier.height(Padding.Large))
                // Both callbacks get a list index that is resolved against the current noteImages
                // when tapped. Removal turns that index into the image's imageUuid. The viewer
                // gets every image URI as a string plus the tapped index, so tapping the third of
                // three images sends three URIs and index 2.
                EditImagesList(
                    editNoteState.noteImages,
                    { index -> onEditIntent(EditNoteIntent.RemoveImage(editNoteState.noteImages[index].imageUuid)) },
                    { index -> onEditIntent(EditNoteIntent.ShowImageViewer(editNoteState.noteImages.map { it.uri.toString() }, index)) }
                )
                Spacer(Modifier.height(Padding.Small))
                // Both picker buttons take weight 1f, so they share the row's width equally after
                // the small spacer between them.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    PickerButton(
                        resourceId = R.drawable.camera,
                        modifier = Modifier.weight(1f),
                        title = translations.takePhoto,
                        onClick = { onEditIntent(EditNoteIntent.EditCamera) }
                    )
                    Spacer(Modifier.width(Padding.Small))
                    PickerButton(
                        resourceId = R.drawable.field,
                        modifier = Modifier.weight(1f),
                        title = translations.selectPhoto,
                        onClick = { onEditIntent(EditNoteIntent.EditGallery) }
                    )
                }
                // The attached-field row is shown only when the state says the picker is visible.
                // When it is hidden, its leading spacer is omitted as well.
                if (state.isFieldPickerVisible) {
                    Spacer(Modifier.height(Padding.Small))
                    Row(
                        modifier = Modifier
                            .background(colorScheme.tertiaryContainer, RoundedCornerShape(12.dp))
                            .padding(horizontal = Padding.Large, vertical = Padding.Medium),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // Tapping sends the crossRefUuid of the currently attached field, so the
                        // handler knows which field is selected now.
                        Column(
                            modifier = Modifier
                                .wrapContentHeight()
                                .weight(1f)
                                .clickable(onClick = {
                                    onEditIntent(EditNoteIntent.EditField(editNoteState.noteField.crossRefUuid))
                                }),
                            Arrangement.Top, Alignment.Start
                        ) {
                            Text(
                                text = translations.attachedField,
                                color = colorScheme.secondary,
                                style = typography.labelMedium
                            )
                            // A null fieldName shows as an empty line under the label rather than
                            // failing.
                            Text(
                                text = editNoteState.noteField.fieldName ?: "",
                                color = colorScheme.secondary,
                                style = typography.titleMedium
                            )
                        }
                        Icon(
                            painter = painterResource(R.drawable.right_arrow),
                            contentDescription = null,
                            tint = colorScheme.secondary,
                        )
                    }
                }
                Spacer(Modifier.height(Padding.Small))
                // The boolean in EditIssues tells the handler which branch was tapped: false comes
                // from the existing issues list, true from the empty-state "add issue" row.
                if (editNoteState.noteIssues.isNotEmpty()) {
                    EditIssuesList(
                        editNoteState.noteIssues,
                        { onEditIntent(EditNoteIntent.EditIssues(false)) }
                    )
                } else {
                    // clip follows background and precedes clickable so the ripple keeps the 12 dp
                    // corners. padding comes after clickable, so the whole padded row, not just
                    // the text, accepts taps.
                    Row(
                        modifier = Modifier
                            .background(colorScheme.tertiaryContainer, RoundedCornerShape(12.dp))
                            .clip(RoundedCornerShape(12.dp))
                            .clickable(onClick = { onEditIntent(EditNoteIntent.EditIssues(true)) })
                            .padding(horizontal = Padding.Large, vertical = Padding.Large),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // weight(1f) lets the label take the remaining width and pushes the arrow
                        // icon to the row's end edge.
                        Text(
                            text = translations.addIssue,
                            modifier = Modifier.weight(1f),
                            color = colorScheme.secondary,
                            style = typography.titleMedium
                        )
                        Icon(
                            painter = painterResource(R.drawable.right_arrow),
                            contentDescription = null,
                            tint = colorScheme.secondary,
                        )
                    }
                }
                Spacer(Modifier.height(Padding.Small))
                // remember has no key, so the buffer is seeded from editNoteState.noteText only
                // when it first enters composition. After that the field shows the local buffer
                // even if the state's noteText is replaced from outside.
                val textState = remember { mutableStateOf(editNoteState.noteText) }
                val noteText = textState.value
                // Re-runs on every text change and reports the current text
                LaunchedEffect(noteText) {
                    // The effect also runs on first composition, so the starting text is sent back
                    // once before any typing. Its body does not suspend, so each run completes
                    // before the next change can cancel it.
                    onEditIntent(EditNoteIntent.EditText(textState.value))
                }
                val coroutineScope = rememberCoroutineScope()
                // Each keystroke launches an animated scroll to the column's current maximum
                // offset. The text field is the last large item, so this keeps it in view as a
                // multi-line note grows. Indicator colors are transparent, so the rounded
                // container is the field's only visible outline.
                TextField(
                    value = textState.value,
                    onValueChange = { text ->
                        textState.value = text
                        coroutineScope.launch { scrollState.animateScrollTo(scrollState.maxValue) }
                    },
                    modifier = Modifier
                        .fillMaxWidth(),
                    label = { Text(text = translations.note) },
                    shape = RoundedCornerShape(12.dp),
                    colors = TextFieldDefaults.colors(
                        focusedTextColor = colorScheme.onBackground,
                        unfocusedTextColor = colorScheme.onBackground,
                        focusedContainerColor = colorScheme.tertiaryContainer,
                        unfocusedContainerColor = colorScheme.tertiaryContainer,
                        cursorColor = colorScheme.secondary,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        focusedLabelColor = colorScheme.secondary,
                        unfocusedLabelColor = colorScheme.secondary,
                    ),
                )
                // Bottom margin so the text field does not end flush against the edge of the
                // scrolling area.
                Spacer(Modifier.height(Padding.Small))
            }
        }
    }
}
