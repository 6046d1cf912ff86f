/*
 * Shows a screen for naming new fields and picking their crops, choosing among a centred spinner,
 * an error box and the data view from the state passed in. The data view draws a header row with
 * cancel, title and save actions, then a lazy list of CreateFieldsItem rows keyed by field UUID.
 * No state is kept here: every label and row comes from screenState on each recomposition. User
 * edits leave only through callbacks, where name edits are wrapped in FieldNameChangeState and
 * crop actions become PredictionCropIntent values after the field is found by UUID in the current
 * list.
 */
package io.syvino.scouting.ui.add_field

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
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.syvino.scouting.R
import io.syvino.scouting.interfaces.FieldCropCallback
import io.syvino.scouting.ui.composables.ErrorBox
import io.syvino.scouting.ui.lazyLists.items.create_fields.CreateFieldsItem
import io.syvino.scouting.ui.theme.AppShapes
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.intent.PredictionCropIntent
import io.syvino.scouting.ui.viewModels.states.add_fields.CreateFieldsScreenState
import io.syvino.scouting.ui.viewModels.states.add_fields.FieldNameChangeState

/**
 * Picks the view for the current state; onCloseBottomSheet becomes the cancel action and
 * launchAddFieldsAction the save action.
 */
@Composable
fun CreateFieldsScreen(
    screenState: CreateFieldsScreenState,
    onCloseBottomSheet: () -> Unit,
    launchAddFieldsAction: (() -> Unit)?,
    onFieldNameChange: (FieldNameChangeState) -> Unit,
    onCropCallback: (PredictionCropIntent) -> Unit
) {
    // The nullable save action is wrapped in a non-null lambda, so when launchAddFieldsAction is
    // null a save tap does nothing instead of the button being removed.
    when (screenState) {
        is CreateFieldsScreenState.Loading -> CreateFieldsScreenLoading()
        is CreateFieldsScreenState.Error -> CreateFieldsScreenError(screenState.errorCode)
        is CreateFieldsScreenState.Success -> CreateFieldsScreenWithData(
            screenState,
            onCloseBottomSheet,
            { launchAddFieldsAction?.invoke() },
            onFieldNameChange,
            onCropCallback
        )
    }
}

/**
 * Shows only the error box for the state's errorCode, with no retry or close action.
 */
@Composable
fun CreateFieldsScreenError(errorCode: Int) {
    ErrorBox(errorCode)
}

/**
 * The spinner is centred in a box that fills all space given by the parent, so it sits in the
 * middle of the sheet.
 */
@Composable
fun CreateFieldsScreenLoading() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator()
    }
}

/**
 * Draws the loaded form; the cancel and save handlers come from CreateFieldsScreen, and rows
 * report edits through the last two callbacks.
 */
@Composable
fun CreateFieldsScreenWithData(
    screenState: CreateFieldsScreenState.Success,
    onCancelClick: () -> Unit,
    onSaveClick: () -> Unit,
    onFieldNameChange: (FieldNameChangeState) -> Unit,
    onCropCallback: (PredictionCropIntent) -> Unit
) {

    // All button, title and row labels are read from this translated state, not from string
    // resources.
    val fieldTranslateState = screenState.fieldTranslateState

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background, MaterialTheme.shapes.large),
        contentAlignment = Alignment.TopStart
    ) {

        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Header row: the cancel and save boxes each take weight 1f, so they share the
            // leftover width equally and the unweighted title stays centred even when the two
            // button labels differ in length.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 11.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Clip is applied before clickable so the touch ripple is limited to the
                    // rounded pill shape around the label.
                    Text(
                        modifier = Modifier
                            .clip(shape = RoundedCornerShape(50.dp))
                            .clickable {
                                onCancelClick()
                            },
                        text = fieldTranslateState.dialogCancelButton,
                        style = TextStyle(
                            color = colorResource(id = R.color.colorPrimaryAccent),
                            fontSize = 17.sp
                        )
                    )
                }

                // The title has no weight, so it is measured at its own width first and the two
                // side boxes split what is left.
                Text(
                    text = fieldTranslateState.dialogTitle,
                    style = TextStyle(
                        color = colorResource(id = R.color.textPrimary),
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold
                    )
                )

                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    Text(
                        modifier = Modifier
                            .clip(shape = RoundedCornerShape(50.dp))
                            .clickable {
                                onSaveClick()
                            },
                        text = fieldTranslateState.dialogSaveButton,
                        style = TextStyle(
                            color = colorResource(id = R.color.colorPrimaryAccent),
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                }
            }
            // Puts fixed space between the header and the list.
            Spacer(modifier = Modifier.height(Padding.XLarge))

            // imePadding lets the list shrink above the on-screen keyboard, so name inputs near
            // the bottom stay visible while typing.
            LazyColumn(
                modifier = Modifier
                    .background(
                        color = MaterialTheme.colorScheme.background,
                        shape = AppShapes.medium
                    )
                    .imePadding(),
                verticalArrangement = Arrangement.spacedBy(Padding.Medium)
            ) {
                // Rows are keyed by fieldUUID, so a row keeps its state when the list is
                // reordered; LazyColumn does not allow two items with the same key, so UUIDs must
                // be unique. The index argument is ignored.
                itemsIndexed(
                    items = screenState.fieldListState,
                    key = { _, item -> item.fieldUUID },
                    itemContent = { _, field ->
                        CreateFieldsItem(
                            field,
                            { name -> onFieldNameChange(FieldNameChangeState(name, field.fieldUUID)) },
                            object : FieldCropCallback {
                                // The field is found again by UUID in the captured fieldListState,
                                // taking the first match; if no field matches, no intent is sent.
                                override fun onPredictionExistCrop(fieldUuid: String) {
                                    screenState.fieldListState.firstOrNull { it.fieldUUID == fieldUuid }
                                        ?.let { field ->
                                            onCropCallback(
                                                PredictionCropIntent.PredictionExistCropIntent(
                                                    field
                                                )
                                            )
                                        }
                                }

                                // Same lookup as for an existing crop, but sends an intent for
                                // choosing another crop; an unknown UUID again sends nothing.
                                override fun onPredictionOtherCrop(fieldUuid: String) {
                                    screenState.fieldListState.firstOrNull { it.fieldUUID == fieldUuid }
                                        ?.let { field ->
                                            onCropCallback(
                                                PredictionCropIntent.PredictionOtherCropIntent(
                                                    field
                                                )
                                            )
                                        }
                                }

                                // The selected crop value goes into the intent's itemUuid
                                // argument, next to the field found by the same UUID lookup as the
                                // two callbacks above.
                                override fun onPredictionSelectedCrop(
                                    selectedCrop: String,
                                    fieldUuid: String
                                ) {
                                    // selectedCrop is passed through as it is. Only the field
                                    // lookup can stop the intent from being sent.
                                    screenState.fieldListState.firstOrNull { it.fieldUUID == fieldUuid }
                                        ?.let { field ->
                                            onCropCallback(
                                                PredictionCropIntent.PredictionSelectedCropIntent(
                                                    itemUuid = selectedCrop,
                                                    field = field
                                                )
                                            )
                                        }
                                }
                            },
                            fieldTranslateState.fieldNameTitle,
                            fieldTranslateState.selectCropTitle,
                            fieldTranslateState.multiCropTitle,
                            fieldTranslateState.editCropTitle,
                            fieldTranslateState.harvestDate,
                            fieldTranslateState.plantingDate,
                            fieldTranslateState.otherCrop
                        )
                    }
                )
            }
        }
    }

}
