/*
 * Root composable content that wraps the add-fields screen host in AppTheme, passing false as its
 * first argument.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.runtime.Composable
import io.syvino.scouting.ui.theme.AppTheme

class AddFieldsScreenContent(
    private val fragment: AddFieldsFragment,
    private val sourceKey: String,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        AppTheme(false) {
            AddFieldsScreenHost(fragment, sourceKey).Content()
        }
    }
}
