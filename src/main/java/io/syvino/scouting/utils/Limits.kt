/*
 * Carries trial and commercial access flags, the remaining demo-field, hectare and field quotas,
 * and which of those quotas applies.
 */
package io.syvino.scouting.utils

data class Limits(
    val hasTrial: Boolean,
    val isTrialActive: Boolean,
    val hasCommercialAccess: Boolean,
    val isCommercialActive: Boolean,
    val demoFieldsLeft: Int,
    val hectaresLeft: Double,
    val fieldsLeft: Int,
    val byHectares: Boolean,
    val byFields: Boolean,
)
