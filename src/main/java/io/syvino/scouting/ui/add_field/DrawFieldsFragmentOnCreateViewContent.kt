/*
 * Builds the draw-fields composable: the fragment's DrawFieldsScreen inside AppTheme(false), fed
 * lifecycle-aware draw-fields state from the view model plus the given field name.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.syvino.scouting.ui.theme.AppTheme

internal fun drawFieldsFragmentOnCreateViewContent(
        fragment: DrawFieldsFragment,
        fieldName: String
): @Composable () -> Unit = {
    AppTheme(false) {
        fragment.DrawFieldsScreen(
                screenState = fragment.addFieldsViewModel.drawFieldsScreenState.collectAsStateWithLifecycle().value,
                sourceStartCreateFieldKey = fieldName
        )
    }
}
