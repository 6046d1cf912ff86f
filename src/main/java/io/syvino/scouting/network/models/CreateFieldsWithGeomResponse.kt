/*
 * Maps one JSON object onto an immutable Kotlin value, with Gson matching each property to the
 * snake_case key named in its SerializedName annotation, so Kotlin names can change freely while
 * the key strings must stay exactly as the server sends them. It bundles identifiers, owner and
 * season references, geometry data (bbox, centroid and geom), area, a run of boolean status flags
 * and several loosely typed lists. Timestamps such as created_at stay raw strings, so any date
 * parsing must happen in the code that reads them.
 */
package io.syvino.scouting.network.models

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these properties by reflection instead of calling this constructor, so a key missing
 * from the JSON leaves the property null even where its Kotlin type is non-null, and that only
 * fails later when the property is read. Entries in the List<Any> properties arrive as Gson's
 * generic values: JSON objects become maps, numbers become Double, and strings, booleans and
 * arrays keep their plain types. As a data class it compares instances property by property, so
 * lists are compared element by element and nested objects through their own equals.
 */
data class CreateFieldsWithGeomResponse(
    @SerializedName("id")
    val id: Long,
    @SerializedName("uuid")
    val uuid: String,
    @SerializedName("field_user_id")
    val fieldUserId: Long,
    @SerializedName("field_user")
    val fieldUser: FieldUser,
    @SerializedName("season_id")
    val seasonId: Long,
    @SerializedName("season")
    val season: SeasonResponse,
    @SerializedName("folder_uuid")
    val folderUuid: String,
    @SerializedName("folder")
    val folder: String,
    @SerializedName("crops")
    val crops: List<Any>,
    @SerializedName("sharing_code_uuid")
    val sharingCodeUuid: String?,
    @SerializedName("source")
    val source: String,
    @SerializedName("is_deleted")
    val isDeleted: Boolean,
    @SerializedName("area")
    val area: Double,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("updated_at")
    val updatedAt: String,
    @SerializedName("bbox")
    val bbox: List<Double>,
    @SerializedName("centroid")
    val centroid: Centroid,
    @SerializedName("last_ndvi")
    val lastNdvi: String?,
    @SerializedName("last_clean_date")
    val lastCleanDate: String?,
    @SerializedName("properties")
    val properties: String?,
    @SerializedName("geom")
    val geom: Geometry,
    @SerializedName("geom_updated_at")
    val geomUpdatedAt: String?,
    @SerializedName("operations_viewed_at")
    val operationsViewedAt: String?,
    @SerializedName("country_id")
    val countryId: Int,
    @SerializedName("active_pa_info")
    val activePaInfo: String?,
    @SerializedName("active_pa_info_uuid")
    val activePaInfoUuid: String?,
    @SerializedName("fields_users_seasons_pa_infos")
    val fieldsUsersSeasonsPaInfos: List<Any>,
    @SerializedName("machine_data_results")
    val machineDataResults: List<Any>,
    @SerializedName("machine_files_info")
    val machineFilesInfo: List<Any>,
    @SerializedName("notes")
    val notes: List<Any>,
    @SerializedName("has_pa_info")
    val hasPaInfo: Boolean,
    @SerializedName("has_fertilizing_vra")
    val hasFertilizingVra: Boolean,
    @SerializedName("has_sowing_vra")
    val hasSowingVra: Boolean,
    @SerializedName("has_spraying_vra")
    val hasSprayingVra: Boolean,
    @SerializedName("has_several_inputs_vra")
    val hasSeveralInputsVra: Boolean,
    @SerializedName("has_vra")
    val hasVra: Boolean,
    @SerializedName("has_harvest_data")
    val hasHarvestData: Boolean,
    @SerializedName("has_harvest_data_from_jd_in_progress")
    val hasHarvestDataFromJdInProgress: Boolean,
    @SerializedName("has_operation_data_in_progress")
    val hasOperationDataInProgress: Boolean,
    @SerializedName("has_analyses")
    val hasAnalyses: Boolean,
    @SerializedName("has_finished_analyses")
    val hasFinishedAnalyses: Boolean,
    @SerializedName("has_soil_sampling_maps")
    val hasSoilSamplingMaps: Boolean,
    @SerializedName("has_soil_sampling_results")
    val hasSoilSamplingResults: Boolean,
    @SerializedName("has_electroconductivity_analysis_results")
    val hasElectroconductivityAnalysisResults: Boolean,
    @SerializedName("was_geom_updated_after_suitable_status")
    val wasGeomUpdatedAfterSuitableStatus: Boolean,
    @SerializedName("john_deere_boundary")
    val johnDeereBoundary: String?,
    @SerializedName("john_deere_info")
    val johnDeereInfo: String?,
    @SerializedName("soil_sampling_results")
    val soilSamplingResults: List<Any>,
    @SerializedName("vra_maps")
    val vraMaps: List<Any>,
    @SerializedName("soil_sampling_maps")
    val soilSamplingMaps: List<Any>,
    @SerializedName("is_activated")
    val isActivated: Boolean,
    @SerializedName("is_active")
    val isActive: Boolean,
    @SerializedName("sharing_code")
    val sharingCode: SharingCode?
)
