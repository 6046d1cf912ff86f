/*
 * Builds the full set of field-view texts by translating fixed keys through the view model's
 * localization manager and pushing the result downstream. FieldViewTranslationsFlow creates one of
 * these per collection, so every upstream emission yields one fresh FieldViewTranslations object.
 */
package io.syvino.scouting.ui.viewModels

import io.syvino.scouting.ui.viewModels.translations.CropInfoTranslations
import io.syvino.scouting.ui.viewModels.translations.FieldViewTranslations

import kotlinx.coroutines.flow.FlowCollector

/**
 * Accepts Any? so that an upstream flow of any value type can drive it.
 */
class FieldViewTranslationsCollector(private val collector: FlowCollector<FieldViewTranslations>,
                                     private val viewModel: FieldDetailsViewModel) : FlowCollector<Any?> {
    // The upstream value only triggers a refresh; all texts are looked up again on each emission.
    override suspend fun emit(value: Any?) {
        // Read once per emission and reused for all the lookups below.
        val localizationManager = viewModel.localizationManager
        // Arguments are positional, so their order must match the FieldViewTranslations
        // constructor; swapping two keys would still compile but show the wrong text. The planting
        // and harvesting labels are grouped into their own CropInfoTranslations.
        collector.emit(
            FieldViewTranslations(
                localizationManager.translate("field.rename"),
                localizationManager.translate("field.remove"),
                localizationManager.translate("field.share_field"),
                localizationManager.translate("warning.loader.waiting_for_connection"),
                localizationManager.translate("warning.loader.retry"),
                localizationManager.translate("field.vegetation_history"),
                localizationManager.translate("field.show_cloudy_days"),
                localizationManager.translate("field.hide_cloudy_days"),
                localizationManager.translate("field.multi_crop"),
                localizationManager.translate("field.edit"),
                localizationManager.translate("field.what_growing_here"),
                localizationManager.translate("field.add_crops"),
                localizationManager.translate("notes.list_name_notes"),
                localizationManager.translate("field.new_note.button"),
                localizationManager.translate("field.note_is_empty"),
                localizationManager.translate("field.how_going"),
                localizationManager.translate("field.add_notes.info"),
                localizationManager.translate("field.add_note.button"),
                localizationManager.translate("warning.loader.deletion_processing"),
                CropInfoTranslations(
                    localizationManager.translate("label.date_planting"),
                    localizationManager.translate("label.date_harvesting")
                ),

                localizationManager.translate("warning.share_generating"),
                localizationManager.translate("warning.share_failed"),
                localizationManager.translate("crop.other"),
                localizationManager.translate("map.loading")
            )
        )
    }
}
