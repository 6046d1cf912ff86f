/*
 * Holds a plurals resource and the quantity that selects its grammatical form.
 */
package io.syvino.scouting.utils.datawrapper

import androidx.annotation.PluralsRes

data class TextQuantity(
    @PluralsRes val resId: Int,
    val quantity: Int,
) : TextWrapper
