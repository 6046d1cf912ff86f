/*
 * Renders one editable crop entry as a vertical card with four sections: a tappable crop row with
 * an optional colour dot, a variety text field, a pair of sowing and harvest date boxes, and a row
 * of delete and add buttons. Everything the card shows comes from CropEditItemState and
 * CropEditTranslations, and every user action leaves through the single onEditCrop callback as an
 * EditCropIntent. The variety field is the only part with local state: its text lives in a
 * remembered mutable state and is sent out by a LaunchedEffect whenever it changes. The tap
 * handlers for the crop row, both date boxes and the delete button all come from
 * CropEditClickAction, built from the state and the callback, with an index of 0, 1 or 2 for the
 * first three.
 */
package io.syvino.scouting.ui.lazyLists.items.crop

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.syvino.scouting.R
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.intent.EditCropIntent
import io.syvino.scouting.ui.viewModels.states.edit_crop.CropEditItemState
import io.syvino.scouting.ui.viewModels.translations.CropEditTranslations

/**
 * Each tappable area sends its own intent for this crop: the crop row edits the crop, the date
 * boxes the sowing and harvest dates, the remove button deletes it and the add button asks for
 * another crop.
 */
@Composable
fun CropEditItem(
    translations: CropEditTranslations,
    showEditButton: Boolean,
    state: CropEditItemState,
    onEditCrop: (intent: EditCropIntent) -> Unit
) {

    // Stacks the sections top to bottom with Small spacers between them, and paints the theme
    // background across the full width behind all of them.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Modifier order matters here. The background is painted with the 12.dp shape, and clip
        // then bounds the click ripple to the same corners. Padding comes after clickable, so the
        // row's 12.dp inner margin also responds to taps. The handler is built with index 0.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = MaterialTheme.colorScheme.tertiaryContainer,
                    shape = RoundedCornerShape(12.dp)
                )
                .clip(RoundedCornerShape(12.dp))
                .clickable(onClick = CropEditClickAction(state, onEditCrop, 0))
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // The colour dot is drawn only when cropColor is non-null. Without it, the crop name
            // starts at the row's own padding.
            state.cropModel.cropColor?.let {
                Box(
                    modifier = Modifier
                        .padding(start = Padding.Small, end = Padding.Large)
                        .size(12.dp)
                        .background(
                            color = it,
                            shape = CircleShape
                        )
                )
            }
            // weight(1f) gives the name all the width left after the optional dot and the icon,
            // which keeps the expand icon pinned to the row's end however long the name is.
            Text(
                modifier = Modifier.weight(1f),
                text = state.cropModel.cropName,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
            )
            Icon(painter = painterResource(id = R.drawable.ic_expand), contentDescription = "Dropdown", tint = MaterialTheme.colorScheme.onBackground)
        }

        Spacer(modifier = Modifier.height(Padding.Small))

        val focusManager = LocalFocusManager.current
        // remember has no key, so the text is seeded from state.variety only when this item first
        // enters composition, with null becoming an empty string. Later changes to state.variety
        // do not overwrite the typed text while the item stays composed.
        val varietyPerform = remember {
            mutableStateOf(state.variety ?: "")
        }
        // Runs on first composition and again after every change to the text, reporting the text
        // as a variety intent; the view model stores a blank text as no variety.
        LaunchedEffect(varietyPerform.value) {
            // Keying the effect on the text makes each recomposition with a new value cancel and
            // relaunch it. The initial seed is sent too, so an item with no variety reports an
            // empty string as soon as it appears.
            onEditCrop(EditCropIntent.EditVarietyIntent(state.userCropUuid, varietyPerform.value))
        }

        // maxLines = 1 keeps the field to one visible line even though singleLine is false. The
        // Done action clears focus through the focus manager captured above. The transparent
        // indicator colours leave only the rounded tertiaryContainer shape visible.
        TextField(
            value = varietyPerform.value,
            onValueChange = { varietyPerform.value = it },
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            placeholder = {
                Text(
                    text = state.varietyPlaceholder,
                )
            },
            keyboardOptions = KeyboardOptions.Default.copy(
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    focusManager.clearFocus()
                }
            ),
            singleLine = false,
            maxLines = 1,
            shape = RoundedCornerShape(12.dp),
            colors = TextFieldDefaults.colors(
                focusedTextColor = MaterialTheme.colorScheme.onBackground,
                unfocusedTextColor = MaterialTheme.colorScheme.onBackground,
                focusedContainerColor = MaterialTheme.colorScheme.tertiaryContainer,
                unfocusedContainerColor = MaterialTheme.colorScheme.tertiaryContainer,
                cursorColor = MaterialTheme.colorScheme.tertiary,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                unfocusedLabelColor = MaterialTheme.colorScheme.onBackground,
            ),
        )

        Spacer(modifier = Modifier.height(Padding.Small))

        // Both boxes carry weight(1f), so they fill the row in equal halves. This leaves
        // SpaceBetween with no spare width to distribute.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {

            // Here padding(Medium) comes before clickable, so taps register only inside that
            // Medium inset, while the background also covers the inset. The end padding of XSmall
            // plus the other box's start padding of XSmall leave a gap of twice XSmall between the
            // boxes. The handler uses index 1.
            Box(
                modifier = Modifier
                    .padding(end = Padding.XSmall)
                    .background(
                        color = MaterialTheme.colorScheme.tertiaryContainer,
                        shape = RoundedCornerShape(12.dp)
                    )
                    .clip(RoundedCornerShape(12.dp))
                    .padding(Padding.Medium)
                    .weight(1f)
                    .clickable(onClick = CropEditClickAction(state, onEditCrop, 1)),
                contentAlignment = Alignment.TopStart,
            ) {

                Column(
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top
                ) {

                    // One colour serves both the label and the value. It is tertiary while
                    // formattedSowingDate is null and the placeholder shows, and onBackground once
                    // a date exists.
                    val plantingDateTextColor =
                        if (state.formattedSowingDate == null) MaterialTheme.colorScheme.tertiary
                        else MaterialTheme.colorScheme.onBackground

                    Text(
                        text = translations.plantingDate,
                        color = plantingDateTextColor,
                        fontSize = 13.sp,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    // Falls back to sowingDatePlaceholder only on null; an empty formatted date is
                    // shown as it is and still gets the onBackground colour.
                    Text(
                        text = state.formattedSowingDate ?: state.sowingDatePlaceholder,
                        color = plantingDateTextColor,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.titleMedium,
                    )

                }

            }
            // Here the background uses RoundedCornerShape(12.dp) but the clip uses
            // MaterialTheme.shapes.large, so the ripple follows the theme's large shape rather
            // than the painted corners. This box also puts padding before clickable, and its
            // handler uses index 2.
            Box(
                modifier = Modifier
                    .padding(start = Padding.XSmall)
                    .background(
                        color = MaterialTheme.colorScheme.tertiaryContainer,
                        shape = RoundedCornerShape(12.dp)
                    )
                    .clip(MaterialTheme.shapes.large)
                    .padding(Padding.Medium)
                    .weight(1f)
                    .clickable(onClick = CropEditClickAction(state, onEditCrop, 2)),
                contentAlignment = Alignment.TopStart,
            ) {

                Column(
                    horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.Top
                ) {

                    // Uses the same null rule as the sowing box, driven by formattedHarvestDate.
                    val harvestDateTextColor =
                        if (state.formattedHarvestDate == null) MaterialTheme.colorScheme.tertiary
                        else MaterialTheme.colorScheme.onBackground

                    Text(
                        text = translations.harvestDate,
                        color = harvestDateTextColor,
                        fontSize = 13.sp,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    Text(
                        text = state.formattedHarvestDate ?: state.harvestDatePlaceholder,
                        color = harvestDateTextColor,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.titleMedium,
                    )
                }

            }

        }

        Spacer(modifier = Modifier.height(Padding.Small))

        // SpaceBetween places delete at the start and add at the end. When showEditButton is false
        // only delete remains, still at the start.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The handler is built without an index argument, unlike the three above. The icon has
            // a null contentDescription because the label beside it names the action.
            TextButton(
                onClick = CropEditClickAction(state, onEditCrop),
                content = {

                    Icon(
                        painter = painterResource(id = R.drawable.ic_delete),
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.onBackground,
                    )
                    Spacer(Modifier.width(8.dp))
                    Text(
                        text = translations.deleteTitle,
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 16.sp
                    )

                }
            )

            // AddCropIntent carries no crop uuid, so every item that shows this button sends the
            // identical intent. Whether the button appears depends only on the caller's
            // showEditButton.
            if (showEditButton) TextButton(
                onClick = { onEditCrop(EditCropIntent.AddCropIntent) },
                content = {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_edit),
                        contentDescription = null, tint = MaterialTheme.colorScheme.onBackground
                    )
                    Spacer(Modifier.width(8.dp))
                    Text(
                        text = translations.addTitle,
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 16.sp
                    )
                }
            )
        }

    }

}
