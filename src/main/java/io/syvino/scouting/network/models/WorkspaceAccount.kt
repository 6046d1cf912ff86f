/*
 * Holds one workspace account's balance, usage and subscription state as Gson reads it from JSON.
 * Each property is bound by @SerializedName to its snake_case key, so a Kotlin property can be
 * renamed safely but a key string cannot.
 */
package io.syvino.scouting.network.models

import com.google.gson.annotations.SerializedName

/**
 * Field counts are Int, while hectare amounts and start and end times stay raw strings, so any
 * arithmetic or date handling must parse them first. Only the trial subscription and isPayAsYouGo
 * are declared nullable.
 */
data class WorkspaceAccount(
    @SerializedName("uuid") val uuid: String,
    @SerializedName("workspace") val workspace: String,
    @SerializedName("workspace_uuid") val workspaceUuid: String,
    @SerializedName("billing_type") val billingType: String,
    @SerializedName("balance_fields") val balanceFields: Int,
    @SerializedName("balance_ha") val balanceHa: String,
    @SerializedName("demo_balance_fields") val demoBalanceFields: Int,
    @SerializedName("used_fields") val usedFields: Int,
    @SerializedName("used_ha") val usedHa: String,
    @SerializedName("demo_used_fields") val demoUsedFields: Int,
    @SerializedName("is_subscription_active") val isSubscriptionActive: Boolean,
    @SerializedName("is_trial_subscription_active") val isTrialSubscriptionActive: Boolean,
    @SerializedName("workspace_account_trial_subscription") val workspaceAccountTrialSubscription: WorkspaceAccountTrialSubscription?,
    @SerializedName("start_time") val startTime: String,
    @SerializedName("end_time") val endTime: String,
    @SerializedName("is_pay_as_you_go") val isPayAsYouGo: Boolean?,
    @SerializedName("is_online_subscription") val isOnlineSubscription: Boolean
)
