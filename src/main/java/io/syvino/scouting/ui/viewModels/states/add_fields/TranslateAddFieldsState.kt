/*
 * Groups nineteen text values into one immutable data class, so they travel as a single state
 * object and compare by value.
 */
package io.syvino.scouting.ui.viewModels.states.add_fields

/**
 * Every property is a non-null String with no default, so all must be supplied; change one with
 * copy().
 */
data class TranslateAddFieldsState(
    val zoomText: String,
    val buttonContinueTitle: String,
    val buttonContinueSubtitle: String,
    val dialogTitle: String,
    val dialogMessage: String,
    val dialogCancelButton: String,
    val dialogExitButton: String,
    val undoButton: String,
    val firstPointDrawText: String,
    val finishFieldsBoundary: String,
    val areaText: String,
    val dialogDiscardTitle: String,
    val dialogDiscardMessage: String,
    val dialogConfirmText: String,
    val dialogCancelText: String,
    val dialogDiscardText: String,
    val fieldPalaceholder: String,
    val restriction2000Ha: String,
    val loadingTitle: String,
)
