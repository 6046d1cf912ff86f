/*
 * Describes the trial subscription nested in a WorkspaceAccount, keeping its creation and expiry
 * times as unparsed strings beside two status flags.
 */
package io.syvino.scouting.network.models

import com.google.gson.annotations.SerializedName

data class WorkspaceAccountTrialSubscription(
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("expired_at") val expiredAt: String,
    @SerializedName("is_active") val isActive: Boolean,
    @SerializedName("is_deleted") val isDeleted: Boolean
)
