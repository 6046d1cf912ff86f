/*
 * Pairs a query's table, related tables and SQL with mutable result state.
 */
package com.meldalin.watermelondb

/**
 * Equality and hashing include the var fields, so they change when results change.
 */
internal data class SubscriptionQuery(
        val table: String,
        val relatedTables: List<String>,
        val sql: String,
        var records: MutableList<String>,
        var count: Int,
        var raw: MutableList<Map<String, Any?>>?
)
