/*
 * Shows a full-screen Compose form for editing crops: a header row with cancel, title and save,
 * then either the editable crop list or, when the state holds no crops, a group of suggestion
 * chips. The screen keeps no state of its own. It reads translations, suggestions and crop state
 * from its parameters and reports every action through the three callbacks. Edits from the list
 * and picks from the chips both leave as EditCropIntent values through onEditCrop, while cancel
 * and save call onDismiss and onSaveCallback directly.
 */
package io.syvino.scouting.ui.crop

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.syvino.scouting.ui.lazyLists.CropEditList
import io.syvino.scouting.ui.lazyLists.CropsChipGroup
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.intent.EditCropIntent
import io.syvino.scouting.ui.viewModels.states.edit_crop.CropEditScreenState
import io.syvino.scouting.ui.viewModels.states.field_details.SuggestionItemState
import io.syvino.scouting.ui.viewModels.translations.EditCropScreenTranslations

/**
 * Recomposes whenever state or suggestionsState changes, so the choice between list and chips
 * below always follows the latest crops. suggestionsState is only read when state.crops is empty.
 */
@Composable
fun EditCropScreen(
    translations: EditCropScreenTranslations,
    suggestionsState: List<SuggestionItemState>,
    state: CropEditScreenState,
    onDismiss: () -> Unit,
    onEditCrop: (EditCropIntent) -> Unit,
    onSaveCallback: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = MaterialTheme.colorScheme.background)
    ) {
        Spacer(modifier = Modifier.height(Padding.Small))

        // Each of the three header children has weight 1f, so each takes one third of the padded
        // width. This keeps the title centred however long the translated cancel and save labels
        // are.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Padding.Large),
        ) {

            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                // clip comes before clickable so the press ripple is bounded to the rounded pill
                // shape. Reversing the two would draw the ripple as an unclipped rectangle.
                Text(
                    modifier = Modifier
                        .clip(RoundedCornerShape(50.dp))
                        .clickable(onClick = onDismiss),
                    text = translations.cancel,
                    color = MaterialTheme.colorScheme.onBackground,
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.titleMedium
                )
            }

            Text(
                modifier = Modifier.weight(1f),
                textAlign = TextAlign.Center,
                text = translations.screenTitle,
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.titleMedium
            )

            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.CenterEnd
            ) {
                // textAlign End and the box's CenterEnd alignment both push the save label to the
                // right edge of its third of the row.
                Text(
                    modifier = Modifier
                        .clip(RoundedCornerShape(50.dp))
                        .clickable(onClick = onSaveCallback),
                    textAlign = TextAlign.End,
                    text = translations.save,
                    color = MaterialTheme.colorScheme.onBackground,
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.titleMedium
                )
            }
        }

        // Separates the header from the content below with a larger gap than the one above the
        // header.
        Spacer(modifier = Modifier.height(Padding.XLarge))

        // A non-empty crop list hides the suggestions entirely. The chips appear only while
        // nothing has been added yet, and disappear once the state holds one or more crops.
        if (state.crops.isNotEmpty()) {
            CropEditList(
                translations = translations.cropListTranslations,
                items = state.crops,
                onEditCrop = onEditCrop
            )
        } else {
            // The chips are inset with XXLarge horizontal padding, which is deeper than the
            // header's Large padding.
            Box(
                modifier = Modifier.padding(horizontal = Padding.XXLarge),
                contentAlignment = Alignment.TopStart
            ) {
                // Picking a suggestion goes through the same onEditCrop callback as editing a
                // listed crop, so the caller handles both in one place. The "other" chip asks for
                // the crop picker.
                CropsChipGroup(
                    items = suggestionsState,
                    translateOther = translations.otherCrop,
                    onChipClick = { suggestion ->
                        onEditCrop(
                            suggestion?.let { EditCropIntent.AddSelectedCropIntent(it.uuid) }
                                ?: EditCropIntent.AddCropIntent
                        )
                    }
                )
            }
        }
    }
}
