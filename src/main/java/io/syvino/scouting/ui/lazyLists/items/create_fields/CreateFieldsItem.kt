/*
 * Draws one entry of a field-creation list: a header with the field's outline image, editable name
 * and area, then either the field's existing crops or a chip group of suggested crops. The name
 * lives in local Compose state, seeded from state.fieldTitle and passed on every edit through
 * onFieldNameChange, so the header text and the text field stay in step while the caller hears of
 * each change. Every crop action goes through cropCallback with state.fieldUUID, so the receiver
 * knows which field was touched. Which crop section appears depends only on whether
 * state.cropInfoListState.cropInfoItems is empty.
 */
package io.syvino.scouting.ui.lazyLists.items.create_fields

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.syvino.scouting.R
import io.syvino.scouting.interfaces.FieldCropCallback
import io.syvino.scouting.ui.composables.GeoJsonImageWithBorder
import io.syvino.scouting.ui.lazyLists.CropInfoList
import io.syvino.scouting.ui.lazyLists.CropsChipGroup
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.states.CreateFieldsDateState
import io.syvino.scouting.ui.viewModels.states.GeoJsonRenderMode
import io.syvino.scouting.ui.viewModels.states.field_details.CropInfoListState
import io.syvino.scouting.ui.viewModels.states.field_details.CropItemState
import io.syvino.scouting.ui.viewModels.translations.CropInfoTranslations

/**
 * All visible strings arrive as parameters already translated, so this function looks up no text
 * except the edit icon's content description. The spacer and crop sections after the first Column
 * are emitted as siblings of it rather than inside it, so their placement depends on the layout
 * the caller composes this into.
 */
@Composable
fun CreateFieldsItem(
    state: CreateFieldsDateState,
    onFieldNameChange: (String) -> Unit,
    cropCallback: FieldCropCallback,
    fieldNameTitle: String,
    selectCropTitle: String,
    multiCropTitle: String,
    editCropTitle: String,
    harvestDate: String,
    plantingDate: String,
    otherCrop: String,
) {
    // remember has no key, so the value is read from state.fieldTitle only when this composable
    // first enters composition; a later change to state.fieldTitle is not shown while it stays
    // composed.
    val fieldName = remember {
        mutableStateOf(value = state.fieldTitle)
    }

    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // collectAsState with no initial value needs a StateFlow, and each new emission recomposes the
    // chip group below with the current suggestions.
    val suggestions by state.suggestionCrop.collectAsState()

    Column(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .background(color = MaterialTheme.colorScheme.background),

        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Padding.Large),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The outline is rendered from state.geometryField in create-field mode, at whatever
            // size GeoJsonImageWithBorder chooses; the column beside it takes the rest of the row.
            GeoJsonImageWithBorder(mode = GeoJsonRenderMode.RenderCreateFieldMode(coordinates = state.geometryField))

            // weight(1f) gives this column all width left after the image, so a long field name
            // wraps here instead of pushing the image off-screen.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = Padding.Medium),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // This reads the local fieldName rather than state.fieldTitle, so the bold title
                // follows each keystroke at once without waiting for the caller to rebuild state.
                Text(
                    text = fieldName.value,
                    fontWeight = FontWeight.Bold,
                    color = MaterialTheme.colorScheme.onBackground,
                    style = MaterialTheme.typography.titleMedium
                )

                // state.fieldArea is shown as given; no formatting or unit is added here.
                Text(
                    text = state.fieldArea,
                    fontWeight = FontWeight.Normal,
                    color = MaterialTheme.colorScheme.secondary,
                    style = MaterialTheme.typography.titleSmall
                )

            }
        }

        Spacer(modifier = Modifier.height(height = Padding.Small))

        // The fixed 66.dp height must hold both the label and the one-line text field. Padding
        // comes before background in the modifier chain, so the rounded surface is inset by
        // Padding.Large on both sides instead of reaching the screen edges.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(height = 66.dp)
                .padding(horizontal = Padding.Large)
                .background(
                    color = MaterialTheme.colorScheme.surfaceContainer,
                    shape = RoundedCornerShape(12.dp)
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                text = fieldNameTitle,
                modifier = Modifier
                    .padding(horizontal = Padding.Medium)
                    .padding(top = Padding.Medium),
                color = colorResource(id = R.color.textSecondary),
                fontWeight = FontWeight.Normal,
                style = MaterialTheme.typography.titleSmall
            )

            // The field is controlled by fieldName.value, so onValueChange must write the new text
            // back to it or typed characters would not appear; the caller is told only after that
            // local update. Gaining focus asks for the soft keyboard, and the Done key clears
            // focus and hides it, so the keyboard never outlives the edit.
            BasicTextField(
                value = fieldName.value,
                onValueChange = { newName ->
                    fieldName.value = newName
                    onFieldNameChange(newName)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Padding.Medium)
                    .padding(bottom = Padding.Medium)
                    .onFocusChanged { focusState ->
                        if (focusState.isFocused) keyboardController?.show()
                    },
                keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(
                    onDone = {
                        focusManager.clearFocus()
                        keyboardController?.hide()
                    }
                ),
                textStyle = MaterialTheme.typography.titleMedium.copy(
                    color = colorResource(id = R.color.textPrimary),
                    fontWeight = FontWeight.Normal
                )
            )

        }
    }

    Spacer(modifier = Modifier.height(height = Padding.Small))

    // A non-empty crop list shows the crops already set on the field; an empty one falls to the
    // else branch, which offers suggestions to pick from instead.
    if (!state.cropInfoListState.cropInfoItems.isEmpty()) {

        // The title row with the edit pill appears only when isSingleCrop is false; for a single
        // crop the list alone is shown, and editing goes through a tap on its item.
        if (!state.cropInfoListState.isSingleCrop) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Padding.Large),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = multiCropTitle,
                    modifier = Modifier.weight(weight = 1f),
                    color = MaterialTheme.colorScheme.onBackground,
                    style = MaterialTheme.typography.titleLarge
                )

                // clip comes before clickable so the press ripple stays inside the 50.dp pill
                // shape, and padding comes after clickable so the touch area includes the padding
                // around the icon and text.
                Row(
                    modifier = Modifier
                        .background(
                            color = MaterialTheme.colorScheme.surfaceContainer,
                            shape = RoundedCornerShape(50.dp)
                        )
                        .border(
                            width = 1.dp,
                            color = MaterialTheme.colorScheme.outline,
                            shape = RoundedCornerShape(50.dp)
                        )
                        .clip(RoundedCornerShape(50.dp))
                        .clickable(
                            onClick = {
                                cropCallback.onPredictionExistCrop(state.fieldUUID)
                            }
                        )
                        .padding(horizontal = Padding.Medium, vertical = Padding.Small),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.edit_icon),
                        contentDescription = "Edit Icon"
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                    // The label is capped at 150.dp on one line with an ellipsis, so a long
                    // translation cannot squeeze the weighted title on the left to nothing.
                    Text(
                        text = editCropTitle,
                        modifier = Modifier.widthIn(max = 150.dp),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.titleMedium
                    )
                }
            }

            Spacer(modifier = Modifier.height(height = Padding.Medium))
        }

        // A fresh CropInfoListState is built each composition by copying every item field by field
        // into a CropItemState and carrying isSingleCrop over unchanged. Tapping any item calls
        // the same onPredictionExistCrop as the edit pill, so both entry points open the same
        // editing flow for this field.
        CropInfoList(
            translations = CropInfoTranslations(
                plantingDate = plantingDate,
                harvestDate = harvestDate
            ),

            cropInfoListState = CropInfoListState(
                cropInfoItems = state.cropInfoListState.cropInfoItems.map { item ->
                    CropItemState(
                        name = item.name,
                        variety = item.variety,
                        color = item.color,
                        plantingDate = item.plantingDate,
                        plantingDatePlaceholder = item.plantingDatePlaceholder,
                        harvestDate = item.harvestDate,
                        harvestDatePlaceholder = item.harvestDatePlaceholder
                    )
                },

                isSingleCrop = state.cropInfoListState.isSingleCrop
            ),

            onItemClick = {
                cropCallback.onPredictionExistCrop(state.fieldUUID)
            }
        )

        Spacer(modifier = Modifier.height(height = Padding.Medium))

        // Each branch ends with the same spacer, 1.dp divider and spacer, so consecutive entries
        // are separated the same way whether they show crops or suggestions.
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .height(height = 1.dp),
            color = colorResource(id = R.color.dashedLine)
        )

        Spacer(modifier = Modifier.height(height = Padding.Medium))

    } else Column(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(horizontal = Padding.Large),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {

        // This label sits above the suggestion chips and is the only prompt shown while the field
        // has no crop yet.
        Text(
            text = selectCropTitle,
            modifier = Modifier.padding(bottom = Padding.Small),
            color = colorResource(id = R.color.textSecondary),
            fontWeight = FontWeight.Normal,
            style = MaterialTheme.typography.titleSmall
        )

        // The "other" chip gives no suggestion and asks for the crop picker.
        CropsChipGroup(
            items = suggestions,
            horizontalArrangement = Arrangement.Start,
            translateOther = otherCrop,
            onChipClick = { crop ->
                crop?.let { cropCallback.onPredictionSelectedCrop(it.uuid, state.fieldUUID) }
                    ?: cropCallback.onPredictionOtherCrop(state.fieldUUID)
            }
        )

        // The spacing and divider here mirror the end of the crop-list branch, so switching a
        // field from suggestions to crops keeps its bottom edge unchanged.
        Spacer(modifier = Modifier.height(height = Padding.Medium))

        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .height(height = 1.dp),
            color = colorResource(id = R.color.dashedLine)
        )

        Spacer(modifier = Modifier.height(height = Padding.Medium))
    }
}
