/*
 * Handles a click in MapLayerFilerBottomSheet, with the kind fixed at construction deciding
 * between opening a LabelBottomSheet and swapping the details button for the about label.
 */
package io.syvino.scouting.ui.bottom_sheets

import android.view.View

// kind 0 opens the label sheet, any other kind reveals the "about" label
class MapLayerClickListener(
    private val sheet: MapLayerFilerBottomSheet,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // Shown through the sheet's child fragment manager, so it is nested under that
                // sheet.
                LabelBottomSheet().show(sheet.childFragmentManager, LabelBottomSheet.TAG)
            }
            else -> {
               sheet.binding.run {
                   titleDetailsButton.visibility = View.GONE
                   titleAboutLabel.visibility = View.VISIBLE
                   titleAboutLabel.text = ""
               }
            }
        }
    }
}
