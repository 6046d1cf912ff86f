/*
 * Handles two field-sheet actions by kind: kind 0 saves the hide-cloudy-days choice to the field
 * preferences, and every other kind builds a share link from a share code and passes it to the
 * share helper.
 */
package io.syvino.scouting.ui.bottom_sheets

import io.syvino.scouting.utils.Utils

class FieldSettingsHandler(
    val sheet: FieldViewBottomSheet,
    val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(selection: Any?) {
        when (kind) {
            0 -> {
                /* Stores the "hide cloudy days" preference. */
                val flag = selection as Boolean
                val manager = sheet.fieldDetailsViewModel.prefManager
                val editor = manager.preferences.edit()
                editor.putBoolean("HIDE_CLOUDY_DAYS", flag)
                // apply updates the in-memory preferences at once and writes to disk
                // asynchronously.
                editor.apply()
            }
            else -> {
                /* Shares a link to the field built from its share code. */
                val shareCode = selection as String
                // The share code is placed into the link path as it is.
                val url = String.format(
                    "https://app.fieldmaps.example/field/%s/",
                    shareCode,
                )
                // requireContext throws if the sheet is no longer attached to a context.
                val ctx = sheet.requireContext()
                Utils.shareText(ctx, url)
            }
        }
    }
}
