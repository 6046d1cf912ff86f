/*
 * Maps a workspace record to a LimitationStage by deriving trial, commercial and quota flags from
 * its nullable fields. resolveLimitationStage returns Unknown when every billing and balance field
 * is null. Otherwise it computes the remaining demo fields, hectares and fields and the billing
 * mode, collects them in Limits, and runs one of three ordered when blocks chosen by the online
 * and dealer flags. isExpired supplies the date checks for both the trial expiry and the
 * commercial end time.
 */
package io.syvino.scouting.utils

import io.syvino.scouting.data.database.entity.WorkspaceEntity
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

object UtilsLimit {
    fun resolveLimitationStage(entity: WorkspaceEntity): LimitationStage {

        val billingType = entity.billingType
        val hasTempQuotas = billingType == null && entity.balanceHa == null && entity.balanceFields == null &&
            entity.demoUsedFields == null && entity.demoBalanceFields == null
        if (hasTempQuotas) return LimitationStage.Unknown
        val demoFieldsLeft: Int
        val hectaresLeft: Double
        val fieldsLeft: Int
        val isHa: Boolean
        val isFields: Boolean
        if (!hasTempQuotas) {
            demoFieldsLeft = (entity.demoBalanceFields!! - entity.demoUsedFields!!)
            hectaresLeft = entity.balanceHa!!.toDouble() - entity.usedHa!!.toDouble()
            fieldsLeft = entity.balanceFields!! - entity.usedFields!!
            isHa = entity.billingType!! == BillingType.Hectares.name
            isFields = entity.billingType == BillingType.Fields.name
        } else {
            demoFieldsLeft = 0
            hectaresLeft = 0.0
            fieldsLeft = 0
            isHa = false
            isFields = false
        }

        // A trial counts only when its creation, active and deleted fields are all present; it
        // then exists unless marked deleted, and is active only if flagged active and its expiry
        // is absent or still ahead.
        val userTrial = entity.createAtTrial != null && entity.isActiveTrial != null && entity.isDeletedTrial != null
        val hasTrial = (userTrial && entity.isDeletedTrial != true)
        val activeTrial = (userTrial &&
            entity.isActiveTrial == true &&
            (entity.expiredAtTrial == null || !isExpired(entity.expiredAtTrial)))
        // Commercial access is ignored whenever a non-deleted trial exists, and stays active while
        // the end time is absent or not yet passed.
        val hasComm = (entity.hasYieldAccess == true && !hasTrial)
        val activeComm = (hasComm && (entity.endTime == null || !isExpired(endDate = entity.endTime)))

        val limits = Limits(
            hasTrial = hasTrial,
            isTrialActive = activeTrial,
            hasCommercialAccess = hasComm,
            isCommercialActive = activeComm,
            demoFieldsLeft = demoFieldsLeft,
            hectaresLeft = hectaresLeft,
            fieldsLeft = fieldsLeft,
            byHectares = isHa,
            byFields = isFields,
        )

        // True while demo fields remain, e.g. a demo balance of 5 with 3 used leaves 2.
        val trialHectares = limits.demoFieldsLeft > 0
        // Hectare billing is exhausted only below zero, while field billing is exhausted at zero
        // or below, and only when no demo fields remain; e.g. 10 fields with 10 used gives 0,
        // which counts as reached.
        val quotaReached =
            (limits.byHectares && limits.hectaresLeft < 0.0) || (limits.byFields && limits.fieldsLeft <= 0 && !trialHectares)

        val online = entity.isOnlineSubscription == true
        val trialActive = limits.isTrialActive
        val trialEverHad = limits.hasTrial
        val commActive = limits.isCommercialActive
        val commEverHad = limits.hasCommercialAccess


        // The first matching case wins, so an active trial beats everything, and any inactive
        // trial is reported as expired before demo fields are checked. An active commercial period
        // is reported as commercial even when its quota is reached.
        return when {
            online -> { // User level subscription is online
                when {
                    trialActive -> LimitationStage.UserDemo

                    trialEverHad && !trialActive -> LimitationStage.UserDemoExpired

                    trialHectares -> LimitationStage.UserDemo

                    commEverHad && commActive -> LimitationStage.UserCommercial

                    commEverHad && quotaReached -> LimitationStage.UserCommercialEnded

                    commEverHad && !commActive -> LimitationStage.UserCommercialExpired

                    else -> LimitationStage.Unknown
                }
            }

            else -> {
                // Any non-null dealer flag, even false, selects the client stages; null falls back
                // to the same user stages as the online branch.
                if (entity.isDealer != null) {
                    when {
                        trialActive -> LimitationStage.ClientDemo
                        trialEverHad && !trialActive -> LimitationStage.ClientDemoExpired
                        trialHectares -> LimitationStage.ClientDemo
                        commEverHad && commActive -> LimitationStage.ClientCommercial
                        commEverHad && quotaReached -> LimitationStage.ClientCommercialEnded
                        commEverHad && !commActive -> LimitationStage.ClientCommercialExpired
                        else -> LimitationStage.Unknown
                    }
                }
                else {
                    when {
                        trialActive -> LimitationStage.UserDemo
                        trialEverHad && !trialActive -> LimitationStage.UserDemoExpired
                        trialHectares -> LimitationStage.UserDemo
                        commEverHad && commActive -> LimitationStage.UserCommercial
                        commEverHad && quotaReached -> LimitationStage.UserCommercialEnded
                        commEverHad && !commActive -> LimitationStage.UserCommercialExpired
                        else -> LimitationStage.Unknown
                    }
                }
            }
        }
    }
    /**
     * Null, blank or unparseable values count as expired; otherwise the offset timestamp is
     * compared with the current UTC instant, and an end equal to now is not expired.
     */
    fun isExpired(endDate: String?): Boolean {
        if (endDate.isNullOrBlank()) return true
        return try {
            val end = ZonedDateTime.parse(endDate, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
            val now = ZonedDateTime.now(ZoneOffset.UTC)
            end.isBefore(now)
        } catch (e: Exception) {
            true
        }
    }

    /**
     * Compared by name with the stored billing type string, so any other string sets neither
     * hectare nor field billing.
     */
    enum class BillingType {
        Hectares, Fields,
    }
}
