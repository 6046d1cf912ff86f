/*
 * Maps one workspace entry from a JSON response to a Kotlin value; each @SerializedName gives the
 * snake_case key that Gson reads into the property beside it.
 */
package io.syvino.scouting.network.models

import com.google.gson.annotations.SerializedName

/**
 * Every access flag is a nullable Boolean, so a key missing from the JSON gives null rather than
 * false, and callers must decide what null means.
 */
data class UserWorkspacesResponses(
    @SerializedName("uuid") val uuid: String,
    @SerializedName("name") val nameWorkspace: String?,
    @SerializedName("accent_color") val colorAccent: String?,
    @SerializedName("icon") val iconWorkspace: String?,
    @SerializedName("logo") val logoWorkspace: String?,
    @SerializedName("has_yield_access") val hasYieldAccess: Boolean?,
    @SerializedName("has_productivity_zones_access") val hasProductivityZoneAccess: Boolean?,
    @SerializedName("has_soil_sampling_access") val hasSoilSamplingAccess: Boolean?,
    @SerializedName("has_ndvi_trends_access") val hasNdviTrendsAccess: Boolean?,
    @SerializedName("has_export_access") val hasExportAccess: Boolean?,
    @SerializedName("has_planet_access") val hasPlanetAccess: Boolean?,
    @SerializedName("customizable") val isCustomizable: Boolean?,
    @SerializedName("workspace_account") val workspaceAccount: WorkspaceAccount?
)
