/*
 * Interface nesting a single object, the crop date change error.
 */
package io.syvino.scouting.ui.viewModels.states

interface CropDateChangeState {
    data object CropChangeDateError: CropDateChangeState
}
