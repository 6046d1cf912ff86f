/*
 * Shows a modal bottom sheet for picking a crop, whose list state comes either from the local
 * database for a field id or from a request built from a centroid. The two public wrappers each
 * pass only one of those values to the private sheet, and that value decides the data source.
 * While the sheet is open, query edits go to the view model. The query is cleared on dismiss and
 * on selection. The crop screen is drawn only after the collected state is non-null.
 */
package io.syvino.scouting.ui.bottom_sheets

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.syvino.scouting.network.models.Centroid
import io.syvino.scouting.ui.crop.SelectCropScreen
import io.syvino.scouting.ui.viewModels.CropsViewModel

/**
 * Needs a non-null fieldId or a non-null centroid. If both are given, fieldId wins and the
 * database flow is used.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SelectCropsBottomSheet(
    fieldId: String? = null,
    cropId: String?,
    centroid: Centroid? = null,
    cropsViewModel: CropsViewModel,
    onDismiss: () -> Unit,
    onSelectedCrop: (String) -> Unit
) {
    val sheetState = rememberModalBottomSheetState()
    ModalBottomSheet(
        onDismissRequest = {
            cropsViewModel.setSearchQuery(null)
            onDismiss()
        },
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding(),
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        containerColor = MaterialTheme.colorScheme.background,
        dragHandle = { BottomSheetDefaults.DragHandle() }
    ) {
        // Keying remember keeps one flow across recompositions, so collection does not restart on
        // every redraw. Only fieldId or centroid is a key, so a later cropId change alone reuses
        // the flow built with the old cropId.
        val selectCropScreenStateFlow = if (fieldId != null) {
            // from database
            remember(fieldId) {
                cropsViewModel.getSelectCropScreenStateDataBaseFlow(cropId, fieldId)
            }
        } else if (centroid != null) {
            // from api
            remember(centroid) {
                cropsViewModel.getSelectCropScreenStateRequestFlow(centroid, cropId)
            }
        } else {
            // Thrown during composition when both sources are null, e.g.
            // SelectCropsBottomSheetWithApi called with centroid = null.
            throw IllegalArgumentException("Invalid select crop dialog argument")
        }
        // Collection runs only while the lifecycle is at least STARTED. The value can be null, and
        // until the flow yields a non-null state the sheet shows only its drag handle.
        val selectCropsState = selectCropScreenStateFlow.collectAsStateWithLifecycle().value

        selectCropsState?.let {
            SelectCropScreen(
                state = it,
                onQueryChanged = { query -> cropsViewModel.setSearchQuery(query) },
                onSelectCallback = { cropId ->
                    cropsViewModel.setSearchQuery(null)
                    onSelectedCrop(cropId)
                },
                onCancelCallback = onDismiss
            )
        }
    }
}

/**
 * Passes no fieldId, so the request branch is taken. A null centroid makes the sheet throw.
 */
@Composable
fun SelectCropsBottomSheetWithApi(
    centroid: Centroid?,
    cropId: String? = null,
    cropsViewModel: CropsViewModel,
    onDismiss: () -> Unit,
    onSelectedCrop: (String) -> Unit
) {
    SelectCropsBottomSheet(
        cropId = cropId,
        centroid = centroid,
        onDismiss = onDismiss,
        onSelectedCrop = onSelectedCrop,
        cropsViewModel = cropsViewModel
    )
}

/**
 * Passes no centroid, so the database branch is taken. A null fieldId makes the sheet throw.
 */
@Composable
fun SelectCropsBottomSheetWithDataBase(
    fieldId: String?,
    cropId: String? = null,
    cropsViewModel: CropsViewModel,
    onDismiss: () -> Unit,
    onSelectedCrop: (String) -> Unit
) {
    SelectCropsBottomSheet(
        fieldId = fieldId,
        cropId = cropId,
        onDismiss = onDismiss,
        onSelectedCrop = onSelectedCrop,
        cropsViewModel = cropsViewModel
    )
}
