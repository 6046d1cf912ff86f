/*
 * Label view states with a translated title; as a plain class, instances compare by identity.
 */
package io.syvino.scouting.ui.viewModels.states.filter

class LabelTranslateState(
    val listLabelViewState: List<LabelViewState>,
    val titleTextTranslate: String
)
