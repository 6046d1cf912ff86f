/*
 * Maps a workspace membership record from a JSON response, read through Gson `@SerializedName`
 * keys, into the local `WorkspaceEntity`. `toWorkSpaceEntity` merges the membership's identity and
 * role fields with optional details from a separate `UserWorkspacesResponses`, such as branding,
 * feature access and account or trial subscription data. This merged row is what gets stored.
 */
package io.syvino.scouting.network.models

import com.google.gson.annotations.SerializedName
import io.syvino.scouting.data.database.entity.WorkspaceEntity

/**
 * Only `uuid` and `workspaceId` are non-nullable here. Every other membership field may be absent
 * in the JSON, and it then passes through to the entity as null.
 */
data class MembershipWorkspaceResponses(
    @SerializedName("uuid") val uuid: String,
    @SerializedName("workspace_title") val name: String?,
    @SerializedName("role") val role: String?,
    @SerializedName("workspace_id") val workspaceId: String,
    @SerializedName("user_id") val userId: Int?,
    @SerializedName("is_consultant") val isConsultant: Boolean?,
    @SerializedName("is_workspace_dealer") val isWorkspaceDealer: Boolean?,
    @SerializedName("is_assigned_consultant") val isAssignedConsultant: Boolean?,
) {
    /**
     * The title prefers the workspace's `nameWorkspace` when it is non-null and non-empty, and
     * otherwise falls back to this membership's `workspace_title`. For example, `nameWorkspace` ""
     * with name "North" gives "North". When `workSpace` is null, or when `workspaceAccount` or its
     * trial subscription is null, the safe calls make every field derived from them null. The
     * identity and role fields are still set from this response.
     */
    fun toWorkSpaceEntity(workSpace: UserWorkspacesResponses?): WorkspaceEntity =
        WorkspaceEntity(
            uuid = uuid,
            workspaceId = workspaceId,
            role = role,
            title = if (!workSpace?.nameWorkspace.isNullOrEmpty()) workSpace?.nameWorkspace else name,
            userId = userId,
            isDealer = isWorkspaceDealer,
            isAssignedConsultant = isAssignedConsultant,
            isConsultant = isConsultant,
            colorWorkspace = workSpace?.colorAccent,
            iconWorkspace = workSpace?.iconWorkspace,
            logoWorkspace = workSpace?.logoWorkspace,
            hasYieldAccess = workSpace?.hasYieldAccess,
            hasPoductivityAccess = workSpace?.hasProductivityZoneAccess,
            hasSoilAccess = workSpace?.hasSoilSamplingAccess,
            hasNdviAccess = workSpace?.hasNdviTrendsAccess,
            hasExportAccess = workSpace?.hasExportAccess,
            isCustomization = workSpace?.isCustomizable,
            billingType = workSpace?.workspaceAccount?.billingType,
            balanceFields = workSpace?.workspaceAccount?.balanceFields,
            balanceHa = workSpace?.workspaceAccount?.balanceHa,
            demoBalanceFields = workSpace?.workspaceAccount?.demoBalanceFields,
            usedFields = workSpace?.workspaceAccount?.usedFields,
            usedHa = workSpace?.workspaceAccount?.usedHa,
            demoUsedFields = workSpace?.workspaceAccount?.demoUsedFields,
            isSubscriptionActive = workSpace?.workspaceAccount?.isSubscriptionActive,
            isTrialSubscriptionActive = workSpace?.workspaceAccount?.isTrialSubscriptionActive,
            startTime = workSpace?.workspaceAccount?.startTime,
            endTime = workSpace?.workspaceAccount?.endTime,
            isPayAsYouGo = workSpace?.workspaceAccount?.isPayAsYouGo,
            isOnlineSubscription = workSpace?.workspaceAccount?.isOnlineSubscription,
            createAtTrial = workSpace?.workspaceAccount?.workspaceAccountTrialSubscription?.createdAt,
            expiredAtTrial = workSpace?.workspaceAccount?.workspaceAccountTrialSubscription?.expiredAt,
            isActiveTrial = workSpace?.workspaceAccount?.workspaceAccountTrialSubscription?.isActive,
            isDeletedTrial = workSpace?.workspaceAccount?.workspaceAccountTrialSubscription?.isDeleted
        )
}
