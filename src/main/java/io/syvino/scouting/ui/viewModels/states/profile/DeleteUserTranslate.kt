/*
 * Groups five strings for the account deletion screen: titles, a button label and a warning.
 */
package io.syvino.scouting.ui.viewModels.states.profile

data class DeleteUserTranslate(
    val backTitle: String,
    val deleteAccountTitle: String,
    val buttonDelete:String,
    val textDeleteWarning: String,
    val warningTitle: String
)
