/*
 * Models the state of a save request: processing, succeeded, or failed with a message.
 */
package io.syvino.scouting.ui.viewModels.states.edit_crop

import kotlin.jvm.JvmInline

sealed interface SaveApiResultState {

    data object SaveProcessing : SaveApiResultState
    data object SaveSuccess : SaveApiResultState
    @JvmInline
    value class SaveError(val errorMessage: String) : SaveApiResultState

}
