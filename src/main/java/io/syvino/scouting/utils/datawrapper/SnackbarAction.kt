/*
 * Pairs a snackbar string resource with an optional click callback; the empty companion allows
 * companion extensions.
 */
package io.syvino.scouting.utils.datawrapper

import androidx.annotation.StringRes

data class SnackbarAction(@StringRes val textResId: Int, val action: (() -> Unit)? = null) {
    companion object
}
