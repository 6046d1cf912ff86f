/*
 * Defines how a workspace record is stored in Room's local SQLite database. Each constructor
 * property becomes a column of the "workspace" table. The column names live as constants in the
 * companion object, so the annotations and any query text can share the same strings. Only uuid
 * and workspaceId are non-null. Every other column accepts null, so a partly filled record can
 * still be saved, and its absent values read back as null. Role and title are the only mutable
 * properties.
 */
package io.syvino.scouting.data.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * As a data class, equals and hashCode cover every constructor property, so two rows with the same
 * uuid but different balances compare unequal.
 */
@Entity(tableName = WorkspaceEntity.TABLE_NAME)
data class WorkspaceEntity(
    @PrimaryKey
    @ColumnInfo(name = COLUMN_WORKSPACE_UUID) val uuid: String,

    @ColumnInfo(name = COLUMN_WORKSPACE_ID) val workspaceId: String,

    @ColumnInfo(name = COLUMN_WORKSPACE_ROLE) var role: String?,

    @ColumnInfo(name = COLUMN_WORKSPACE_TITLE) var title: String?,

    @ColumnInfo(name = COLUMN_USER_ID)
    val userId: Int?,

    @ColumnInfo(name = COLUMN_IS_WORKSPACE_DEALER)
    val isDealer: Boolean?,

    @ColumnInfo(name = COLUMN_IS_ASSIGNED_CONSULTANT)
    val isAssignedConsultant: Boolean?,

    @ColumnInfo(name = COLUMN_IS_CONSULTANT)
    val isConsultant: Boolean?,

    @ColumnInfo(name = COLUMN_WORKSPACE_COLOR)
    val colorWorkspace: String?,

    @ColumnInfo(name = COLUMN_WORKSPACE_ICON)
    val iconWorkspace: String?,

    @ColumnInfo(name = COLUMN_WORKSPACE_LOGO)
    val logoWorkspace: String?,

    @ColumnInfo(name = COLUMN_WORKSPACE_YIELD_ACCESS)
    val hasYieldAccess: Boolean?,

    @ColumnInfo(name = COLUMN_WORKSPACE_PRODUCTIVITY_ZONE_ACCESS)
    val hasPoductivityAccess: Boolean?,

    @ColumnInfo(name = COLUMN_WORKSPACE_SOIL_ACCESS)
    val hasSoilAccess: Boolean?,

    @ColumnInfo(name = COLUMN_NDVI_TRENDS_ACCESS)
    val hasNdviAccess: Boolean?,

    @ColumnInfo(name = COLUMN_WORKSPACE_EXPORT_ACCESS)
    val hasExportAccess: Boolean?,

    @ColumnInfo(name = COLUMN_WORKSPACE_CUSTOMIZATION)
    val isCustomization: Boolean?,

    @ColumnInfo(name = COLUMN_WORKSPACE_BILLING)
    val billingType: String?,

    @ColumnInfo(name = COLUMN_WORKSPACE_BALANCE_FIELDS)
    val balanceFields: Int?,

    @ColumnInfo(name = COLUMN_BALANCE_HA)
    val balanceHa: String?,

    @ColumnInfo(name = COLUMN_DEMO_BALANCE_FIELDS)
    val demoBalanceFields: Int?,

    @ColumnInfo(name = COLUMN_USED_FIELDS)
    val usedFields: Int?,

    @ColumnInfo(name = COLUMN_USED_HA)
    val usedHa: String?,

    @ColumnInfo(name = COLUMN_DEMO_USED_FIELDS)
    val demoUsedFields: Int?,

    @ColumnInfo(name = COLUMN_IS_SUBSCRIPTION_ACTIVE)
    val isSubscriptionActive: Boolean?,

    @ColumnInfo(name = COLUMN_IS_TRIAL_SUBSCRIPTION_ACTIVE)
    val isTrialSubscriptionActive: Boolean?,

    @ColumnInfo(name = COLUMN_START_TIME)
    val startTime: String?,

    @ColumnInfo(name = COLUMN_END_TIME)
    val endTime: String?,

    @ColumnInfo(name = COLUMN_IS_PAY_AS_YOU_GO)
    val isPayAsYouGo: Boolean?,

    @ColumnInfo(name = COLUMN_IS_ONLINE_SUBSCRIPTION)
    val isOnlineSubscription: Boolean?,

    @ColumnInfo(name = COLUMN_CREATE_AT_TRIAL)
    val createAtTrial: String?,

    @ColumnInfo(name = COLUMN_EXPIRED_AT_TRIAL)
    val expiredAtTrial: String?,

    @ColumnInfo(name = COLUMN_EXPIRED_IS_ACTIVE)
    val isActiveTrial: Boolean?,

    @ColumnInfo(name = COLUMN_EXPIRED_IS_DELETE)
    val isDeletedTrial: Boolean?,

    ) {

    // These are compile-time constants so they can appear inside annotations; changing any string
    // value renames the column or table in the schema, which Room then treats as a schema change.
    companion object {

        const val TABLE_NAME = "workspace"
        /**
         * The uuid column alone is the primary key, so two records with equal uuid collide even
         * when their workspaceId values differ, and workspaceId carries no uniqueness rule here.
         */
        const val COLUMN_WORKSPACE_UUID = "uuid"
        const val COLUMN_WORKSPACE_ID = "workspace_id"
        const val COLUMN_WORKSPACE_ROLE = "role"
        /**
         * The title property is stored under "workspace_name", so SQL must use that column name
         * rather than the property name.
         */
        const val COLUMN_WORKSPACE_TITLE = "workspace_name"
        const val COLUMN_USER_ID = "user_id"
        const val COLUMN_IS_WORKSPACE_DEALER = "is_workspace_dealer"
        const val COLUMN_IS_ASSIGNED_CONSULTANT = "is_assigned_consultant"
        const val COLUMN_IS_CONSULTANT = "is_consultant"
        const val COLUMN_WORKSPACE_COLOR = "color"
        const val COLUMN_WORKSPACE_ICON = "icon"
        const val COLUMN_WORKSPACE_LOGO = "logo"
        const val COLUMN_WORKSPACE_YIELD_ACCESS = "has_yield_access"
        const val COLUMN_WORKSPACE_PRODUCTIVITY_ZONE_ACCESS = "has_productivity_zones_access"
        const val COLUMN_WORKSPACE_SOIL_ACCESS = "has_soil_sampling_access"
        const val COLUMN_NDVI_TRENDS_ACCESS = "has_ndvi_trends_access"
        const val COLUMN_WORKSPACE_EXPORT_ACCESS = "has_export_access"
        const val COLUMN_WORKSPACE_CUSTOMIZATION = "customizable"
        const val COLUMN_WORKSPACE_BILLING = "billing_type"
        const val COLUMN_WORKSPACE_BALANCE_FIELDS = "balance_fields"
        /**
         * Hectare amounts here and in used_ha are stored as text, so comparing or sorting them in
         * SQL orders by characters: "9" sorts after "10".
         */
        const val COLUMN_BALANCE_HA = "balance_ha"
        const val COLUMN_DEMO_BALANCE_FIELDS = "demo_balance_fields"
        const val COLUMN_USED_FIELDS = "used_fields"
        const val COLUMN_USED_HA = "used_ha"
        const val COLUMN_DEMO_USED_FIELDS = "demo_used_fields"

        const val COLUMN_IS_SUBSCRIPTION_ACTIVE = "is_subscription_active"
        const val COLUMN_IS_TRIAL_SUBSCRIPTION_ACTIVE = "is_trial_subscription_active"
        /**
         * Start and end times are text columns, so SQL ordering on them compares characters, which
         * only matches time order if every value shares one fixed format.
         */
        const val COLUMN_START_TIME = "start_time"
        const val COLUMN_END_TIME = "end_time"
        const val COLUMN_IS_PAY_AS_YOU_GO = "is_pay_as_you_go"
        const val COLUMN_IS_ONLINE_SUBSCRIPTION = "is_online_subscription"
        /**
         * The trial columns carry plain names without a trial prefix, so queries reach them as
         * created_at, expired_at, is_active and is_deleted.
         */
        const val COLUMN_CREATE_AT_TRIAL = "created_at"
        const val COLUMN_EXPIRED_AT_TRIAL = "expired_at"
        const val COLUMN_EXPIRED_IS_ACTIVE = "is_active"
        const val COLUMN_EXPIRED_IS_DELETE = "is_deleted"
    }
}
