/*
 * Fills a lazy list with one CreateFieldCardItem per entry in the success state's field list. Each
 * card receives the full screen state, the bottom sheet state and both callbacks as given, so
 * every card shares them.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import app.functions.BranchingFunction2
import io.syvino.scouting.ui.viewModels.states.CreateFieldsDateState
import io.syvino.scouting.ui.viewModels.states.add_fields.CreateFieldsScreenState
import io.syvino.scouting.ui.viewModels.states.add_fields.TranslateBottomSheetCreateFieldsState

internal class FieldListBuilder(
        private val successState: CreateFieldsScreenState.Success,
        private val onAction: (CreateFieldsDateState) -> Unit,
        private val bottomSheetState: TranslateBottomSheetCreateFieldsState,
        private val onDismiss: (CreateFieldsDateState) -> Unit
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        val items = successState.fieldListState
        // Keys come from BranchingFunction2(9), and the item lambda ignores the index. Compose
        // needs lazy list keys to be unique, so two fields must never produce the same key.
        scope.itemsIndexed(
                items,
                key = BranchingFunction2(9)
        ) { _, field ->
            CreateFieldCardItem(
                    item = field,
                    screenState = successState,
                    onAction = onAction,
                    bottomSheetState = bottomSheetState,
                    onDismiss = onDismiss
            )
        }
    }
}
