/*
 * Sends Firebase Analytics events for field, NDVI, note, sort and UI actions. Each log method
 * takes an enum's label as the event name and, for the first three kinds, a MainParams holding
 * field-season, season, workspace uuid and role, builds a Bundle and sends it through the injected
 * FirebaseAnalytics. The nested enums hold the event names, and the data classes group values that
 * callers pass in. The class is a singleton whose methods keep no state between calls.
 */
package io.syvino.scouting.managers

import android.os.Bundle
import android.util.Log
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import io.syvino.scouting.datamanager.models.IssueType
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AnalyticsManager @Inject constructor(
    val firebaseAnalytics: FirebaseAnalytics,
    private val dataTimeManager: DataTimeManager,
) {
    /**
     * Null dates are sent as "No date", while a null cropType is stored as a null string.
     * old_field_name is added only when oldFieldName is non-null.
     */
    fun logFieldEvent(event: FieldEvents, params: MainParams, cropType: String?, plantingDate: String?, harvestingDate: String?, oldFieldName: String?) {
        val bundle = Bundle().apply {
            putString("crop_type", cropType)
            putString("planting_date", plantingDate ?: "No date")
            putString("harvesting_date", harvestingDate ?: "No date")
            putString("field_season_id", params.crossRefUuid)
            putString("workspace_role", params.workspaceRole)
            putString("workspace_uuid", params.workspaceUuid)
            putString("season_id", params.seasonUuid)

            oldFieldName?.let {
                putString("old_field_name", it)
            }
        }
        firebaseAnalytics.logEvent(event.label, bundle)
        Log.d("AnalyticsManager", "Send field log")
    }

    fun logNdviEvent(event: NDVIEvents, params: MainParams, type: String?) {
        val bundle = Bundle().apply {
            putString("type", type)
            putString("field_season_id", params.crossRefUuid)
            putString("workspace_role", params.workspaceRole)
            putString("workspace_uuid", params.workspaceUuid)
            putString("season_id", params.seasonUuid)

            // Only CHANGE_NDVI events carry a date: the current time, formatted with the pattern
            // MMM dd yyyy by DataTimeManager.
            if (event == NDVIEvents.CHANGE_NDVI) {
                putString("date", dataTimeManager.formatDate(System.currentTimeMillis(), "MMM dd yyyy"))
            }
        }
        firebaseAnalytics.logEvent(event.label, bundle)
        Log.d("AnalyticsManager", "Send ndvi log")
    }

    fun logNoteEvent(
        imagesCount: Int,
        params: MainParams,
        event: NotesEvents,
        noteUuid: String,
        noteText: String,
        issues: List<IssueType>
    ) {
        // A newline follows each issue label, so issues A and B give A, newline, B, newline, and
        // an empty list gives an empty string.
        val issuesText = StringBuilder()
        issues.forEach {
            issuesText
                .append(it.label)
                .append("\n")
        }

        // Only the first 10 characters of the note text are sent, so "Leaf spots on vines" becomes
        // "Leaf spots". Blank text is sent as "No text", and photos_count stays an Int.
        val bundle = bundleOf(
            "note_id" to noteUuid,
            "comment" to if (noteText.isBlank()) "No text" else noteText.take(10),
            "photos_count" to imagesCount,
            "issue" to issuesText.toString(),
            "field_season_id" to params.crossRefUuid,
            "workspace_role" to params.workspaceRole,
            "workspace_uuid" to params.workspaceUuid,
            "season_id" to params.seasonUuid,
        )
        firebaseAnalytics.logEvent(event.label, bundle)
        Log.d("AnalyticsManager", "Send note log")
    }

    /**
     * Sends only the chosen sort option under sort_by, with no field or workspace parameters.
     */
    fun logSortEvent(event: SortEvents, sortOption: String) {
        val bundle = bundleOf("sort_by" to sortOption)
        firebaseAnalytics.logEvent(event.label, bundle)
        Log.d("AnalyticsManager", "Send sort log")
    }

    /**
     * Sends the bare event name with no parameters and, unlike the other methods, writes no debug
     * log.
     */
    fun logUiEvent(eventName: UIEvents) {
        firebaseAnalytics.logEvent(eventName.label, null)
    }

    companion object {}

    enum class FieldEvents(val label: String) {
        CREATE_FIELD(label = "field_new"),
        EDIT_FIELD(label = "field_edit"),
        DELETE_FIELD(label = "field_remove"),
        SHARE_FIELD(label = "share_field"),
        OPEN_FIELD(label = "field_open"),
        TAP_FIELD(label = "tap_field"),
    }

    enum class CropEvents(val label: String) {
        ADD_NEW_CROP(label = "crop_new"),
    }

    enum class NDVIEvents(val label: String) {
        CHANGE_NDVI(label = "change_ndvi"),
        VIEW_NDVI(label = "view_ndvi"),
    }

    enum class NotesEvents(val label: String) {
        EDIT_NOTE(label = "note_edit"),
        CREATE_NOTE(label = "note_create"),
        DELETE_NOTE(label = "note_delete"),
        OPEN_NOTE(label = "note_open"),
    }

    enum class SortEvents(val label: String) {
        FIELD_SORT_BY(label = "field_list_sort_by"),
        FIELD_SORT_DIRECTION(label = "field_list_sort_direction"),
        FIELD_GROUP_BY(label = "field_list_group_by"),
    }

    enum class UIEvents(val label: String) {
        ADD_FIELD_CLICK(label = "tap_field_plus"),
        CREATE_FIELD_BY_PREDICT(label = "next_select_on_map_fields"),
        CREATE_FIELD_BY_DRAW(label = "next_draw_fields"),
        SELECT_PREDICT(label = "select_on_map_field"),
        SELECT_DRAW(label = "select_draw_fields"),
        SEASON_SELECT(label = "season_select"),
        SEASON_CREATE(label = "season_new"),
        OPEN_MAP(label = "map_open"),
        INTERCOM(label = "contact_us_intercom"),
        USER_SIGN(label = "signup"),
        MAP_SCROLL(label = "map_move"),
    }

    enum class LayerEventTypes(val label: String) {
        CHANGE_LAYER(label = "change"),
        VIEW_LAYER(label = "view"),
    }

    /**
     * Holds the common context attached to field, NDVI and note events; crossRefUuid is sent as
     * field_season_id.
     */
    data class MainParams(
        val crossRefUuid: String,
        val seasonUuid: String,
        val workspaceUuid: String,
        val workspaceRole: String,
    )

    /**
     * Groups the note values that logNoteEvent takes as separate arguments.
     */
    data class NoteLogParams(
        val crossRefUuid: String,
        val noteUuid: String,
        val noteText: String,
        val imagesCount: Int,
        val issues: List<IssueType>
    )

    /**
     * Groups field values that match the crop, date and old-name arguments of logFieldEvent.
     */
    data class FieldLogParams(
        val crossRefUuid: String,
        val cropName: String,
        val sowingDate: String?,
        val harvestDate: String?,
        val oldFiledName: String?,
    )
}
