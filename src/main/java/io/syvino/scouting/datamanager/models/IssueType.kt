/*
 * Lists the kinds of issue a note can record, each carrying a stored label, an icon drawable and a
 * localization key.
 */
package io.syvino.scouting.datamanager.models

import androidx.annotation.DrawableRes
import io.syvino.scouting.R

/**
 * Each constant fixes its three values at compile time, and ordinal and values() order follow
 * declaration order, so reordering entries changes both.
 */
enum class IssueType(val label: String, @DrawableRes val iconResId: Int, val localizationKey: String) {
    DISEASES("disease", R.drawable.ic_note_disease, "notes.new_note.add_issue.issue.disease"),
    PESTS("pests", R.drawable.ic_note_pests, "notes.new_note.add_issue.issue.pests"),
    WEEDS("weeds", R.drawable.ic_note_weeds, "notes.new_note.add_issue.issue.weeds"),
    LYING("lodging", R.drawable.ic_note_lodging, "notes.new_note.add_issue.issue.lodging"),
    FLOODING("flooding", R.drawable.ic_note_flooding, "notes.new_note.add_issue.issue.flooding"),
    OTHER("other", R.drawable.ic_note_other, "notes.new_note.add_issue.issue.other");
}
