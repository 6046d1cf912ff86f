/*
 * Offers no navigation actions: the companion is empty and construction is private.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
class AddFieldsFragmentDirections private constructor() {
    companion object {

    }
}
