/*
 * Flat holder for query results; only geom may be null.
 */
package io.syvino.scouting.data.database.relations

data class RequestCleanDateData(
    val crossRefUuid: String,
    val fieldId: Int,
    val seasonId: Int,
    val folderUuid: String,
    val source: String,
    val geom: String?
)
