/*
 * Describes a selectable index entry as a key plus string and drawable resource ids for its name,
 * icon and background.
 */
package io.syvino.scouting.ui.adapters.data

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class Index(
    val indexKay: String,
    @StringRes val indexName: Int,
    @DrawableRes val indexIcon: Int,
    @DrawableRes val indexBackground: Int,
    val isSelected: Boolean = false
)
